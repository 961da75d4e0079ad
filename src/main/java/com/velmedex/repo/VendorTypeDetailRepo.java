/*
 * Loads VendorTypeDetailItem data for screens as LiveData of Resource, either from a bundled JSON
 * asset or from the server, and also sends category description updates and album deletions.
 * getData reads the asset synchronously and finishes before returning. The other methods set
 * loading, enqueue one Retrofit call through CallServer and fill the LiveData from its callback,
 * using the same Status and Message rules as UpdateEventRepo. Both sources are mapped into
 * VendorTypeDetailItem by a Gson that keeps only @Expose fields.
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
import com.velmedex.model.OptionItem;
import com.velmedex.model.VendorTypeDetailItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One shared instance, created lazily by get() with the same double-checked locking as
 * UpdateEventRepo.
 */
public class VendorTypeDetailRepo {
    private static VendorTypeDetailRepo repo;

    public static VendorTypeDetailRepo get() {
        if (repo == null) {
            synchronized (VendorTypeDetailRepo.class) {
                if (repo == null) {
                    repo = new VendorTypeDetailRepo();
                }
            }
        }

        return repo;
    }

    /**
     * Reads the asset on the calling thread, so success is set before this method returns. An
     * observer attached afterwards gets only that latest value, never loading. If the asset cannot
     * be opened or read, the stack trace is printed and the LiveData is set to an error.
     */
    public LiveData<Resource<VendorTypeDetailItem>> getData(String optionValue, Context context) {
        final MutableLiveData<Resource<VendorTypeDetailItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {


            // The asset path is the stored pref_lan_name followed by "/EnglishInitialVendor.json";
            // e.g. a stored "de" opens de/EnglishInitialVendor.json, so each language folder needs
            // that same file name.
            InputStream is;
            is = context.getAssets().open(PrefUtils.getPrefString(context, "pref_lan_name", "") + "/" +
                    "EnglishInitialVendor.json");

            // The buffer is sized from available() and passed to one read call, then the bytes are
            // decoded as UTF-8.
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer into a string.
            String text = new String(buffer, "UTF-8");
            // The parsed object must contain a Screen15 object; only that section is mapped into
            // the item.
            JsonObject jsonObject = Config.getParseJsonObjectFromString(text);
            JsonObject jsonObject1 = jsonObject.get("Screen15").getAsJsonObject();


            // Fields of VendorTypeDetailItem without @Expose stay at their defaults; primitive
            // boolean fields go through BooleanTypeAdapter.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter
                    (boolean.class,
                            new BooleanTypeAdapter()).create();
            VendorTypeDetailItem item = gson.fromJson(jsonObject1, VendorTypeDetailItem.class);
            data.setValue(Resource.success(item));
        } catch (IOException e) {
            // Only IOException is caught; exceptions from parsing or from the Screen15 lookup are
            // not caught here and reach the caller.
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }

    /**
     * Fetches the profile from retrieveVendorGalleryProfile and maps the reply's
     * VendorGalleyProfileInfo object, spelled as that server key, into a VendorTypeDetailItem with
     * the same Gson settings as getData.
     */
    public LiveData<Resource<VendorTypeDetailItem>> getVendorTypeProfileData(JsonObject jsonObject, Context context) {
        final MutableLiveData<Resource<VendorTypeDetailItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        // The try covers only building and enqueueing the call; exceptions thrown later inside the
        // callbacks are outside it. If it catches one, the trace is printed and the LiveData stays
        // at loading.
        try {
            Call<JsonObject> call = CallServer.get().getAPIName().retrieveVendorGalleryProfile(jsonObject);
            call.enqueue(new retrofit2.Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter
                                    (boolean.class,
                                            new BooleanTypeAdapter()).create();
                            // VendorGalleyProfileInfo must be a JSON object in a Success reply;
                            // its fields map to the item the same way Screen15 does in getData.
                            VendorTypeDetailItem item = gson.fromJson(response.body().get("VendorGalleyProfileInfo").getAsJsonObject()
                                    , VendorTypeDetailItem.class);
                            data.setValue(Resource.success(item));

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
     * Sends the description update to updateVendorCategoryDescription; on success the value is the
     * VendorCategoryDescription string from the caller's own request JSON, not from the reply, so
     * the request must contain that key as a string.
     */
    public LiveData<Resource<String>> updateCategoryDescription(JsonObject jsonObject, Context context) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            Call<JsonObject> call = CallServer.get().getAPIName().updateVendorCategoryDescription(jsonObject);
            call.enqueue(new retrofit2.Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            // jsonObject is the method parameter captured by the callback, so it
                            // is read only after the reply arrives; changing it after calling this
                            // method changes the value reported.
                            data.setValue(Resource.success(jsonObject.get("VendorCategoryDescription").getAsString()));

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
     * Sends the JSON to deleteAlbum; success carries the reply's Status string, and failures
     * follow the same three error cases as the other calls.
     */
    public LiveData<Resource<String>> deleteAlbum(JsonObject jsonObject, Context context) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            Call<JsonObject> call = CallServer.get().getAPIName().deleteAlbum(jsonObject);
            call.enqueue(new retrofit2.Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {

                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            data.setValue(Resource.success(response.body().get("Status").getAsString()));
                        } else {
                            data.setValue(Resource.error(response.body().get("Message").getAsString(), null,
                                    response.code(), null));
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
            // As in the other methods, only exceptions raised while enqueueing land here, leaving
            // the LiveData at loading.
            e.printStackTrace();
        }
        return data;
    }
}
