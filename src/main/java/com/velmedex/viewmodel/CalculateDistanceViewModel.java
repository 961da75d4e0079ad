/*
 * Fetches a CalculateDistanceItem from CaluclateDistanceRepo for a String input. getData stores
 * the input, switchMap calls the repo with it and the application context, and data() exposes the
 * Resource result. Once a newer input produces a different repo LiveData, only that one is
 * forwarded.
 */
package com.velmedex.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.base.utils.Resource;
import com.velmedex.model.CalculateDistanceItem;
import com.velmedex.repo.CaluclateDistanceRepo;

public class CalculateDistanceViewModel extends AndroidViewModel {

    private final MutableLiveData<String> intro = new MutableLiveData<>();

    /**
     * switchMap runs the repo call only while data() has an active observer; an input set earlier
     * waits for one.
     */
    private LiveData<Resource<CalculateDistanceItem>> introLD = Transformations.switchMap(intro,
            new Function<String, LiveData<Resource<CalculateDistanceItem>>>() {
                @Override
                public LiveData<Resource<CalculateDistanceItem>> apply(String input) {
                    return CaluclateDistanceRepo.get().getData(input, getApplication().getApplicationContext());
                }
            });

    public CalculateDistanceViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<CalculateDistanceItem>> data() {
        return introLD;
    }

    /**
     * Setting the same String again still dispatches, so the repo call runs again.
     */
    public void getData(String intro) {
        this.intro.setValue(intro);
    }
}
