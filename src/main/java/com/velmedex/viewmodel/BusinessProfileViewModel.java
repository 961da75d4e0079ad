/*
 * Connects a business profile screen to BusinessProfileRepo with three independent pipelines. One
 * loads a BusinessProfileItem by a String, one uploads an OkHttp RequestBody as an image, and one
 * sends a JsonObject to update the profile picture. Each public setter writes one MutableLiveData,
 * and a switchMap over it calls the matching repo method with the application context. The
 * Resource result is exposed through the paired getter. Upload and update use separate triggers,
 * so nothing here passes an upload's String result into the update JsonObject.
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
import com.velmedex.model.BusinessProfileItem;
import com.velmedex.repo.BusinessProfileRepo;

import okhttp3.RequestBody;

public class BusinessProfileViewModel extends AndroidViewModel {

    private final MutableLiveData<String> intro = new MutableLiveData<>();
    /**
     * Holds a ready-built RequestBody. This class does no encoding, so the body's content type and
     * parts come entirely from the caller.
     */
    private final MutableLiveData<RequestBody> uploadImage = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> updateProfilePic = new MutableLiveData<>();

    /**
     * Reruns the profile lookup for every value set through getData, including a repeat of the
     * same String.
     */
    private LiveData<Resource<BusinessProfileItem>> introLD = Transformations.switchMap(intro,
            new Function<String, LiveData<Resource<BusinessProfileItem>>>() {
                @Override
                public LiveData<Resource<BusinessProfileItem>> apply(String input) {
                    return BusinessProfileRepo.get().getData(input, getApplication().getApplicationContext());
                }
            });

    /**
     * Upload result arrives as a Resource wrapping a String. Whatever that String holds must be
     * read by the caller before building the JsonObject for updateProfileCoverPic.
     */
    private LiveData<Resource<String>> uploadImageLD = Transformations.switchMap(uploadImage,
            new Function<RequestBody, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(RequestBody input) {
                    return BusinessProfileRepo.get().uploadImage(input, getApplication().getApplicationContext());
                }
            });

    private LiveData<Resource<String>> updateProfilePicLD = Transformations.switchMap(updateProfilePic,
            new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return BusinessProfileRepo.get().updateProfilePic(input, getApplication().getApplicationContext());
                }
            });

    public BusinessProfileViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<BusinessProfileItem>> data() {
        return introLD;
    }

    public void getData(String intro) {
        this.intro.setValue(intro);
    }

    public LiveData<Resource<String>> uploadImage() {
        return uploadImageLD;
    }

    /**
     * Named uploadData but feeds the uploadImage trigger; the result is read from uploadImage().
     */
    public void uploadData(RequestBody file) {
        this.uploadImage.setValue(file);
    }

    /**
     * Getter and setter both use the name updateProfileCoverPic but work on updateProfilePicLD and
     * the updateProfilePic trigger.
     */
    public LiveData<Resource<String>> updateProfileCoverPic() {
        return updateProfilePicLD;
    }

    /**
     * A JsonObject set before anyone observes updateProfileCoverPic() is held and sent once an
     * observer attaches.
     */
    public void updateProfileCoverPic(JsonObject updateProfilePicObject) {
        this.updateProfilePic.setValue(updateProfilePicObject);
    }

}
