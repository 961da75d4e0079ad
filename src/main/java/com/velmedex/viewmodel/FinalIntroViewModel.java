/*
 * Turns a posted string into a Resource<FinalIntroItem> by passing it, with the application
 * context, to FinalIntroRepo through a switchMap. getData(String) posts and data() exposes the
 * result. The repository runs only while data() is observed.
 */
package com.velmedex.viewmodel;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.base.utils.Resource;
import com.velmedex.model.FinalIntroItem;
import com.velmedex.repo.FinalIntroRepo;

public class FinalIntroViewModel extends AndroidViewModel {
    public FinalIntroViewModel(Application application) {
        super(application);
    }
    private final MutableLiveData<String> intro = new MutableLiveData<>();
    private LiveData<Resource<FinalIntroItem>> introLD =
            Transformations.switchMap(intro, new Function<String, LiveData<Resource<FinalIntroItem>>>() {
                @Override
                public LiveData<Resource<FinalIntroItem>> apply(String input) {
                    return FinalIntroRepo.get().getData(input, getApplication().getApplicationContext());
                }
            });

    public LiveData<Resource<FinalIntroItem>> data(){return introLD;}
    public void getData(String input){
        // setValue dispatches even an unchanged string, so a repeat call reruns the repository
        // request. It must be made from the main thread.
        intro.setValue(input);
    }
}
