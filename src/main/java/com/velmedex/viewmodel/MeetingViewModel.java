/*
 * Wraps MeetingRepo's meeting operations as LiveData for a screen to observe: intro data by id,
 * and requesting, fetching, cancelling and removing meetings. Each operation has a private
 * MutableLiveData trigger and a switchMap-derived stream. Calling a setter stores the parameters;
 * while the stream is observed, switchMap passes them with the application context to the
 * repository and forwards the returned Resource. Only the repository LiveData from the latest
 * trigger value is forwarded.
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
import com.velmedex.model.MeetingItem;
import com.velmedex.repo.MeetingRepo;

public class MeetingViewModel extends AndroidViewModel {
    /**
     * Keyed by a String id, unlike the other triggers, which carry JsonObject parameters.
     */
    private final MutableLiveData<String> intro =
            new MutableLiveData<>();
    private final MutableLiveData<JsonObject> requestMeeting =
            new MutableLiveData<>();
    private final MutableLiveData<JsonObject> meeting =
            new MutableLiveData<>();
    private final MutableLiveData<JsonObject> cancelMeeting =
            new MutableLiveData<>();
    private final MutableLiveData<JsonObject> removeMeeting =
            new MutableLiveData<>();
    /**
     * Built during field initialization, after intro exists. apply runs later on the main thread
     * whenever intro receives a value while introLD is observed.
     */
    private LiveData<Resource<MeetingItem>> introLD = Transformations.switchMap(
            intro, new Function<String, LiveData<Resource<MeetingItem>>>() {
                @Override
                public LiveData<Resource<MeetingItem>> apply(String input) {

                    return MeetingRepo.get().getData(input, getApplication().getApplicationContext());
                }
            });
    private LiveData<Resource<String>> requestMeetingLd = Transformations.switchMap(
            requestMeeting, new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {

                    return MeetingRepo.get().requestMeeting(input, getApplication().getApplicationContext());
                }
            });
    /**
     * Both introLD and this stream yield a MeetingItem, but from different repository calls:
     * getData takes a String id, while getMeeting takes a JsonObject.
     */
    private LiveData<Resource<MeetingItem>> meetingDetailsLd = Transformations.switchMap(
            meeting, new Function<JsonObject, LiveData<Resource<MeetingItem>>>() {
                @Override
                public LiveData<Resource<MeetingItem>> apply(JsonObject input) {

                    return MeetingRepo.get().getMeeting(input, getApplication().getApplicationContext());
                }
            });
    /**
     * Cancel and remove are separate repository calls, each returning a Resource of String.
     * Observers of one stream are not notified by the other.
     */
    private LiveData<Resource<String>> cancelMeetingLd = Transformations.switchMap(
            cancelMeeting, new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {

                    return MeetingRepo.get().cancelMeeting(input, getApplication().getApplicationContext());
                }
            });
    private LiveData<Resource<String>> removeMeetingLd = Transformations.switchMap(
            removeMeeting, new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {

                    return MeetingRepo.get().removeMeeting(input, getApplication().getApplicationContext());
                }
            });

    public MeetingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Delivers the results of getData(String). It can be observed before or after that call,
     * because a value set while the stream is unobserved is applied once an observer attaches.
     */
    public LiveData<Resource<MeetingItem>> data() {
        return introLD;
    }

    public void getData(String id) {
        intro.setValue(id);
    }

    public LiveData<Resource<String>> requestMeeting() {
        return requestMeetingLd;
    }

    public void requestMeeting(JsonObject id) {
        requestMeeting.setValue(id);
    }

    public LiveData<Resource<MeetingItem>> getMeeting() {
        return meetingDetailsLd;
    }

    public void getMeeting(JsonObject params) {
        meeting.setValue(params);
    }

    public LiveData<Resource<String>> cancelMeeting() {
        return cancelMeetingLd;
    }

    public void cancelMeeting(JsonObject params) {
        cancelMeeting.setValue(params);
    }

    public LiveData<Resource<String>> removeMeeting() {
        return removeMeetingLd;
    }

    /**
     * Must be called on the main thread, because it uses setValue.
     */
    public void removeMeeting(JsonObject params) {
        removeMeeting.setValue(params);
    }
}
