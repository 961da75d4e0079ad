/*
 * Puts the meeting endpoints, plus one read of a local asset, behind LiveData of Resource values.
 * The network methods start at loading, enqueue a Retrofit call built from the caller's
 * JsonObject, and move to success or error in the callback. getData instead reads the Screen39
 * object of the language asset synchronously. Each server reply is judged in two steps: first the
 * HTTP status, then a Status field that must equal "Success", ignoring case.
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
import com.velmedex.model.MeetingItem;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetingRepo {

    private static MeetingRepo repo;

    /**
     * Creates the shared instance on first use; the null check repeated under the class lock means
     * only the first thread to take the lock constructs it.
     */
    public static MeetingRepo get() {
        if (repo == null) {
            synchronized (MeetingRepo.class) {
                if (repo == null) {
                    repo = new MeetingRepo();
                }
            }
        }
        return repo;
    }

    /**
     * Requests a meeting; on success the value is the Status text itself, so an observer receives
     * "Success" or "SUCCESS" exactly as the server sent it, not a payload.
     */
    public LiveData<Resource<String>> requestMeeting(JsonObject jsonObject, Context mContext) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            Call<JsonObject> call = CallServer.get().getAPIName().requestMeeting(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // A non-2xx reply carries the response message and code; a 2xx reply whose
                    // Status is anything other than Success carries the body's Message text with
                    // that same code.
                    if (response.isSuccessful()) {
                        if("Success".equalsIgnoreCase(response.body().get("Status").getAsString())){
                            data.setValue(Resource.success(response.body().get("Status").getAsString()));
                        }else{
                            data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                        }
                    } else {
                        data.setValue(Resource.error(response.message(), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Transport failures, such as no connection, pass OptionItem.serverIssueFinal
                    // as the message, with code -1 and the throwable.
                    data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public LiveData<Resource<MeetingItem>> getMeeting(JsonObject jsonObject, Context mContext) {
        final MutableLiveData<Resource<MeetingItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            Call<JsonObject> call = CallServer.get().getAPIName().getMeetingDetails(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if("Success".equalsIgnoreCase(response.body().get("Status").getAsString())){
                            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                            MeetingItem item = gson.fromJson(response.body().get("MeetingInfo").getAsJsonObject(), MeetingItem.class);
                            // As in every callback here, setValue is used; LiveData accepts
                            // setValue only on the main thread.
                            data.setValue(Resource.success(item));
                        }else{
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
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The type argument is not read. The value moves from loading to success before this returns,
     * or becomes an error if the asset cannot be read.
     */
    public LiveData<Resource<MeetingItem>> getData(String type, Context mContext) {
        final MutableLiveData<Resource<MeetingItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {

            // Reads the same language asset as the intro repositories, for example
            // fr/EnglishInitialVendor.json, and parses its Screen39 object into the same
            // MeetingItem type that getMeeting fills from the server.
            InputStream is = mContext.getAssets().open(PrefUtils.getPrefString(mContext, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            jsonObject = jsonObject.get("Screen39").getAsJsonObject();
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();

            MeetingItem eventItem = gson.fromJson(jsonObject, MeetingItem.class);
            data.setValue(Resource.success(eventItem));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }

    /**
     * Cancels a meeting; the request shape and result handling match requestMeeting, and only the
     * endpoint called differs.
     */
    public LiveData<Resource<String>> cancelMeeting(JsonObject jsonObject, Context mContext) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {

            Call<JsonObject> call = CallServer.get().getAPIName().cancelMeeting(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if("Success".equalsIgnoreCase(response.body().get("Status").getAsString())){
                            data.setValue(Resource.success(response.body().get("Status").getAsString()));
                        }else{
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
        } catch (Exception e) {
            // As in requestMeeting, an exception while building or enqueuing the call only prints
            // a trace and leaves the value at loading.
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Removes a meeting through its own endpoint; results follow the same rules as cancelMeeting
     * for the Status string, the Message text and serverIssueFinal.
     */
    public LiveData<Resource<String>> removeMeeting(JsonObject jsonObject, Context mContext) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {

            Call<JsonObject> call = CallServer.get().getAPIName().removeMeeting(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if("Success".equalsIgnoreCase(response.body().get("Status").getAsString())){
                            data.setValue(Resource.success(response.body().get("Status").getAsString()));
                        }else{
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
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
