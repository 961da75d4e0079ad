/*
 * Loads setting entries and reads or updates a signature through SettingRepo, exposing each as
 * LiveData for the UI. Three private triggers feed three Transformations.switchMap results that
 * run independently of one another. Setting the update trigger does not by itself set the read
 * trigger, so a reload after an update needs its own getSignature(input) call.
 */
package com.velmedex.viewmodel;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.base.utils.Resource;
import com.google.gson.JsonObject;
import com.velmedex.model.SettingItem;
import com.velmedex.repo.SettingRepo;

import java.util.ArrayList;

public class SettingViewModel extends AndroidViewModel {
    private final MutableLiveData<String> setting = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> updateSignature = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> getSignature = new MutableLiveData<>();

    private LiveData<Resource<ArrayList<SettingItem>>> settingLD = Transformations.switchMap(setting,
            new Function<String, LiveData<Resource<ArrayList<SettingItem>>>>() {
                @Override
                public LiveData<Resource<ArrayList<SettingItem>>> apply(String input) {
                    return SettingRepo.get().getData(input,
                            getApplication().getApplicationContext());
                }
            });

    /**
     * This result wraps a String, the same type as the read path below. Observers therefore tell
     * the two streams apart only by which getter they subscribed through.
     */
    private LiveData<Resource<String>> updateSignatureLd = Transformations.switchMap(updateSignature, new Function<JsonObject, LiveData<Resource<String>>>() {
        @Override
        public LiveData<Resource<String>> apply(JsonObject data) {
            return SettingRepo.get().updateSignature(data, getApplication().getApplicationContext());
        }
    });

    private LiveData<Resource<String>> getSignatureLd = Transformations.switchMap(getSignature, new Function<JsonObject, LiveData<Resource<String>>>() {
        @Override
        public LiveData<Resource<String>> apply(JsonObject data) {
            return SettingRepo.get().getSignature(data, getApplication().getApplicationContext());
        }
    });
    public SettingViewModel(Application application) {
        super(application);
    }

    public LiveData<Resource<ArrayList<SettingItem>>> data(){
        return settingLD;
    }
    /**
     * Pushes a fixed value, so each call reloads the settings list.
     */
    public void getData(){
        setting.setValue("");
    }


    /**
     * The overloads share a name: with no argument it returns the result stream, and with a
     * JsonObject it starts an update.
     */
    public LiveData<Resource<String>> updateSignature(){
        return updateSignatureLd;
    }
    public void updateSignature(JsonObject input){
        updateSignature.setValue(input);
    }


    public LiveData<Resource<String>> getSignature(){
        return getSignatureLd;
    }
    public void getSignature(JsonObject input){
        getSignature.setValue(input);
    }
}
