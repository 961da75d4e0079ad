/*
 * Gives the add-album screen one shared repository with two ways to fill a LiveData of Resource.
 * getData reads screen labels synchronously from a bundled JSON asset, so its LiveData already
 * holds success or error when it is returned. addNewAlbum enqueues a network call and returns a
 * LiveData still in the loading state, then sets the outcome when Retrofit calls back. Both
 * methods use setValue, which LiveData permits only on the main thread.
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
import com.velmedex.model.AddNewGallery;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewAlbumRepo {

    private static AddNewAlbumRepo repo;

    /**
     * Builds the single instance lazily. The second null check inside the lock stops a thread that
     * waited on the lock from creating another instance.
     */
    public static AddNewAlbumRepo get() {
        if (repo == null) {
            synchronized (AddNewAlbumRepo.class) {
                if (repo == null) {
                    repo = new AddNewAlbumRepo();
                }
            }
        }
        return repo;
    }

    /**
     * Reads the labels for this screen from the "Screen16" section of a bundled asset, not from
     * the network. On IOException an error is posted.
     */
    public LiveData<Resource<AddNewGallery>> getData(String json, Context context) {
        final MutableLiveData<Resource<AddNewGallery>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        try {
            // The language folder stored under "pref_lan_name" is prefixed to the path; for
            // example, "de" gives "de/EnglishInitialVendor.json".
            String fileName = PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishInitialVendor.json";

            InputStream is = context.getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read call before the
            // stream is closed.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String strResponse = new String(buffer, "UTF-8");
            JsonObject mainObject = Config.getParseJsonObjectFromString(strResponse);

            // Only IOException is caught, so a missing "Screen16" key or malformed JSON throws out
            // of the method instead of posting an error.
            JsonObject nameObject = mainObject.get("Screen16").getAsJsonObject();
            // Binds only @Expose fields and sends primitive boolean fields through
            // BooleanTypeAdapter.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            AddNewGallery item = gson.fromJson(nameObject, AddNewGallery.class);

            data.setValue(Resource.success(item));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }

        return data;
    }


    /**
     * On success, the LiveData carries the "ID" string from the response body.
     */
    public LiveData<Resource<String>> addNewAlbum(JsonObject requestBody, Context context) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {


            CallServer.get().getAPIName().addUpdateAlbum(requestBody).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        // "Status" is compared ignoring case, so "SUCCESS" also counts. Any other
                        // status posts the body's "Message" together with the HTTP code.
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            data.setValue(Resource.success(response.body().get("ID").getAsString()));
                        } else {

                            data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                        }
                    } else {
                        // A status outside 200 to 299 posts the HTTP reason phrase and the status
                        // code.
                        data.setValue(Resource.error(response.message(), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Network or conversion failures post OptionItem.serverIssueFinal with code -1
                    // and the throwable.
                    data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;

    }


}
