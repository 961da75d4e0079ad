/*
 * Serves the billing screens. Two label loaders synchronously read the "Screen30" and "Screen36"
 * sections of the bundled language asset. Four methods forward a JSON body to vendor account and
 * card endpoints through CallServer, then fill a LiveData when Retrofit calls back. Every method
 * sets loading on a new MutableLiveData and returns it: the asset loaders finish before returning,
 * and the network methods finish later. The network methods accept a successful body whose
 * "Status" equals "Success" ignoring case; otherwise they post the body's "Message". HTTP errors
 * post the reason phrase and code, and transport failures post OptionItem.serverIssueFinal with
 * code -1.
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
import com.velmedex.model.BillingCardItem;
import com.velmedex.model.BillingItem;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillingRepo {

    private static BillingRepo repo;

    /**
     * Creates the shared instance lazily. The repeated null check inside the lock stops a waiting
     * thread from building a second instance.
     */
    public static BillingRepo get() {
        if (repo == null) {
            synchronized (BillingRepo.class) {
                if (repo == null) {
                    repo = new BillingRepo();
                }
            }
        }
        return repo;
    }

    /**
     * Labels come from the "Screen30" section of the language asset. An IOException posts an
     * error.
     */
    public LiveData<Resource<BillingItem>> getData(String json, Context context) {
        final MutableLiveData<Resource<BillingItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        try {
            // The path is the "pref_lan_name" folder plus "/EnglishInitialVendor.json", the same
            // asset the other label loaders read.
            String fileName = PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishInitialVendor.json";

            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            // One read fills a buffer sized from available(), and the bytes are then decoded as
            // UTF-8.
            is.read(buffer);
            is.close();
            String strResponse = new String(buffer, "UTF-8");
            JsonObject mainObject = Config.getParseJsonObjectFromString(strResponse);


            // Only IOException is caught; a missing "Screen30" section throws from here rather
            // than posting an error.
            JsonObject nameObject = mainObject.get("Screen30").getAsJsonObject();
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            BillingItem item = gson.fromJson(nameObject, BillingItem.class);

            data.setValue(Resource.success(item));
        } catch (IOException e) {
            e.printStackTrace();
            // Code -1 marks an error raised locally rather than by an HTTP response.
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }

        return data;
    }

    /**
     * Sends the body unchanged to createVendorStripeAccount, and success carries the response's
     * "ID". There is no try block here, so an exception while building the call reaches the
     * caller.
     */
    public LiveData<Resource<String>> createStripeAccount(JsonObject requestBody, Context context) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        CallServer.get().getAPIName().createVendorStripeAccount(requestBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        data.setValue(Resource.success(response.body().get("ID").getAsString()));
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

        return data;
    }
    /**
     * Follows the same flow as createStripeAccount but calls updateVendorStripeAccount. A success
     * reply must still carry an "ID" field, because that string becomes the result.
     */
    public LiveData<Resource<String>> updateStripeAccount(JsonObject requestBody, Context context) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        CallServer.get().getAPIName().updateVendorStripeAccount(requestBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        data.setValue(Resource.success(response.body().get("ID").getAsString()));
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

        return data;
    }


    /**
     * Posts the parameters to createStripeVendorCard. On a "Success" status it resolves to the
     * returned "ID"; otherwise it posts the body's "Message".
     */
    public LiveData<Resource<String>> addBillingType(JsonObject parameters, Context context) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        ArrayList<String> list = new ArrayList<>();

        CallServer.get().getAPIName().createStripeVendorCard(parameters).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        data.setValue(Resource.success(response.body().get("ID").getAsString()));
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

        return data;
    }


    /**
     * Labels for the card screen come from the "Screen36" section of the language asset, parsed
     * into BillingCardItem. IOException posts an error.
     */
    public LiveData<Resource<BillingCardItem>> getTypeLabel(String json, Context context) {
        final MutableLiveData<Resource<BillingCardItem>> data = new MutableLiveData<>();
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


            // getCardList parses into the same BillingCardItem type, so its exposed fields serve
            // both these labels and each card's data.
            JsonObject nameObject = mainObject.get("Screen36").getAsJsonObject();
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            BillingCardItem item = gson.fromJson(nameObject, BillingCardItem.class);

            data.setValue(Resource.success(item));
        } catch (IOException e) {
            e.printStackTrace();
            // A failure to open or read the asset posts its message with code -1 and the
            // exception.
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }

        return data;
    }

    /**
     * Requests the vendor's cards from listVendorCreditCards and turns the "VendorCards" array
     * into BillingCardItem objects, keeping the server's order.
     */
    public LiveData<Resource<ArrayList<BillingCardItem>>> getCardList(JsonObject requestBody, Context context) {
        final MutableLiveData<Resource<ArrayList<BillingCardItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        ArrayList<BillingCardItem> list = new ArrayList<>();

        CallServer.get().getAPIName().listVendorCreditCards(requestBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        // Uses the same Gson setup as the label loaders: only @Expose fields are
                        // read, and primitive booleans go through BooleanTypeAdapter.
                        Gson gson = new GsonBuilder()
                                .excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                        ArrayList<BillingCardItem> arrayList = new ArrayList<>();
                        // A success body must hold a "VendorCards" array whose elements are
                        // objects. Three entries give a three-item list, and an empty array gives
                        // success with an empty list.
                        for (int i = 0; i < response.body().getAsJsonArray("VendorCards").size(); i++) {
                            BillingCardItem item = gson.fromJson(response.body().getAsJsonArray("VendorCards").get(i).getAsJsonObject(), BillingCardItem.class);
                            arrayList.add(item);
                        }
                        data.setValue(Resource.success(arrayList));
                    } else {
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }
                } else {
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures post OptionItem.serverIssueFinal with code -1 and the
                // throwable.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });


        return data;
    }


}
