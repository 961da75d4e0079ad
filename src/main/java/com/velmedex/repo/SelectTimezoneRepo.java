/*
 * Loads the timezone-selection screen from per-language assets. getTimeZone parses the TimeZones
 * array of TimeZone.json into a list, and getData parses the Screen49 label section of
 * EnglishInitialVendor.json. Both read synchronously through the same @Expose-only Gson setup and
 * wrap the outcome in a LiveData that starts as loading. get() provides the single shared
 * instance.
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
import com.velmedex.model.SelectTimezoneItem;
import com.velmedex.model.TimezoneItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SelectTimezoneRepo {
    /**
     * Shared instance, set once by get() and reused after that.
     */
    private static SelectTimezoneRepo repo;

    public static SelectTimezoneRepo get() {
        // The inner check runs under the class lock, so concurrent first calls still create only
        // one instance.
        if (repo == null) {
            synchronized (SelectTimezoneRepo.class) {
                if (repo == null) {
                    repo = new SelectTimezoneRepo();
                }
            }
        }
        return repo;
    }

    /**
     * Builds one TimezoneItem per element of the "TimeZones" array in TimeZone.json, keeping file
     * order. This uses setValue, so it must be called on the main thread. On IOException the
     * LiveData gets an error.
     */
    public LiveData<Resource<ArrayList<TimezoneItem>>> getTimeZone(String type, Context context) {
        MutableLiveData<Resource<ArrayList<TimezoneItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            String pref_lan_name = PrefUtils.getPrefString(context, "pref_lan_name", "");
            // TimeZone.json sits in the same per-language folder as the label asset; with
            // pref_lan_name set to fr the path is fr/TimeZone.json.
            InputStream is = context.getAssets().open(pref_lan_name + "/TimeZone.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            // Only the TimeZones array is read; any other keys in the file are ignored.
            JsonArray DataObject = jsonObject.getAsJsonArray("TimeZones");
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
            Gson gson = gsonBuilder.create();
            ArrayList<TimezoneItem> list = new ArrayList<>();
            for (int i = 0; i < DataObject.size(); i++) {
                JsonObject jsonObjectData = DataObject.get(i).getAsJsonObject();
                TimezoneItem reportItem = gson.fromJson(jsonObjectData, TimezoneItem.class);
                list.add(reportItem);
            }
            // An empty TimeZones array produces success holding an empty list.
            data.setValue(Resource.success(list));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }

    /**
     * Reads the timezone screen labels from the "Screen49" section of the language asset. As with
     * getTimeZone, IOException gives the LiveData an error.
     */
    public LiveData<Resource<SelectTimezoneItem>> getData(String startDate, Context context) {
        MutableLiveData<Resource<SelectTimezoneItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            String pref_lan_name = PrefUtils.getPrefString(context, "pref_lan_name", "");
            // The labels come from the shared EnglishInitialVendor.json asset rather than from
            // TimeZone.json.
            InputStream is = context.getAssets().open(pref_lan_name + "/EnglishInitialVendor.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            // Screen49 is deserialized into SelectTimezoneItem using only its @Expose fields, with
            // boolean fields going through BooleanTypeAdapter.
            JsonObject DataObject = jsonObject.get("Screen49").getAsJsonObject();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
            Gson gson = gsonBuilder.create();
            SelectTimezoneItem reportItem = gson.fromJson(DataObject, SelectTimezoneItem.class);
            data.setValue(Resource.success(reportItem));
        } catch (IOException e) {
            e.printStackTrace();
            // The error carries the exception message, code -1 and the exception itself.
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }
}
