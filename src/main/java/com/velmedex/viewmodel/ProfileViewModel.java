/*
 * Bridges profile screens to ProfileRepo through nine operations, each a private MutableLiveData
 * trigger set by a public method plus a LiveData built with Transformations.switchMap that calls
 * the matching ProfileRepo method with the trigger value and the application context. A result
 * LiveData runs its request only while something observes it. It also re-delivers its last
 * Resource to each new observer, so a screen that re-subscribes may see an earlier result again.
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
import com.velmedex.model.AlbumPicsItem;
import com.velmedex.model.ProfileItem;
import com.velmedex.repo.ProfileRepo;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class ProfileViewModel extends AndroidViewModel {
    private final MutableLiveData<String> profile = new MutableLiveData<String>();
    private final MutableLiveData<JsonObject> profileBrief = new MutableLiveData<JsonObject>();
    private final MutableLiveData<JsonObject> updateBusinessName = new MutableLiveData<JsonObject>();
    private final MutableLiveData<JsonObject> updateBusinessDetails = new MutableLiveData<JsonObject>();

    /**
     * Carries an OkHttp RequestBody built by the caller rather than a JsonObject, and the lambda
     * hands it to uploadImage as is.
     */
    private final MutableLiveData<RequestBody> uploadImage = new MutableLiveData<RequestBody>();

    private final MutableLiveData<JsonObject> addAlbumPic = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> updateProfilePic = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> deletePic = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> submitProfile = new MutableLiveData<>();

    /**
     * The lambdas read getApplication() only when a trigger fires, after construction has
     * finished, so the application context is available even though these fields are initialised
     * before the constructor body runs.
     */
    private LiveData<Resource<String>> submitProfileLD = Transformations.switchMap(submitProfile
            , input -> ProfileRepo.get().submitProfile(input,getApplication().getApplicationContext()));
    /**
     * Replacing a trigger value makes switchMap detach the repository LiveData from the previous
     * request, so a late result from an earlier call is no longer forwarded to data() observers.
     */
    private LiveData<Resource<ProfileItem>> profileLD = Transformations
            .switchMap(profile, input -> ProfileRepo.get().getData(input,getApplication().getApplicationContext()));
    private LiveData<Resource<String>> updateBusinessNameID = Transformations
            .switchMap(updateBusinessName, input -> ProfileRepo.get().updateVendorBusinessName(input,getApplication().getApplicationContext()));
    private LiveData<Resource<String>> updateBusinessDeatilsID = Transformations
            .switchMap(updateBusinessDetails, input -> ProfileRepo.get().updateVendorBusinessDetails(input,getApplication().getApplicationContext()));
    private LiveData<Resource<ProfileItem>> profileBriefLD = Transformations
            .switchMap(profileBrief, input -> ProfileRepo.get().getProfileData(input,getApplication().getApplicationContext()));
    private LiveData<Resource<String>> uploadImageLD = Transformations
            .switchMap(uploadImage, input -> ProfileRepo.get().uploadImage(input,getApplication().getApplicationContext()));
    private LiveData<Resource<ArrayList<AlbumPicsItem>>> addAlbumPicLD = Transformations
            .switchMap(addAlbumPic, input -> ProfileRepo.get().updatesPics(input,getApplication().getApplicationContext()));
    private LiveData<Resource<String>> updateProfilePicLD = Transformations
            .switchMap(updateProfilePic, input -> ProfileRepo.get().updateProfilePic(input,getApplication().getApplicationContext()));
    private LiveData<Resource<String>> deletePicLd = Transformations
            .switchMap(deletePic, input -> ProfileRepo.get().deletePic(input,getApplication().getApplicationContext()));


    public ProfileViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<ProfileItem>> data() {
        return profileLD;
    }


    /**
     * Posts the same fixed String each time; setValue notifies even for an equal value, so every
     * call makes switchMap call getData again while data() is observed.
     */
    public void getData() {
        profile.setValue("");
    }

    public LiveData<Resource<ProfileItem>> briefData() {
        return profileBriefLD;
    }

    public void getProfileData(JsonObject input) {
        profileBrief.setValue(input);
    }
    public LiveData<Resource<String>> submitProfile() {
        return submitProfileLD;
    }

    public void submitProfile(JsonObject input) {
        submitProfile.setValue(input);
    }

    public LiveData<Resource<String>> updateBusinessName() {
        return updateBusinessNameID;
    }

    /**
     * Feeds the updateBusinessName trigger, so its result is read from updateBusinessName(), not
     * from a method named after updateBusinessData.
     */
    public void updateBusinessData(JsonObject input) {
        updateBusinessName.setValue(input);
    }
    public LiveData<Resource<String>> updateBusinessDetails() {
        return updateBusinessDeatilsID;
    }

    public void updateBusinessDetails(JsonObject input) {
        updateBusinessDetails.setValue(input);
    }

    public LiveData<Resource<String>> uploadImage() {
        return uploadImageLD;
    }
    public void uploadData(RequestBody input) {
        uploadImage.setValue(input);
    }

    public LiveData<Resource<ArrayList<AlbumPicsItem>>> updateAlbumPics() {
        return addAlbumPicLD;
    }

    /**
     * Triggers updatesPics, and the result from updateAlbumPics() is a list of AlbumPicsItem
     * rather than a status String.
     */
    public void uploadImages(JsonObject input) {
        addAlbumPic.setValue(input);
    }

    public LiveData<Resource<String>> updateProfileCoverPic() {
        return updateProfilePicLD;
    }

    public void updateProfileCoverPic(JsonObject input) {
        updateProfilePic.setValue(input);
    }

    public LiveData<Resource<String>> delete() {
        return deletePicLd;
    }

    /**
     * Like every setter here, this must be called on the main thread because setValue throws an
     * IllegalStateException when called from a background thread.
     */
    public void deletePic(JsonObject id) {
        deletePic.setValue(id);
    }
}
