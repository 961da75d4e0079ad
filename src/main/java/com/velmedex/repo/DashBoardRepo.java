/*
 * Supplies dashboard data as LiveData Resource values from two sources. getData maps the Screen13
 * section of the selected language's bundled JSON synchronously. getDashBoardData posts the given
 * request body through Retrofit and fills the LiveData later from the callback. Both start in the
 * loading state, and the single shared instance comes from get().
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
import com.velmedex.apis.CallServer;
import com.velmedex.model.DashboardItem;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashBoardRepo {
    private static DashBoardRepo repo;

    /**
     * Same double-checked lazy creation as the other repositories: the lock is only taken while
     * the instance is still null.
     */
    public static DashBoardRepo get() {
        if (repo == null) {
            synchronized (DashBoardRepo.class) {
                if (repo == null) {
                    repo = new DashBoardRepo();
                }
            }
        }
        return repo;
    }

    /**
     * Maps the "Screen13" section of the language's EnglishInitialVendor.json. It runs
     * synchronously and must be on the main thread. An IOException posts an error.
     */
    public LiveData<Resource<DashboardItem>> getData(String fileName, Context context) {
        MutableLiveData<Resource<DashboardItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            // The stored language name is the asset folder, so the file read depends on a language
            // having been saved under pref_lan_name.
            String language = PrefUtils.getPrefString(context, "pref_lan_name", "");
            InputStream is = context.getAssets().open(language+"/EnglishInitialVendor.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String json = new String(buffer, "UTF-8");
            JsonObject obj = Config.getParseJsonObjectFromString(json);
            // If Screen13 is missing, get returns null and getAsJsonObject throws a
            // NullPointerException, which the IOException handler does not catch.
            JsonObject jsonObject = obj.get("Screen13").getAsJsonObject();
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().
                    registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();

            DashboardItem dashboardItem = gson.fromJson(jsonObject, DashboardItem.class);
            data.setValue(Resource.success(dashboardItem));

        } catch (IOException ex) {
            ex.printStackTrace();
            data.setValue(Resource.error(ex.getMessage(), null, -1, ex));
        }
        return data;
    }

    public LiveData<Resource<DashboardItem>> getDashBoardData(JsonObject jsonObject, Context context) {
        MutableLiveData<Resource<DashboardItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        try {
            // The call is enqueued, so this method returns while the LiveData still holds loading.
            // The result arrives in onResponse or onFailure, which Retrofit on Android runs on the
            // main thread as setValue needs.
            Call<JsonObject> jsonObjectCall = CallServer.get().getAPIName().getDashBoardData(jsonObject);

            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    if (response.isSuccessful()) {
                        // A 2xx reply can still be a failure: the Status field must equal Success,
                        // compared without case, before the payload is read.
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().
                                    registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();

                            // A JSON null VendorDashboard is treated as an error carrying the
                            // server's Message and the HTTP code.
                            if (!response.body().get("VendorDashboard").isJsonNull()) {
                                DashboardItem dashboardItem = gson.fromJson(response.body().get("VendorDashboard").getAsJsonObject(), DashboardItem.class);
                                data.setValue(Resource.success(dashboardItem));
                            } else {

                                data.setValue(Resource.error((response.body().get("Message").getAsString()), null, response.code(), null));
                            }
                        } else {
                            data.setValue(Resource.error((response.body().get("Message").getAsString()), null, response.code(), null));
                        }
                    } else {
                        // Non-2xx replies use the HTTP reason phrase and status code.
                        data.setValue(Resource.error((response.message()), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Transport failures get the fixed serverIssueFinal text and -1 as the code.
                    data.setValue(Resource.error((OptionItem.serverIssueFinal), null, -1, t));
                }
            });

        } catch (Exception ex) {
            // Only an exception while building or enqueuing the call lands here; nothing is
            // posted, so observers keep seeing loading.
            ex.printStackTrace();
        }
        return data;
    }

}
