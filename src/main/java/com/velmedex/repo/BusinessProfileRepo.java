/*
 * Supports the business profile screen through one shared instance. Two loaders read bundled
 * assets synchronously: a time zone list from TimeZone.json and screen labels from the "Screen48"
 * section of EnglishInitialVendor.json. uploadImage sends a raw request body to a separate upload
 * service that replies in plain text. updateProfilePic sends a JSON body to UpdateVendorImage.
 * Both network methods return a LiveData in the loading state that their Retrofit callbacks
 * complete later. Local failures use code -1, and HTTP failures carry the status code.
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
import com.velmedex.apis.CallServer;
import com.velmedex.model.BusinessProfileItem;
import com.velmedex.model.OptionItem;
import com.velmedex.model.TimezoneItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessProfileRepo {

    private static BusinessProfileRepo repo;

    /**
     * Creates the shared instance lazily, checking again inside the lock so only one instance is
     * built.
     */
    public static BusinessProfileRepo get() {
        if (repo == null) {
            synchronized (BusinessProfileRepo.class) {
                if (repo == null) {
                    repo = new BusinessProfileRepo();
                }
            }
        }
        return repo;
    }


    /**
     * Reads "TimeZones" from TimeZone.json inside the language folder named by "pref_lan_name".
     * Each array element must be an object. An IOException posts an error.
     */
    public LiveData<Resource<ArrayList<TimezoneItem>>> getTimeZone(String json, Context context) {
        final MutableLiveData<Resource<ArrayList<TimezoneItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        try {
            // Unlike the label loaders, this reads TimeZone.json, still from inside the
            // "pref_lan_name" folder.
            String fileName = PrefUtils.getPrefString(context, "pref_lan_name", "") + "/TimeZone.json";

            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String strResponse = new String(buffer, "UTF-8");
            JsonObject mainObject = Config.getParseJsonObjectFromString(strResponse);


            // The asset must contain a top-level "TimeZones" array. An empty array yields success
            // with an empty list.
            JsonArray nameArray = mainObject.getAsJsonArray("TimeZones");
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();


            ArrayList<TimezoneItem> list = new ArrayList<>();
            // Items keep the file's order; for example, a three-element array yields a three-item
            // list.
            for (int i = 0; i < nameArray.size(); i++) {

                TimezoneItem items = gson.fromJson(nameArray.get(i).getAsJsonObject(), TimezoneItem.class);
                list.add(items);
            }
            data.setValue(Resource.success(list));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }

        return data;
    }

    /**
     * Labels come from the "Screen48" section of EnglishInitialVendor.json; an IOException posts
     * an error.
     */
    public LiveData<Resource<BusinessProfileItem>> getData(String json, Context context) {
        final MutableLiveData<Resource<BusinessProfileItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        try {
            String fileName = PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishInitialVendor.json";

            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String strResponse = new String(buffer, "UTF-8");
            JsonObject mainObject = Config.getParseJsonObjectFromString(strResponse);

            // Only IOException is caught, so a missing "Screen48" section throws out of getData.
            JsonObject nameObject = mainObject.get("Screen48").getAsJsonObject();
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            BusinessProfileItem item = gson.fromJson(nameObject, BusinessProfileItem.class);

            data.setValue(Resource.success(item));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }

        return data;
    }

    /**
     * Sends the body through getAPINameUpload(), a different service from the getAPIName() used
     * elsewhere, and reads the response body as a String.
     */
    public LiveData<Resource<String>> uploadImage(RequestBody img, Context context) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        try {


            CallServer.get().getAPINameUpload().uploadImage(img).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        // Any reply containing "Success###" counts as success, and every
                        // occurrence of the marker is removed; for example, "Success###pic_7.png"
                        // yields "pic_7.png". Any other text is posted as the error message with
                        // the HTTP code.
                        if (response.body().contains("Success###")) {
                            data.setValue(Resource.success(response.body().replace("Success###", "")));
                        } else {
                            data.setValue(Resource.error(response.body(), null, response.code(), null));
                        }
                    } else {
                        data.setValue(Resource.error(response.message(), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport failures post OptionItem.serverIssueFinal with code -1 and the
                    // throwable.
                    data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    public LiveData<Resource<String>> updateProfilePic(JsonObject parameter, Context context) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));


        try {


            CallServer.get().getAPIName().UpdateVendorImage(parameter).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            // Unlike the other calls, success here carries the "Status" string
                            // itself, such as "Success", rather than an ID.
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
                    data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        } catch (Exception e) {
            // The catch covers only creating and enqueueing the call. Errors inside the callbacks
            // are not handled here.
            e.printStackTrace();
        }
        return data;
    }
}
