/*
 * Loads a Resource<IntroductionItem> by posting the string from getData(String) into intro. The
 * switchMap passes it and the application context to IntroductionRepo, and data() exposes the
 * result.
 */
package com.velmedex.viewmodel;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.base.utils.Resource;
import com.velmedex.model.IntroductionItem;
import com.velmedex.repo.IntroductionRepo;

public class IntroductionViewModel extends AndroidViewModel {
    public IntroductionViewModel(Application application) {
        super(application);
    }

    private final MutableLiveData<String> intro = new MutableLiveData<>();
    private LiveData<Resource<IntroductionItem>> introLD =
            Transformations.switchMap(intro, new Function<String, LiveData<Resource<IntroductionItem>>>() {
                @Override
                public LiveData<Resource<IntroductionItem>> apply(String input) {
                    // Runs once per posted value while data() has an active observer, and passes
                    // the application context rather than any Activity context.
                    return IntroductionRepo.get().getData(input, getApplication().getApplicationContext());
                }
            });
    public LiveData<Resource<IntroductionItem>> data(){return introLD;}

    public void getData(String input){
        intro.setValue(input);
    }
}
