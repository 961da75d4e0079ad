/*
 * Serves two lists of IntroItem from IntroRepo through separate triggers. getData(String) posts
 * into intro, and data() returns what IntroRepo.getData produced. getConvince(String) posts into
 * introConvince, and getConvincedData() returns what getDataConvince produced. The two streams
 * never mix, and each repository call starts only while its own LiveData is observed.
 */
package com.velmedex.viewmodel;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.base.utils.Resource;
import com.velmedex.model.IntroItem;
import com.velmedex.repo.IntroRepo;

import java.util.ArrayList;

public class IntroViewModel extends AndroidViewModel {
    public IntroViewModel(Application application) {
        super(application);
    }
    private final MutableLiveData<String> intro = new MutableLiveData<>();
    private final MutableLiveData<String> introConvince = new MutableLiveData<>();
    private LiveData<Resource<ArrayList<IntroItem>>> introLD =
            Transformations.switchMap(intro, new Function<String, LiveData<Resource<ArrayList<IntroItem>>>>() {
                @Override
                public LiveData<Resource<ArrayList<IntroItem>>> apply(String input) {
                    return IntroRepo.get().getData(input,getApplication().getApplicationContext());
                }
            });

    /**
     * Its source is introConvince, declared above so the initializer sees it non-null. A new
     * string replaces the earlier request's source, so stale results stop reaching
     * getConvincedData().
     */
    private LiveData<Resource<ArrayList<IntroItem>>> introConvinceLD =
            Transformations.switchMap(introConvince, new Function<String, LiveData<Resource<ArrayList<IntroItem>>>>() {
                @Override
                public LiveData<Resource<ArrayList<IntroItem>>> apply(String input) {
                    return IntroRepo.get().getDataConvince(input,getApplication().getApplicationContext());
                }
            });

    public LiveData<Resource<ArrayList<IntroItem>>> data(){return introLD;}
    public LiveData<Resource<ArrayList<IntroItem>>> getConvincedData(){return introConvinceLD;}
    public void getConvince(String input){
        introConvince.setValue(input);
    }
    public void getData(String input){
        intro.setValue(input);
    }
}
