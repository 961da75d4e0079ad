/*
 * Supplies the business name screen's labels from one shared instance. businessName reads the
 * bundled label asset from the language folder saved in preferences and parses one section with
 * Gson. The LiveData it returns is already set to success, or to error if reading fails. No
 * network call is made.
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
import com.velmedex.model.BusinessNameItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;

public class BusinessViewModelRepo {

    private static BusinessViewModelRepo repo;

    /**
     * Creates the shared instance lazily, with a second null check inside the lock.
     */
    public static BusinessViewModelRepo get() {
        if (repo == null) {
            synchronized (BusinessViewModelRepo.class) {
                if (repo == null) {
                    repo = new BusinessViewModelRepo();
                }
            }
        }
        return repo;
    }

    /**
     * Labels come from the "Screen44" section of EnglishInitialVendor.json in the language folder
     * named by "pref_lan_name". An IOException posts an error.
     */
    public LiveData<Resource<BusinessNameItem>> businessName(String json, Context context) {
        final MutableLiveData<Resource<BusinessNameItem>> data = new MutableLiveData<>();
        // setValue runs on the calling thread and LiveData permits it only on the main thread, so
        // businessName must be called there.
        data.setValue(Resource.loading(null));

        try {
            String fileName = PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishInitialVendor.json";

            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            // One read fills a buffer sized from available(), and the bytes are then decoded as
            // UTF-8.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String strResponse = new String(buffer, "UTF-8");
            JsonObject mainObject = Config.getParseJsonObjectFromString(strResponse);


            // A missing section or malformed JSON is not an IOException, so it throws out of
            // businessName instead of posting an error.
            JsonObject nameObject = mainObject.get("Screen44").getAsJsonObject();
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            BusinessNameItem item = gson.fromJson(nameObject, BusinessNameItem.class);

            data.setValue(Resource.success(item));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }

        return data;
    }
}
