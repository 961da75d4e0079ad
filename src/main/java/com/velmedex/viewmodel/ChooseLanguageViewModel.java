/*
 * Turns a string request into a Resource<ChooseLanguage> stream. getData pushes the string into
 * language, and the switchMap in languageLD hands it, with the application context, to
 * ChooseLanguageRepo. data() exposes the result, and the repository is called only while it has an
 * active observer.
 */
package com.velmedex.viewmodel;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.base.utils.Resource;
import com.velmedex.model.ChooseLanguage;
import com.velmedex.repo.ChooseLanguageRepo;

public class ChooseLanguageViewModel extends AndroidViewModel {
    public ChooseLanguageViewModel(Application application) {
        super(application);
    }
    /**
     * Must stay declared above languageLD because Java runs field initializers top to bottom;
     * moved below, switchMap would be given a null source.
     */
    private final MutableLiveData<String> language = new MutableLiveData<>();
    private LiveData<Resource<ChooseLanguage>> languageLD =
            Transformations.switchMap(language, new Function<String, LiveData<Resource<ChooseLanguage>>>() {
                @Override
                public LiveData<Resource<ChooseLanguage>> apply(String input) {
                    return ChooseLanguageRepo.get().getData(input, getApplication().getApplicationContext());
                }
            });

    public LiveData<Resource<ChooseLanguage>> data(){return languageLD;}
    public void getData(String input){
        language.setValue(input);
    }
}
