/*
 * Pairs two string-result requests on OptionRepo, each with its own trigger. getData(String) posts
 * into intro for OptionRepo.getData, read through data(). updateLanguage(JsonObject) posts into
 * updateLanguage for OptionRepo.updateLanguage, read through updateLanguage(). Both results are
 * Resource<String> but arrive on separate LiveData, so an observer must watch the one matching the
 * call it made.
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
import com.velmedex.repo.OptionRepo;

public class GeneralOptionViewModel extends AndroidViewModel {
    public GeneralOptionViewModel(Application application) {
        super(application);
    }
    private final MutableLiveData<String> intro = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> updateLanguage = new MutableLiveData<>();
    private LiveData<Resource<String>> introLD =
            Transformations.switchMap(intro, new Function<String, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(String input) {
                    return OptionRepo.get().getData(input, getApplication().getApplicationContext());
                }
            });

    /**
     * Runs only while updateLanguage() is observed. A JsonObject posted with no active observer
     * defers the repository call until one attaches, and only the latest posted object is then
     * used.
     */
    private LiveData<Resource<String>> updateLanguageLd =
            Transformations.switchMap(updateLanguage, new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return OptionRepo.get().updateLanguage(input, getApplication().getApplicationContext());
                }
            });

    public LiveData<Resource<String>> data(){return introLD;}
    public void getData(String input){
        intro.setValue(input);
    }
    public LiveData<Resource<String>> updateLanguage(){return updateLanguageLd;}
    public void updateLanguage(JsonObject input){
        updateLanguage.setValue(input);
    }
}
