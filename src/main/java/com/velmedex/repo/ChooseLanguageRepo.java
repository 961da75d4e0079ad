/*
 * Keeps one lazily created ChooseLanguageRepo and turns the bundled Language.json asset into a
 * ChooseLanguage model. The model is delivered as a Resource in LiveData that moves from loading
 * to success or error before getData returns.
 */
package com.velmedex.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.base.Config;
import com.base.utils.Resource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.velmedex.model.ChooseLanguage;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;

public class ChooseLanguageRepo {
    private static ChooseLanguageRepo repo;

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists. The second test inside the lock stops two threads that both saw null from each
     * creating one.
     */
    public static ChooseLanguageRepo get() {
        if (repo == null) {
            synchronized (ChooseLanguageRepo.class) {
                if (repo == null) {
                    repo = new ChooseLanguageRepo();
                }
            }
        }
        return repo;
    }

    /**
     * Call on the main thread, because setValue is used. The result is set before returning. On an
     * IOException an error is posted.
     */
    public LiveData<Resource<ChooseLanguage>> getData(String fileName, Context context) {
        MutableLiveData<Resource<ChooseLanguage>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            InputStream is = context.getAssets().open("Language.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            // Only fields marked with @Expose are read, and primitive boolean fields are parsed
            // through BooleanTypeAdapter.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().
                    registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();

            ChooseLanguage chooseLanguageItem = gson.fromJson(jsonObject, ChooseLanguage.class);
            data.setValue(Resource.success(chooseLanguageItem));

        } catch (IOException ex) {
            ex.printStackTrace();
            // -1 is passed as the code because no HTTP status exists for a local read failure.
            data.setValue(Resource.error(ex.getMessage(), null, -1, ex));
        }
        return data;
    }

}
