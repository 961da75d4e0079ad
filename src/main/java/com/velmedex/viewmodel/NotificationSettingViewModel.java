/*
 * Exposes notification settings from NotificationSettingRepo through three streams: a fetch with
 * no caller arguments, a retrieve keyed by JsonObject parameters, and an update returning a String
 * Resource. Each is a switchMap over its own private MutableLiveData trigger. Setting a trigger
 * runs the repository call with the application context, and observers of the matching getter
 * receive the Resource.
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
import com.google.gson.JsonObject;
import com.velmedex.model.NotificationSettingItem;
import com.velmedex.repo.NotificationSettingRepo;

public class NotificationSettingViewModel extends AndroidViewModel {
    /**
     * Trigger for the argument-free fetch. Only getData() sets it, and it always uses the same
     * fixed string.
     */
    private final MutableLiveData<String> notification =
            new MutableLiveData<>();
    private final MutableLiveData<JsonObject> retrieve =
            new MutableLiveData<>();
    private final MutableLiveData<JsonObject> update =
            new MutableLiveData<>();
    /**
     * Both notificationItemLd and retrieveLd produce a NotificationSettingItem but remain separate
     * streams, so observers of data() see nothing from retrieveData(JsonObject).
     */
    private LiveData<Resource<NotificationSettingItem>> notificationItemLd = Transformations.switchMap(
            notification, new Function<String, LiveData<Resource<NotificationSettingItem>>>() {
                @Override
                public LiveData<Resource<NotificationSettingItem>> apply(String input) {
                    return NotificationSettingRepo.get().getData(input, getApplication().getApplicationContext());
                }
            });
    private LiveData<Resource<String>> updateLd = Transformations.switchMap(
            update, new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {

                    return NotificationSettingRepo.get().updateSetting(input, getApplication().getApplicationContext());
                }
            });
    private LiveData<Resource<NotificationSettingItem>> retrieveLd = Transformations.switchMap(
            retrieve, new Function<JsonObject, LiveData<Resource<NotificationSettingItem>>>() {
                @Override
                public LiveData<Resource<NotificationSettingItem>> apply(JsonObject input) {
                    return NotificationSettingRepo.get().retrieveData(input, getApplication().getApplicationContext());
                }
            });

    public NotificationSettingViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<NotificationSettingItem>> data() {
        return notificationItemLd;
    }

    /**
     * setValue dispatches even when the value equals the previous one. Each call therefore re-runs
     * the switchMap function, which makes a new repository call.
     */
    public void getData() {
        notification.setValue("");
    }

    public LiveData<Resource<NotificationSettingItem>> retrieveData() {
        return retrieveLd;
    }

    public void retrieveData(JsonObject id) {
        retrieve.setValue(id);
    }

    public LiveData<Resource<String>> update() {
        return updateLd;
    }

    /**
     * Call it on the main thread only, because it uses setValue.
     */
    public void update(JsonObject obj) {
        update.setValue(obj);
    }
}
