/*
 * Loads the label block for a password-reset screen from the bundled language JSON asset and
 * returns it through LiveData as a Resource, using the shared instance that get() creates lazily.
 */
package com.velmedex.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.base.Config;
import com.base.utils.PrefUtils;
import com.base.utils.Resource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.velmedex.model.ForgotPasswordItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;

public class ForgotPasswordRepo {
    /**
     * The shared instance, created by the first get() call and returned by every later call.
     */
    private static ForgotPasswordRepo repo;

    public static ForgotPasswordRepo get() {
        // The first check avoids the class lock once the instance exists. The second check, under
        // the lock, keeps concurrent first callers from creating two instances.
        if (repo == null) {
            synchronized (ForgotPasswordRepo.class) {
                if (repo == null) {
                    repo = new ForgotPasswordRepo();
                }
            }
        }
        return repo;
    }

    /**
     * Reads the "Screen29" block into a ForgotPasswordItem. Loading is set synchronously, so call
     * this on the main thread. A failed asset read posts an error, and a missing
     * "Screen29" key throws out of this method.
     */
    public LiveData<Resource<ForgotPasswordItem>> getData(String url, Context context) {
        MutableLiveData<Resource<ForgotPasswordItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            // The path is the "pref_lan_name" folder plus the fixed file name. If that file is
            // absent, open throws IOException, and the error Resource carries code -1.
            InputStream inputStream = context.getAssets().open(PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json).get("Screen29").getAsJsonObject();
            // Only fields annotated with @Expose are populated, and primitive booleans are
            // converted by BooleanTypeAdapter.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            data.setValue(Resource.success(gson.fromJson(jsonObject, ForgotPasswordItem.class)));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }
}
