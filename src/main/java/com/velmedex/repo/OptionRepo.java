/*
 * Loads the app-wide option data from a language-specific JSON asset and reports the user's
 * language choice to the server, both as LiveData holding Resource states. getData parses the
 * asset synchronously, saves the raw JSON in preferences, and passes the parsed OptionItem to its
 * setStaticVariable method, so the LiveData only signals completion. updateLanguage enqueues a
 * Retrofit call whose callback fills in the value on the main thread.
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
import com.velmedex.model.OptionItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OptionRepo {

    private static OptionRepo repo;

    /**
     * Lazily creates the shared instance; the repeated null check inside the class lock keeps
     * racing first callers from creating two.
     */
    public static OptionRepo get() {
        if (repo == null) {
            synchronized (OptionRepo.class) {
                if(repo == null) {
                    repo = new OptionRepo();
                }
            }
        }
        return repo;
    }

    public LiveData<Resource<String>> getData(String key, Context activity) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));


        InputStream inputStream = null;
        try {
            // Unlike the other repositories, this reads "EnglishOptions.json" from the folder
            // named by the saved language preference.
            inputStream = activity.getAssets().open(PrefUtils.getPrefString(activity,"pref_lan_name","")+"/EnglishOptions.json");

            int sizeOfFile = inputStream.available();
            byte[] bufferFile = new byte[sizeOfFile];
            inputStream.read(bufferFile);
            inputStream.close();
            String jsonString = new String(bufferFile, "UTF-8");

            // The raw text is stored under "pref_general" before parsing, so it is saved even if
            // the "Option" section is missing and the mapping below throws.
            PrefUtils.setPrefString(activity,"pref_general",jsonString);
            JsonObject object = Config.getParseJsonObjectFromString(jsonString);

            OptionItem item = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                    .create()
                    .fromJson(object.get("Option").getAsJsonObject(), OptionItem.class);

            // The parsed item is not returned. setStaticVariable is called on it, and the LiveData
            // gets only a success marker, so observers learn that loading finished rather than
            // receiving the values.
            item.setStaticVariable();
            data.setValue(Resource.success(""));

        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException from opening or reading the asset becomes an error value here.
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }

        return data;
    }

    public LiveData<Resource<String>> updateLanguage( JsonObject jsonObject, Context context){

        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        // The language preference goes to updateUserLangPref. A "Success" status in any letter
        // case is passed back as the result text, while body-reported or HTTP failures become
        // errors with the response code.
        Call<JsonObject>call= CallServer.get().getAPIName().updateUserLangPref(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        data.setValue(Resource.success(response.body().get("Status").getAsString()));
                    } else {
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }
                } else {
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures use code -1 and the shared serverIssueFinal message.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });

        return data;
    }

}
