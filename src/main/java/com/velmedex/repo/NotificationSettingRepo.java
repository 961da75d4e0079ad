/*
 * Provides notification-setting data as LiveData holding Resource states from three sources: the
 * fixed "Screen28" section of the bundled language-specific asset, the user's current settings
 * fetched from the server, and an update call that sends changed settings. Asset loading finishes
 * before getData returns. The two network methods return at once with loading and are completed
 * from Retrofit's main-thread callback. Both the asset section and the fetched settings are mapped
 * into NotificationSettingItem with the same Gson setup, which fills only @Expose fields.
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
import com.velmedex.model.NotificationSettingItem;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationSettingRepo {

    private static NotificationSettingRepo repo;

    /**
     * Lazily creates the one shared instance; the inner null check under the class lock stops two
     * racing callers from each building one.
     */
    public static NotificationSettingRepo get() {
        if (repo == null) {
            synchronized (NotificationSettingRepo.class) {
                if(repo == null) {
                    repo = new NotificationSettingRepo();
                }
            }
        }
        return repo;
    }

    public LiveData<Resource<NotificationSettingItem>> getData(String key, Context activity) {
        final MutableLiveData<Resource<NotificationSettingItem>> data = new MutableLiveData<>();
        // setValue runs synchronously, so call this on the main thread. An IOException posts an
        // error.
        data.setValue(Resource.loading(null));


        InputStream inputStream = null;
        try {
            // The folder is taken from the saved language preference, so for "fr" the asset read
            // is "fr/EnglishInitialVendor.json".
            inputStream = activity.getAssets().open(PrefUtils.getPrefString(activity,"pref_lan_name","")+"/EnglishInitialVendor.json");

            int sizeOfFile = inputStream.available();
            byte[] bufferFile = new byte[sizeOfFile];
            inputStream.read(bufferFile);
            inputStream.close();
            String jsonString = new String(bufferFile, "UTF-8");
            // The "Screen28" section is picked out before mapping. If it is absent, get returns
            // null and the call throws, which the IOException handler below does not catch.
            JsonObject object = Config.getParseJsonObjectFromString(jsonString).get("Screen28").getAsJsonObject();

            NotificationSettingItem item = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                    .create()
                    .fromJson(object, NotificationSettingItem.class);

            // Parsing finishes before the method returns, so observers attaching to the returned
            // LiveData receive this success or the error value, not the earlier loading state.
            data.setValue(Resource.success(item));

        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }

        return data;
    }

    public LiveData<Resource<NotificationSettingItem>> retrieveData( JsonObject jsonObject, Context context){

        final  MutableLiveData<Resource<NotificationSettingItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        // retrieveUserNotiSettings is enqueued, so this method returns while the value still shows
        // loading.
        Call<JsonObject> call= CallServer.get().getAPIName().retrieveUserNotiSettings(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                        // The settings object sits under "UserSettings" in the body and is mapped
                        // with the same @Expose-only Gson setup used for the asset.
                        NotificationSettingItem info = gson.fromJson(response.body().get("UserSettings").getAsJsonObject(),NotificationSettingItem.class);
                        data.setValue(Resource.success(info));

                    } else {
                        // A non-success status in a 2xx response reports the body's "Message" with
                        // the HTTP code.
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

    /**
     * Sends changed settings to updateUserNotiSettings. On success only completion matters, so the
     * success value carries no payload to read; failures keep the server message or HTTP reason
     * along with the code.
     */
    public LiveData<Resource<String>> updateSetting( JsonObject jsonObject, Context context){

        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        Call<JsonObject> call= CallServer.get().getAPIName().updateUserNotiSettings(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {

                            data.setValue(Resource.success(""));

                    } else {
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }
                } else {
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures use -1 and the shared serverIssueFinal message, keeping the
                // Throwable.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });

        return data;
    }

}
