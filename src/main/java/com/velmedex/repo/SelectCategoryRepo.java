/*
 * Loads the category-selection screen from local assets under the folder named by the
 * pref_lan_name preference. The labels come from the Screen5 section of EnglishInitialVendor.json,
 * and the vendor-type choices come from the Types array of EnglishVendorType.json. Both methods
 * read synchronously and parse with an @Expose-only Gson. Each returns a LiveData that already
 * holds success or error when the method returns.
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velmedex.model.SelectCategoryItem;
import com.velmedex.model.VendorTypeItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SelectCategoryRepo {
    /**
     * Shared instance, created on the first get() and reused after that.
     */
    private static SelectCategoryRepo repo;

    public static SelectCategoryRepo get() {
        if (repo == null) {
            synchronized (SelectCategoryRepo.class) {
                if (repo == null) {
                    repo = new SelectCategoryRepo();
                }
            }
        }
        return repo;
    }

    /**
     * Reads the category screen labels from the "Screen5" section of the language asset. This uses
     * setValue, so it must be called on the main thread. On IOException the LiveData gets an
     * error.
     */
    public LiveData<Resource<SelectCategoryItem>> getData(String startDate, Context context) {
        MutableLiveData<Resource<SelectCategoryItem>> data = new MutableLiveData<>();
        // Loading is replaced by success or error before the method returns, since the asset is
        // read synchronously.
        data.setValue(Resource.loading(null));
        try {
            String pref_lan_name = PrefUtils.getPrefString(context, "pref_lan_name", "");
            InputStream is = context.getAssets().open(pref_lan_name + "/EnglishInitialVendor.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            // Screen5 holds this screen's labels; only the @Expose fields of SelectCategoryItem
            // are filled.
            JsonObject DataObject = jsonObject.get("Screen5").getAsJsonObject();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
            Gson gson = gsonBuilder.create();
            SelectCategoryItem reportItem = gson.fromJson(DataObject, SelectCategoryItem.class);
            data.setValue(Resource.success(reportItem));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }

    /**
     * Reads the Types array and returns one VendorTypeItem per element, in file order; like
     * getData it uses setValue, so it belongs on the main thread.
     */
    public LiveData<Resource<ArrayList<VendorTypeItem>>> getVendorType(String type, Context context) {
        MutableLiveData<Resource<ArrayList<VendorTypeItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            String pref_lan_name = PrefUtils.getPrefString(context, "pref_lan_name", "");
            // A different asset from getData: with pref_lan_name set to fr this opens
            // fr/EnglishVendorType.json.
            InputStream is = context.getAssets().open(pref_lan_name + "/EnglishVendorType.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            JsonArray DataObject = jsonObject.getAsJsonArray("Types");
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
            Gson gson = gsonBuilder.create();
            ArrayList<VendorTypeItem> list = new ArrayList<>();
            // An empty Types array yields a successful empty list rather than an error.
            for (int i = 0; i < DataObject.size(); i++) {
                JsonObject jsonObjectData = DataObject.get(i).getAsJsonObject();
                VendorTypeItem reportItem = gson.fromJson(jsonObjectData, VendorTypeItem.class);
                list.add(reportItem);
            }
            data.setValue(Resource.success(list));
        } catch (IOException e) {
            e.printStackTrace();
            // Only I/O failures arrive here; the error carries the exception message, code -1 and
            // the exception.
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }
}
