/*
 * Wraps two server calls and one localized asset lookup for the buy-clicks screens, and returns
 * each result as LiveData holding a Resource state. Each method makes a new MutableLiveData and
 * sets it to loading. It then either queues a Retrofit call whose callback replaces that value, or
 * reads a JSON asset synchronously and replaces the value before returning. A server reply is
 * judged in two steps: the HTTP status first, then the body's Status field, with Message giving
 * the error text. Beyond its single shared instance the class keeps no state between calls.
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
import com.velmedex.model.BuyClicksItem;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyClicksRepo {

    /**
     * Lazily created instance handed out by get(); every caller shares it.
     */
    private static BuyClicksRepo repo;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static BuyClicksRepo get() {
        if (repo == null) {
            synchronized (BuyClicksRepo.class) {
                if (repo == null) {
                    repo = new BuyClicksRepo();
                }
            }
        }

        return repo;
    }

    /**
     * Sends the request body as given and, on a Success status, yields the reply's IsAutoReplySet
     * field as a string. The loading value is set with setValue before the request is queued, so
     * this must be called on the main thread.
     */
    public LiveData<Resource<String>> addBuyClicksType(JsonObject object, Context context) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        ArrayList<String> dataList = new ArrayList<>();

        CallServer.get().getAPIName().buyClicks(object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // Status is compared ignoring case, so "SUCCESS" also counts. Any other value
                    // takes the error branch, carrying the server's Message and the HTTP code,
                    // which here is a 2xx code.
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        data.setValue(Resource.success(response.body().get("IsAutoReplySet").getAsString()));
                    } else {
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }

                } else {
                    // Non-2xx replies report the HTTP reason phrase and status code, not body
                    // fields.
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures get a fixed message, code -1 and the throwable, so observers
                // can tell them apart from HTTP errors by the code.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }

    /**
     * Builds the screen's labels from a localized asset, with no network call. The pref_lan_name
     * preference names the folder, so a preference of "es" opens es/EnglishInitialVendor.json, and
     * that file's Screen37 object becomes a BuyClicksItem.
     */
    public LiveData<Resource<BuyClicksItem>> getTypeLabel(String value, Context context) {
        MutableLiveData<Resource<BuyClicksItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        String json = null;
        try {
            InputStream is = context.getAssets().open(PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            // The asset goes in one read into a buffer sized by available(), and is then decoded
            // as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            JsonObject parseObject = jsonObject.get("Screen37").getAsJsonObject();
            // Only fields marked @Expose are filled, and booleans go through BooleanTypeAdapter
            // instead of Gson's default handling.
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                    .create();
            BuyClicksItem item = gson.fromJson(parseObject, BuyClicksItem.class);
            // All the work runs synchronously, so the loading value is overwritten before the
            // method returns. Only IOException is caught; anything else, such as a missing
            // Screen37 key that makes get() return null, propagates to the caller.
            data.setValue(Resource.success(item));
        } catch (IOException ex) {
            // If the asset cannot be read, the stack trace is printed and an error is posted.
            ex.printStackTrace();
            data.setValue(Resource.error(ex.getMessage(), null, -1, ex));
        }
        return data;

    }

    /**
     * Fetches the vendor's click entries and turns each element of ListVendorClicksData into a
     * BuyClicksItem, keeping the server's order. An empty array yields success with an empty list.
     */
    public LiveData<Resource<ArrayList<BuyClicksItem>>> getBuyClicksList(JsonObject object, Context context) {
        MutableLiveData<Resource<ArrayList<BuyClicksItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        ArrayList<BuyClicksItem> dataList = new ArrayList<>();

        CallServer.get().getAPIName().getListVendorClicks(object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        // One Gson is built per successful reply, with the same @Expose and
                        // boolean settings as the asset reader, so both paths map fields alike.
                        Gson gson = new GsonBuilder()
                                .excludeFieldsWithoutExposeAnnotation()
                                .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                                .create();

                        ArrayList<BuyClicksItem> mainDataList = new ArrayList<>();

                        // The array is fetched from the body again on each pass and for each
                        // element; every element must be a JSON object for getAsJsonObject to
                        // succeed.
                        for (int i = 0; i < response.body().getAsJsonArray("ListVendorClicksData").size(); i++) {
                            BuyClicksItem item = gson.fromJson(response.body().getAsJsonArray("ListVendorClicksData").get(i).getAsJsonObject(), BuyClicksItem.class);
                            mainDataList.add(item);
                        }
                        data.setValue(Resource.success(mainDataList));
                    } else {
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }
                } else {
                    // HTTP-level failure: reason phrase plus status code, with no data.
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Same fixed transport-failure message and -1 code as the other calls.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }
}
