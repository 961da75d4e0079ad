/*
 * Loads the labels for the distance screen from the Screen4 object of the localized
 * EnglishInitialVendor.json asset. The result arrives synchronously as a Resource, success or
 * error, in a new LiveData.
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
import com.velmedex.model.CalculateDistanceItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;

public class CaluclateDistanceRepo {

    /**
     * Single instance shared by all callers.
     */
    private static CaluclateDistanceRepo repo;

    /**
     * Double-checked locking creates the instance once and skips the lock afterwards.
     */
    public static CaluclateDistanceRepo get() {
        if (repo == null) {
            synchronized (CaluclateDistanceRepo.class) {
                if (repo == null) {
                    repo = new CaluclateDistanceRepo();
                }
            }
        }

        return repo;
    }

    /**
     * The pref_lan_name preference picks the asset folder, so "es" opens
     * es/EnglishInitialVendor.json. The call must be on the main thread because setValue is used,
     * and it resolves before returning.
     */
    public LiveData<Resource<CalculateDistanceItem>> getData(String value, Context context) {
        MutableLiveData<Resource<CalculateDistanceItem>> data = new MutableLiveData<>();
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
            JsonObject parseObject = jsonObject.get("Screen4").getAsJsonObject();
            // Only @Expose fields are filled, and booleans are read through BooleanTypeAdapter.
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                    .create();
            CalculateDistanceItem item = gson.fromJson(parseObject, CalculateDistanceItem.class);
            // Only IOException is caught; a missing Screen4 key makes get() return null and the
            // exception reaches the caller.
            data.setValue(Resource.success(item));
        } catch (IOException ex) {
            // If the asset cannot be read, an error is posted.
            ex.printStackTrace();
            data.setValue(Resource.error(ex.getMessage(), null, -1, ex));
        }
        return data;
    }

}
