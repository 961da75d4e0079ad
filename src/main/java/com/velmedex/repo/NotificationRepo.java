/*
 * Loads notification data as LiveData holding Resource states, from the notification-log and
 * notification-detail endpoints and from a section of the bundled language-specific JSON asset.
 * The network methods set loading, enqueue a Retrofit call, and later replace the value with
 * success or error from the callback. getTitle reads and parses the asset before it returns. All
 * three methods map JSON into NotificationItem with the same Gson setup, which fills only @Expose
 * fields and sends primitive booleans through BooleanTypeAdapter. The instance shared through get
 * holds no other state.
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
import com.velmedex.model.NotificationItem;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationRepo {

    private static NotificationRepo repo;

    /**
     * Lazily creates the one shared instance; the second null check under the class lock keeps two
     * racing callers from each building one.
     */
    public static NotificationRepo get() {
        if (repo == null) {
            synchronized (NotificationRepo.class) {
                if(repo == null) {
                    repo = new NotificationRepo();
                }
            }
        }
        return repo;
    }

    /**
     * Posts loading. Then, on a "Success" status, it turns each element of the response's "Log"
     * array into a NotificationItem and keeps the server's order; an empty array yields success
     * with an empty list.
     */
    public LiveData<Resource<ArrayList<NotificationItem>>> getNotification (JsonObject jsonObject,Context activity) {
        final MutableLiveData<Resource<ArrayList<NotificationItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));



        Call<JsonObject> call= CallServer.get().getAPIName().listNotifyLog(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        // One Gson instance is built per response and reused for every element of
                        // the array.
                        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                                .create();
                        ArrayList<NotificationItem> notifications = new ArrayList<>();
                        // Each pass re-reads the "Log" array from the body; for a three-entry log
                        // the loop runs with i = 0, 1, 2 and the list ends with three items in
                        // that order.
                        for (int i=0; i<response.body().getAsJsonArray("Log").size(); i++) {
                            NotificationItem info =  gson.fromJson(response.body().getAsJsonArray("Log").get(i).getAsJsonObject(),NotificationItem.class);
                            notifications.add(info);
                        }
                        data.setValue(Resource.success(notifications));
                    } else {
                        // Server-reported failures carry the body's "Message" text together with
                        // the HTTP code of the otherwise successful response.
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }
                } else {
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures use code -1 with the shared serverIssueFinal message, which
                // keeps them apart from HTTP status codes.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });


        return data;
    }


    /**
     * Unlike the other asset readers, the caller's key chooses the top-level section to map, so
     * one method serves any section shaped like NotificationItem. A key that is not present makes
     * get return null, and the chain throws rather than posting an error, because only IOException
     * is caught.
     */
    public LiveData<Resource<NotificationItem>> getTitle( String key, Context activity) {
        final MutableLiveData<Resource<NotificationItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));


        InputStream inputStream = null;
        try {
            // The asset folder is named by the saved language preference, so the same key can map
            // to different text per language.
            inputStream = activity.getAssets().open(PrefUtils.getPrefString(activity,"pref_lan_name","")+"/EnglishInitialVendor.json");

            int sizeOfFile = inputStream.available();
            byte[] bufferFile = new byte[sizeOfFile];
            inputStream.read(bufferFile);
            inputStream.close();
            String jsonString = new String(bufferFile, "UTF-8");
            JsonObject object = Config.getParseJsonObjectFromString(jsonString).get(key).getAsJsonObject();

            NotificationItem item = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                    .create()
                    .fromJson(object, NotificationItem.class);

            // This value is posted synchronously, so this must run on the main thread. After an
            // IOException an error is posted instead.
            data.setValue(Resource.success(item));

        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }

        return data;
    }

    public LiveData<Resource<NotificationItem>> getDetailsText( JsonObject jsonObject, Context context){

        final MutableLiveData<Resource<NotificationItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        // getDetailedNotification is enqueued, and the value moves from loading to success or
        // error in the main-thread callback.
        Call<JsonObject> call= CallServer.get().getAPIName().getDetailedNotification(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                        // A successful status can still carry a JSON null
                        // "DetailedNotificationInfo". That case posts an error with the successful
                        // HTTP code, so observers can tell it apart from the -1 used for transport
                        // failures.
                        if (!response.body().get("DetailedNotificationInfo").isJsonNull()) {
                            NotificationItem item = gson.fromJson(response.body().get("DetailedNotificationInfo").getAsJsonObject(), NotificationItem.class);
                            data.setValue(Resource.success(item));

                        } else {
                            data.setValue(Resource.error("", null, response.code(), null));
                        }
                    } else {
                        // Server-reported failures use the body's "Message" text with the HTTP
                        // code.
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }
                } else {
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });

        return data;
    }
}
