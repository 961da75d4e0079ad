/*
 * Loads screen text blocks from a bundled JSON asset and returns each one as LiveData holding a
 * Resource. Each of the three loaders opens the same file inside the folder named by the
 * "pref_lan_name" preference, parses it, and takes one top-level block: "Screen3", "Screen31" or
 * "Screen47". Gson then maps that block into a model. Callers reach the loaders through the shared
 * instance from get(). That instance keeps no other state, so the loaders can be called in any
 * order.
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
import com.velmedex.model.AddressItem;
import com.velmedex.model.EnterZipCodeItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;

public class EnterZipCodeRepo {

    /**
     * The shared instance, created on the first get() call and returned by every later call.
     */
    private static EnterZipCodeRepo repo;

    public static EnterZipCodeRepo get() {
        // The outer null check skips the class lock once the instance exists. The inner check,
        // made under the lock, stops two threads that both saw null from each creating an
        // instance.
        if (repo == null) {
            synchronized (EnterZipCodeRepo.class) {
                if (repo == null) {
                    repo = new EnterZipCodeRepo();
                }
            }
        }
        return repo;
    }


    /**
     * Reads the "Screen3" block. Loading and success are both set with setValue before returning,
     * so this must run on the main thread. On IOException the returned data is set to an error.
     */
    public LiveData<Resource<EnterZipCodeItem>> getData(String url, Context context) {
        MutableLiveData<Resource<EnterZipCodeItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            // The asset path is the language folder from preferences plus a fixed file name, so
            // "Spanish" gives "Spanish/EnglishInitialVendor.json". If that file is absent, open
            // throws IOException, which becomes an error Resource.
            InputStream inputStream = context.getAssets().open(PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            // The buffer is sized from available() and filled by this one read before the bytes
            // are decoded as UTF-8.
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, "UTF-8");
            // A missing "Screen3" key makes get() return null, so getAsJsonObject throws a
            // NullPointerException that the IOException handler does not catch.
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json).get("Screen3").getAsJsonObject();
            // Only fields annotated with @Expose are filled, and primitive boolean fields go
            // through BooleanTypeAdapter.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            data.setValue(Resource.success(gson.fromJson(jsonObject, EnterZipCodeItem.class)));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }


    /**
     * Does the same asset read as getData but maps the "Screen31" block. Loading and the result
     * are both set synchronously, so this must run on the main thread.
     */
    public LiveData<Resource<EnterZipCodeItem>> getInvalidZipData(String url, Context context) {
        MutableLiveData<Resource<EnterZipCodeItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            InputStream inputStream = context.getAssets().open(PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json).get("Screen31").getAsJsonObject();
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            data.setValue(Resource.success(gson.fromJson(jsonObject, EnterZipCodeItem.class)));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }

    /**
     * Maps the "Screen47" block of the same asset into an AddressItem rather than an
     * EnterZipCodeItem. A failed read is reported the same way, with code -1 and the caught
     * exception.
     */
    public LiveData<Resource<AddressItem>> getAddressData(String url, Context context) {
        MutableLiveData<Resource<AddressItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        try {
            InputStream inputStream = context.getAssets().open(PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json).get("Screen47").getAsJsonObject();
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            data.setValue(Resource.success(gson.fromJson(jsonObject, AddressItem.class)));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }
}
