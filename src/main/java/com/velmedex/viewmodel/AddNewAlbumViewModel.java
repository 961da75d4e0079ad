/*
 * Connects an album screen to AddNewAlbumRepo through two separate request pipelines. A String
 * input loads AddNewGallery data, and a JsonObject submits a new album and yields a String result.
 * Each pipeline pairs a private MutableLiveData trigger with a switchMap result. The caller
 * observes the no-argument method and pushes input through its overload, and the repo is called
 * with that input and the application context.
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
import com.velmedex.model.AddNewGallery;
import com.velmedex.repo.AddNewAlbumRepo;

public class AddNewAlbumViewModel extends AndroidViewModel {

    private final MutableLiveData<String> intro = new MutableLiveData<>();

    private final MutableLiveData<JsonObject> addNewAlbum = new MutableLiveData<>();

    /**
     * Each new intro value runs the repo lookup again. Once the repo hands back a different
     * LiveData, switchMap stops forwarding the earlier one, so observers only see the latest
     * request.
     */
    private LiveData<Resource<AddNewGallery>> introLD = Transformations.switchMap(intro,
            new Function<String, LiveData<Resource<AddNewGallery>>>() {
                @Override
                public LiveData<Resource<AddNewGallery>> apply(String input) {
                    return AddNewAlbumRepo.get().getData(input, getApplication().getApplicationContext());
                }
            });

    private LiveData<Resource<String>> addNewAlbumLD = Transformations.switchMap(addNewAlbum,
            new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return AddNewAlbumRepo.get().addNewAlbum(input,getApplication().getApplicationContext());
                }
            });

    public AddNewAlbumViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * This overload and addNewAlbum(JsonObject) share a name; Java picks the observable result
     * when no argument is given.
     */
    public LiveData<Resource<String>> addNewAlbum() {
        return addNewAlbumLD;
    }

    public void addNewAlbum(JsonObject object){
        // setValue throws IllegalStateException off the main thread. A value set before anyone
        // observes addNewAlbum() is held and sent to the repo once an observer attaches.
        addNewAlbum.setValue(object);
    }

    public LiveData<Resource<AddNewGallery>> data() {
        return introLD;
    }

    public void getData(String intro) {
        this.intro.setValue(intro);
    }

}
