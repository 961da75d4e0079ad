/*
 * Exposes three notification requests to the UI as LiveData pairs: a setter pushes a request value
 * into a private MutableLiveData trigger, and Transformations.switchMap turns each new trigger
 * value into a NotificationRepo call whose LiveData becomes the exposed result. Observe a result
 * and call its setter in either order, because the trigger keeps its latest value until an
 * observer arrives.
 */
package com.velmedex.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.base.utils.Resource;
import com.google.gson.JsonObject;
import com.velmedex.model.NotificationItem;
import com.velmedex.repo.NotificationRepo;

import java.util.ArrayList;

public class NotificationViewModel extends AndroidViewModel {
    private final MutableLiveData<JsonObject> notification = new MutableLiveData<>();

    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> getDetailText = new MutableLiveData<JsonObject>();


    /**
     * Each new JsonObject in notification makes switchMap call getNotification and stop forwarding
     * the LiveData of the previous call, so observers of data() see results of the most recent
     * request only.
     */
    private LiveData<Resource<ArrayList<NotificationItem>>> notificationLd = Transformations
            .switchMap(notification, input -> NotificationRepo.get().getNotification(input,getApplication().getApplicationContext()));


    private LiveData<Resource<NotificationItem>> titleLd = Transformations
            .switchMap(title, input -> NotificationRepo.get().getTitle(input,getApplication().getApplicationContext()));

    private LiveData<Resource<NotificationItem>>
            getDetailTextLd = Transformations
            .switchMap(getDetailText, input -> NotificationRepo.get().getDetailsText(input,getApplication().getApplicationContext()));


    public NotificationViewModel(@NonNull Application application) {
        super(application);

    }

    public LiveData<Resource<NotificationItem>> title() {
        return titleLd;
    }
    /**
     * Must run on the main thread because it uses setValue; the title lookup starts only while
     * title() has an active observer.
     */
    public void getTitle(String input)
    {
        title.setValue(input);
    }
    public LiveData<Resource<ArrayList<NotificationItem>>> data() {
        return notificationLd;
    }

    public void getData(JsonObject input) {
        notification.setValue(input);
    }

    public LiveData<Resource<NotificationItem>> getDetailsText() {
        return getDetailTextLd;
    }

    public void getDetailsText(JsonObject input) {
        getDetailText.setValue(input);
    }



}
