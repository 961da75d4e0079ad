/*
 * Supplies a timezone-selection payload and the list of available timezones as LiveData backed by
 * SelectTimezoneRepo. Each result is a Transformations.switchMap over its own private trigger. A
 * setter call launches a repo request, and observers then follow only that request's LiveData.
 */
package com.velmedex.viewmodel;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.base.utils.Resource;
import com.velmedex.model.SelectTimezoneItem;
import com.velmedex.model.TimezoneItem;
import com.velmedex.repo.SelectTimezoneRepo;

import java.util.ArrayList;

public class SelectTimezoneViewModel extends AndroidViewModel {

    private final MutableLiveData<String> intro = new MutableLiveData<>();
    private final MutableLiveData<String> timezone = new MutableLiveData<>();

    private LiveData<Resource<SelectTimezoneItem>> introLD = Transformations.switchMap(intro,
            new Function<String, LiveData<Resource<SelectTimezoneItem>>>() {
                @Override
                public LiveData<Resource<SelectTimezoneItem>> apply(String input) {
                    return SelectTimezoneRepo.get().getData(input,
                            getApplication().getApplicationContext());
                }
            });

    public SelectTimezoneViewModel(Application application) {
        super(application);
    }

    public LiveData<Resource<SelectTimezoneItem>> data(){
        return introLD;
    }
    public void getData(String input){
        intro.setValue(input);
    }

    /**
     * Although it appears after the constructor in source, this is still a field initializer. It
     * is built right after super(application) runs, just like introLD.
     */
    private LiveData<Resource<ArrayList<TimezoneItem>>> timezoneLD = Transformations.switchMap(timezone,new Function<String, LiveData<Resource<ArrayList<TimezoneItem>>>>() {
        @Override
        public LiveData<Resource<ArrayList<TimezoneItem>>> apply(String input) {
            return SelectTimezoneRepo.get().getTimeZone(input,getApplication().getApplicationContext());
        }
    });

    public LiveData<Resource<ArrayList<TimezoneItem>>> getTimezoneLD(){
        return timezoneLD;
    }
    /**
     * Pushes a fixed value, so each call re-requests the full timezone list. Results only flow
     * while getTimezoneLD() is observed.
     */
    public void getTimezone(){
        timezone.setValue("");
    }

}
