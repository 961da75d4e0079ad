/*
 * Loads one IntroductionItem from the Screen14 object of the bundled JSON asset, choosing the
 * folder by the language name stored in preferences. A lazily created shared instance returns a
 * new LiveData on each call. That LiveData is filled synchronously by reading the asset, decoding
 * it and parsing it with Gson.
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
import com.velmedex.model.IntroductionItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;

public class IntroductionRepo {

    private static IntroductionRepo repo;

    /**
     * Lazily creates the single instance; repeating the check under the class lock stops a second
     * thread that also saw null from building another.
     */
    public static IntroductionRepo get() {
        if (repo == null) {
            synchronized (IntroductionRepo.class) {
                if (repo == null) {
                    repo = new IntroductionRepo();
                }
            }
        }
        return repo;
    }

    /**
     * The type argument is not read. The value moves from loading to success before this returns.
     * If opening or reading the asset throws IOException, an error is posted.
     */
    public LiveData<Resource<IntroductionItem>> getData(String type, Context mContext) {
        final MutableLiveData<Resource<IntroductionItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {

            // Opens the stored language folder's EnglishInitialVendor.json, for example
            // fr/EnglishInitialVendor.json when the preference holds "fr".
            InputStream is = mContext.getAssets().open(PrefUtils.getPrefString(mContext,"pref_lan_name","")+"/EnglishInitialVendor.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            // Gson fills only @Expose fields and parses primitive booleans through
            // BooleanTypeAdapter.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            JsonObject introObject;
            introObject =jsonObject.get("Screen14").getAsJsonObject();
            IntroductionItem introductionItem = gson.fromJson(introObject, IntroductionItem.class);

            // The parsed item is posted as it is, with no mapping into display rows.
            data.setValue(Resource.success(introductionItem));

        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }
}
