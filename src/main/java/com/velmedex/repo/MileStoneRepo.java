/*
 * Supplies milestone screen data as LiveData holding Resource states, from two sources: a
 * language-specific JSON asset bundled with the app, and a remote call that saves invite details.
 * The asset methods read and parse the file before they return, so the LiveData they hand back
 * already holds success or an error. The network method returns at once, and Retrofit's callback
 * fills in the value later. One lazily created instance is shared through get; it keeps no
 * per-call state, so each request owns its own LiveData.
 */
package com.velmedex.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.base.Config;
import com.base.utils.PrefUtils;
import com.base.utils.Resource;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.velmedex.apis.CallServer;
import com.velmedex.model.MilestoneItem;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MileStoneRepo {

    private static MileStoneRepo repo;

    /**
     * Double-checked locking: the unsynchronized test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static MileStoneRepo get() {
        if (repo == null) {
            synchronized (MileStoneRepo.class) {
                if(repo == null) {
                    repo = new MileStoneRepo();
                }
            }
        }
        return repo;
    }

    public LiveData<Resource<MilestoneItem>> getData(String key, Context activity) {
        final MutableLiveData<Resource<MilestoneItem>> data = new MutableLiveData<>();
        // setValue runs synchronously, so call this on the main thread. If an IOException is
        // caught, the value becomes an error.
        data.setValue(Resource.loading(null));


        InputStream inputStream = null;
        try {
            // The folder comes from the saved language preference, so with "fr" stored the path is
            // "fr/EnglishInitialVendor.json"; changing that preference changes which asset the
            // next call reads.
            inputStream = activity.getAssets().open(PrefUtils.getPrefString(activity,"pref_lan_name","")+"/EnglishInitialVendor.json");

            // The whole asset is read into one buffer sized from available() and decoded as UTF-8
            // before parsing.
            int sizeOfFile = inputStream.available();
            byte[] bufferFile = new byte[sizeOfFile];
            inputStream.read(bufferFile);
            inputStream.close();
            String jsonString = new String(bufferFile, "UTF-8");
            JsonObject object = Config.getParseJsonObjectFromString(jsonString);

            // Only the "Screen20" section is mapped. With excludeFieldsWithoutExposeAnnotation,
            // only @Expose-marked fields of MilestoneItem are filled, and primitive boolean fields
            // go through BooleanTypeAdapter. If the section is absent, get returns null and the
            // chained call throws instead of posting an error, since the catch below handles only
            // IOException.
            MilestoneItem item = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                    .create().fromJson(object.get("Screen20").getAsJsonObject(), MilestoneItem.class);

            data.setValue(Resource.success(item));

        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }

        return data;
    }

    /**
     * Uses the same asset read and parsing as getData but maps the "Screen21" section instead of
     * "Screen20"; the same main-thread and exception rules apply.
     */
    public LiveData<Resource<MilestoneItem>> getAddMileStoneData(String key, Context activity) {
        final MutableLiveData<Resource<MilestoneItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));


        InputStream inputStream = null;
        try {
            inputStream = activity.getAssets().open(PrefUtils.getPrefString(activity,"pref_lan_name","")+"/EnglishInitialVendor.json");

            int sizeOfFile = inputStream.available();
            byte[] bufferFile = new byte[sizeOfFile];
            inputStream.read(bufferFile);
            inputStream.close();
            String jsonString = new String(bufferFile, "UTF-8");
            JsonObject object = Config.getParseJsonObjectFromString(jsonString);

            MilestoneItem item = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                    .create().fromJson(object.get("Screen21").getAsJsonObject(), MilestoneItem.class);

            data.setValue(Resource.success(item));

        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }

        return data;
    }

    public LiveData<Resource<String>> saveInviteDetails( JsonObject jsonObject, Context context){

        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        // Retrofit's enqueue runs the request off the calling thread and, on Android, delivers the
        // callbacks on the main thread, which is what lets them call setValue.
        Call<JsonObject>call= CallServer.get().getAPIName().saveInviteDetails(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // A request can succeed at the HTTP level while the server reports a failure
                    // in the body, so "Status" is checked case-insensitively. On success, the
                    // Status text itself becomes the result; otherwise the body's "Message"
                    // becomes the error text.
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        data.setValue(Resource.success(response.body().get("Status").getAsString()));
                    } else {
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }
                } else {
                    // Non-2xx responses carry the HTTP reason phrase and status code.
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures, such as no network, use code -1 and the shared
                // serverIssueFinal message, and keep the Throwable for callers that need the
                // cause.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });

        return data;
    }
}
