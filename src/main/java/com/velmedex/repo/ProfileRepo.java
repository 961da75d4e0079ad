/*
 * Gives vendor-profile screens their data and sends profile edits to the server, with each public
 * method returning a LiveData that carries a loading, success or error Resource. getData parses
 * profile fields from a bundled JSON asset and finishes before it returns. The other methods
 * enqueue one Retrofit call from CallServer and fill in the result later from the callback. Each
 * method builds its own MutableLiveData, so separate calls never share a result. The only shared
 * state is the single ProfileRepo instance held by the class.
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
import com.velmedex.model.AlbumPicsItem;
import com.velmedex.model.OptionItem;
import com.velmedex.model.ProfileItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every network method answers in the same way: it posts loading first, then success when the
 * body's Status equals "Success" ignoring case, then an error built from the body's Message, the
 * HTTP reason phrase, or OptionItem.serverIssueFinal.
 */
public class ProfileRepo {

    /**
     * Created lazily by get() and then reused for the life of the process.
     */
    private static ProfileRepo repo;

    /**
     * The first null check skips locking once the instance exists, and the second one, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static ProfileRepo get() {
        if (repo == null) {
            synchronized (ProfileRepo.class) {
                if (repo == null) {
                    repo = new ProfileRepo();
                }
            }
        }
        return repo;
    }

    /**
     * Reads from a bundled asset instead of the network. All setValue calls happen before the
     * method returns, so callers see success right away. If the asset cannot be opened or read,
     * an error is posted.
     */
    public LiveData<Resource<ProfileItem>> getData(String userId, Context context) {
        MutableLiveData<Resource<ProfileItem>> data = new MutableLiveData<>();
        // Loading is posted first, but success or error replaces it before the method returns, so
        // an observer that attaches later sees only the final value.
        data.setValue(Resource.loading(null));

        try {

            // The folder comes from the stored "pref_lan_name" preference, so a stored value X
            // opens X/EnglishInitialVendor.json.
            InputStream is = context.getAssets().open(PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            // The buffer is sized from available() and filled by a single read call, and the bytes
            // are then decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            // Only the "Screen12" object is mapped; a missing key makes get return null, and the
            // getAsJsonObject call then throws an exception that the IOException handler does not
            // catch.
            jsonObject = jsonObject.get("Screen12").getAsJsonObject();
            // Only fields marked @Expose on ProfileItem are filled, and primitive boolean fields
            // go through BooleanTypeAdapter; the network methods build the same configuration.
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                    .create();
            ProfileItem profileItem = gson.fromJson(jsonObject, ProfileItem.class);
            data.setValue(Resource.success(profileItem));

        } catch (IOException ex) {
            ex.printStackTrace();
            data.setValue(Resource.error(ex.getMessage(), null, -1, ex));

        }
        return data;
    }

    /**
     * Sends the request JSON to retrieveVendorBriefProfile and maps the reply's VendorBriefProfile
     * object to a ProfileItem.
     */
    public LiveData<Resource<ProfileItem>> getProfileData(JsonObject json, Context context) {
        MutableLiveData<Resource<ProfileItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {

            // enqueue returns at once, so the caller gets the LiveData still holding loading, and
            // the callback replaces that value later.
            CallServer.get().getAPIName()
                    .retrieveVendorBriefProfile(json)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.isSuccessful()) {
                                // The status check is case-insensitive, so "Success", "SUCCESS"
                                // and "success" all count as success.
                                if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                                    Gson gson = new GsonBuilder()
                                            .excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                                            .create();

                                    // A JSON null profile is reported as an error rather than as a
                                    // success that holds no item.
                                    if (!response.body().get("VendorBriefProfile").isJsonNull()) {
                                        ProfileItem profileItem = gson.fromJson(response.body().get("VendorBriefProfile").getAsJsonObject(), ProfileItem.class);
                                        data.setValue(Resource.success(profileItem));
                                    } else {
                                        // This error has an empty message and carries the HTTP
                                        // code, for example 200, because the request itself
                                        // succeeded.
                                        data.setValue(Resource.error("", null, response.code(), null));

                                    }
                                } else {
                                    // A reply whose status is not success reports the server's
                                    // Message text along with the HTTP code.
                                    data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                                }
                            } else {
                                // A non-2xx reply uses the HTTP reason phrase as the message and
                                // the status code, for example 404, as the code.
                                data.setValue(Resource.error(response.message(), null, response.code(), null));
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            // Transport failures carry -1 as the code because there is no HTTP
                            // status, and they keep the Throwable for the observer.
                            data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                        }
                    });
        } catch (Exception e) {
            // If building or enqueuing the call throws, only the stack trace is printed and the
            // returned LiveData stays at loading.
            e.printStackTrace();
        }
        return data;
    }


    /**
     * On success the value sent back is the request's own "Detail" string, not a field of the
     * reply, so the caller gets back the name it submitted.
     */
    public LiveData<Resource<String>> updateVendorBusinessName(JsonObject json, Context context) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {

            CallServer.get().getAPIName()
                    .updateVendorBusinessName(json)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.isSuccessful()) {
                                if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                                    // The request json must hold a "Detail" entry; the callback
                                    // reads it from the request object captured here.
                                    data.setValue(Resource.success(json.get("Detail").getAsString()));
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
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Same flow as updateVendorBusinessName but calls updateVendorBusinessDetails; success again
     * echoes the request's "Detail" value.
     */
    public LiveData<Resource<String>> updateVendorBusinessDetails(JsonObject json, Context context) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {

            CallServer.get().getAPIName()
                    .updateVendorBusinessDetails(json)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.isSuccessful()) {
                                if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {

                                    // Success echoes the "Detail" string that was sent, so the
                                    // screen can show it without reading it back from the server.
                                    data.setValue(Resource.success(json.get("Detail").getAsString()));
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
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Posts a multipart or raw RequestBody to the upload API, which replies in plain text instead
     * of JSON, so status is found by a text marker.
     */
    public LiveData<Resource<String>> uploadImage(RequestBody body, Context context) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        try {

            // Uses getAPINameUpload instead of getAPIName, because this endpoint returns a String
            // body.
            CallServer.get().getAPINameUpload()
                    .uploadImage(body)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {

                            if (response.isSuccessful()) {


                                // Any body that contains the marker counts as success, wherever
                                // the marker appears.
                                if (response.body().contains("Success###")) {
                                    // Every copy of the marker is removed, so a body
                                    // "Success###pic1.jpg" yields "pic1.jpg" as the success value.
                                    data.setValue(Resource.success(response.body().replace("Success###", "")));

                                } else {

                                    // Without the marker, the whole raw body text becomes the
                                    // error message.
                                    data.setValue(Resource.error(response.body(), null, response.code(), null));
                                }

                            } else {

                                data.setValue(Resource.error(response.message(), null, response.code(), null));
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Sends the request to addAlbumPic and maps the reply's "Pics" array to AlbumPicsItem objects.
     */
    public LiveData<Resource<ArrayList<AlbumPicsItem>>> updatesPics(JsonObject json, Context context) {
        MutableLiveData<Resource<ArrayList<AlbumPicsItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {

            CallServer.get().getAPIName()
                    .addAlbumPic(json)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.isSuccessful()) {
                                if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                                    Gson gson = new GsonBuilder()
                                            .excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                                            .create();
                                    // A missing "Pics" key, or one that is not an array, becomes
                                    // an empty array, so such a reply still counts as success.
                                    JsonArray jsonArray = response.body().has("Pics") && response.body().get("Pics").isJsonArray() ? response.body().getAsJsonArray("Pics") : new JsonArray();
                                    ArrayList<AlbumPicsItem> albumPicsItems = new ArrayList<>();
                                    // Each element of the array must be a JSON object; an element
                                    // of another type makes getAsJsonObject throw inside the
                                    // callback.
                                    if (!jsonArray.isJsonNull() && jsonArray.size() > 0) {
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            AlbumPicsItem albumPicsItem = gson.fromJson(jsonArray.get(i).getAsJsonObject(), AlbumPicsItem.class);
                                            albumPicsItems.add(albumPicsItem);
                                        }
                                    }
                                    // The list keeps the server's order, and an empty list is
                                    // still posted as success.
                                    data.setValue(Resource.success(albumPicsItems));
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
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Sends the request to UpdateVendorImage and reports only whether the server accepted it.
     */
    public LiveData<Resource<String>> updateProfilePic(JsonObject json, Context context) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {

            CallServer.get().getAPIName()
                    .UpdateVendorImage(json)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.isSuccessful()) {
                                if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                                    // The success value is the Status string exactly as the server
                                    // sent it, so its case can vary, for example "SUCCESS".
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
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Sends the request to DeleteAlbumPics; the reply has no picture list, so the caller must
     * update its own album view.
     */
    public LiveData<Resource<String>> deletePic(JsonObject json, Context context) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {

            CallServer.get().getAPIName()
                    .DeleteAlbumPics(json)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.isSuccessful()) {
                                if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                                    // As in updateProfilePic, the success value is the raw Status
                                    // text, and callers should test the Resource state rather than
                                    // compare this text.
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
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Sends the full profile JSON to submitVendorProfile and follows the same status and error
     * rules as the other update calls.
     */
    public LiveData<Resource<String>> submitProfile(JsonObject json, Context context) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {

            CallServer.get().getAPIName()
                    .submitVendorProfile(json)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.isSuccessful()) {
                                if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                                    // Only the Status text is passed on, and the rest of the reply
                                    // body is not read.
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
                            // Failures before any HTTP reply, such as no connection or a timeout,
                            // show the shared serverIssueFinal message with code -1.
                            data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
