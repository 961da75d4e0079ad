/*
 * Builds the model for one intro screen from the bundled language JSON asset and returns it
 * through LiveData as a Resource. Two top-level blocks are combined into a single FinalIntroItem.
 * get() returns one shared instance, created lazily.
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
import com.velmedex.model.FinalIntroItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;

public class FinalIntroRepo {

    private static FinalIntroRepo repo;

    public static FinalIntroRepo get() {
        if (repo == null) {
            synchronized (FinalIntroRepo.class) {
                if (repo == null) {
                    repo = new FinalIntroRepo();
                }
            }
        }
        return repo;
    }
    /**
     * Loading and the result are set synchronously, so call this on the main thread. Only
     * IOException is caught, so a missing "Screen7", "Screen8" or "Step1" key throws a
     * NullPointerException out of this method.
     */
    public LiveData<Resource<FinalIntroItem>> getData(String url, Context context) {
        MutableLiveData<Resource<FinalIntroItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            InputStream inputStream = context.getAssets().open(PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, "UTF-8");
            // The asset is parsed once, and both blocks are read from the same parsed tree.
            JsonObject parsed = Config.getParseJsonObjectFromString(json);
            JsonObject jsonObject = parsed.get("Screen7").getAsJsonObject();
            JsonObject jsonObject2 = parsed.get("Screen8").getAsJsonObject();
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            // Only @Expose fields of "Screen7" are mapped, and primitive booleans pass through
            // BooleanTypeAdapter. The button text is then overwritten below.
            FinalIntroItem item = gson.fromJson(jsonObject, FinalIntroItem.class);
            // The button label comes from the next screen's first step
            item.setButtonText(jsonObject2.get("Step1").getAsString());
            data.setValue(Resource.success(item));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }
}
