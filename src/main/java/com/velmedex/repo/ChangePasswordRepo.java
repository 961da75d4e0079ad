/*
 * Loads the labels for the change-password screen from the Screen18 object of the localized
 * EnglishInitialVendor.json asset. It returns them synchronously in a new LiveData as success or
 * error.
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
import com.velmedex.model.PasswordItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;

public class ChangePasswordRepo {

    /**
     * Single instance shared by all callers.
     */
    private static ChangePasswordRepo repo;

    /**
     * Double-checked locking creates the instance once; later calls skip the lock.
     */
    public static ChangePasswordRepo get() {
        if (repo == null) {
            synchronized (ChangePasswordRepo.class) {
                if (repo == null) {
                    repo = new ChangePasswordRepo();
                }
            }
        }

        return repo;
    }

    /**
     * The pref_lan_name preference names the asset folder, for example
     * es/EnglishInitialVendor.json. The call must run on the main thread because setValue is used.
     */
    public LiveData<Resource<PasswordItem>> getData(String value, Context context) {
        MutableLiveData<Resource<PasswordItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        String json = null;
        try {
            InputStream is = context.getAssets().open(PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            JsonObject parseObject = jsonObject.get("Screen18").getAsJsonObject();
            // Only @Expose fields are filled, and booleans go through BooleanTypeAdapter.
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                    .create();
            PasswordItem item = gson.fromJson(parseObject, PasswordItem.class);
            // Only IOException is caught; a missing Screen18 key makes get() return null and the
            // exception reaches the caller.
            data.setValue(Resource.success(item));
        } catch (IOException ex) {
            // On IOException the LiveData moves to the error state.
            ex.printStackTrace();
            data.setValue(Resource.error(ex.getMessage(), null, -1, ex));
        }
        return data;
    }
}
