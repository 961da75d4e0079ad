/*
 * Loads the labels and data for four report screens. Four methods read label sections Screen32 to
 * Screen35 from the language's EnglishInitialVendor.json asset. Three methods post a JSON request
 * to the server and turn the returned array into a list of items. Each method creates a fresh
 * MutableLiveData and publishes loading at once, then success or error: asset reads finish before
 * the method returns, while server calls finish later in the Retrofit callback. Every parse uses a
 * Gson that reads only @Expose fields and maps primitive booleans through BooleanTypeAdapter.
 * get() hands out the single shared instance, which holds no other state.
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
import com.velmedex.model.CollectionItem;
import com.velmedex.model.OptionItem;
import com.velmedex.model.PendingPaymentItem;
import com.velmedex.model.BusinessProfileItem;
import com.velmedex.model.WorkInProgressItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportRepo {
    /**
     * Shared instance; stays null until the first get() call creates it.
     */
    private static ReportRepo repo;

    /**
     * Creates the instance lazily; the second null check runs under the class lock, so two threads
     * that both saw null cannot each create their own.
     */
    public static ReportRepo get() {
        if (repo == null) {
            synchronized (ReportRepo.class) {
                if (repo == null) {
                    repo = new ReportRepo();
                }
            }
        }
        return repo;
    }

    /**
     * Reads the labels from the "Screen32" section of the language asset. setValue is used, so
     * this must be called on the main thread. On IOException an error is posted with the
     * exception attached.
     */
    public LiveData<Resource<BusinessProfileItem>> getTypeLabel(String startDate, Context context) {
        MutableLiveData<Resource<BusinessProfileItem>> data = new MutableLiveData<>();
        // Loading goes out first. The rest of this method runs synchronously, so an observer
        // attached after return sees only the final success or error, because LiveData gives new
        // observers the latest value.
        data.setValue(Resource.loading(null));
        try {
            String pref_lan_name = PrefUtils.getPrefString(context, "pref_lan_name", "");
            // The asset folder comes from the pref_lan_name preference, so with a value of fr the
            // file opened is fr/EnglishInitialVendor.json; the whole file is then read into one
            // byte array sized from available().
            InputStream is = context.getAssets().open(pref_lan_name + "/EnglishInitialVendor.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            // Only the Screen32 object is deserialized; the Gson below fills only fields marked
            // @Expose and routes primitive boolean fields through BooleanTypeAdapter.
            JsonObject DataObject = jsonObject.get("Screen32").getAsJsonObject();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
            Gson gson = gsonBuilder.create();
            BusinessProfileItem reportItem = gson.fromJson(DataObject, BusinessProfileItem.class);
            data.setValue(Resource.success(reportItem));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }

    /**
     * Uses the same asset read as getTypeLabel but deserializes the Screen33 section into a
     * PendingPaymentItem; the main-thread and error rules are the same.
     */
    public LiveData<Resource<PendingPaymentItem>> getPendingLabel(String startDate, Context context) {
        MutableLiveData<Resource<PendingPaymentItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            String pref_lan_name = PrefUtils.getPrefString(context, "pref_lan_name", "");
            InputStream is = context.getAssets().open(pref_lan_name + "/EnglishInitialVendor.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            JsonObject DataObject = jsonObject.get("Screen33").getAsJsonObject();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
            Gson gson = gsonBuilder.create();
            PendingPaymentItem reportItem = gson.fromJson(DataObject, PendingPaymentItem.class);
            data.setValue(Resource.success(reportItem));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }

    /**
     * Same asset read, using the Screen35 section for the WorkInProgressItem labels; the
     * collection labels below come from Screen34, not Screen36.
     */
    public LiveData<Resource<WorkInProgressItem>> getWorkInProgressLabel(String startDate, Context context) {
        MutableLiveData<Resource<WorkInProgressItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            String pref_lan_name = PrefUtils.getPrefString(context, "pref_lan_name", "");
            InputStream is = context.getAssets().open(pref_lan_name + "/EnglishInitialVendor.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            JsonObject DataObject = jsonObject.get("Screen35").getAsJsonObject();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
            Gson gson = gsonBuilder.create();
            WorkInProgressItem reportItem = gson.fromJson(DataObject, WorkInProgressItem.class);
            data.setValue(Resource.success(reportItem));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }

    /**
     * Same asset read, deserializing the Screen34 section into a CollectionItem.
     */
    public LiveData<Resource<CollectionItem>> getCollectionLabel(String startDate, Context context) {
        MutableLiveData<Resource<CollectionItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            String pref_lan_name = PrefUtils.getPrefString(context, "pref_lan_name", "");
            InputStream is = context.getAssets().open(pref_lan_name + "/EnglishInitialVendor.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            JsonObject DataObject = jsonObject.get("Screen34").getAsJsonObject();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
            Gson gson = gsonBuilder.create();
            CollectionItem reportItem = gson.fromJson(DataObject, CollectionItem.class);
            data.setValue(Resource.success(reportItem));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }

    /**
     * Sends the request to the pending-payment endpoint and returns at once holding loading; the
     * Retrofit callback later replaces that with the parsed list or an error, so observers must
     * stay attached until then.
     */
    public LiveData<Resource<ArrayList<PendingPaymentItem>>> getPendingPaymentList(JsonObject request, Context mContext) {
        MutableLiveData<Resource<ArrayList<PendingPaymentItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        ArrayList<PendingPaymentItem> amListPaid = new ArrayList<>();
        CallServer.get().getAPIName().getListOfAllPendingPaymentVendor(request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // The body's Status is matched ignoring case, so Success, success and SUCCESS
                    // all count; any other status makes the body's Message the error text, paired
                    // with the HTTP code.
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        GsonBuilder b1 = new GsonBuilder();
                        b1.excludeFieldsWithoutExposeAnnotation();
                        b1.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
                        Gson gson = b1.create();
                        ArrayList<PendingPaymentItem> list = new ArrayList<>();
                        // Each element of AllPendingPayment becomes one PendingPaymentItem in
                        // array order; an empty array gives a successful empty list.
                        for (int j = 0; j < response.body().getAsJsonArray("AllPendingPayment").size(); j++) {
                            list.add(gson.fromJson(response.body().getAsJsonArray("AllPendingPayment").get(j).getAsJsonObject(), PendingPaymentItem.class));
                        }
                        data.setValue(Resource.success(list));
                    } else {
                        data.setValue(Resource.error((response.body().get("Message").getAsString()), null, response.code(), null));
                    }
                } else {
                    // For a non-2xx reply the error uses the HTTP reason phrase and status code
                    // instead of anything from the body.
                    data.setValue(Resource.error((response.message()), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures such as a lost connection report the fixed text
                // OptionItem.serverIssueFinal with code -1 and attach the throwable.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }

    /**
     * Same flow as getPendingPaymentList, sent to the vendor collection report endpoint, with the
     * VendorCollections array read into CollectionItem objects.
     */
    public LiveData<Resource<ArrayList<CollectionItem>>> getVendorCollectionReport(JsonObject request, Context mContext) {
        MutableLiveData<Resource<ArrayList<CollectionItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        ArrayList<CollectionItem> amListPaid = new ArrayList<>();
        CallServer.get().getAPIName().getVendorCollectionReport(request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        GsonBuilder b1 = new GsonBuilder();
                        b1.excludeFieldsWithoutExposeAnnotation();
                        b1.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
                        Gson gson = b1.create();
                        ArrayList<CollectionItem> list = new ArrayList<>();
                        // Array order is kept, so element j of VendorCollections ends up at list
                        // position j.
                        for (int j = 0; j < response.body().getAsJsonArray("VendorCollections").size(); j++) {
                            list.add(gson.fromJson(response.body().getAsJsonArray("VendorCollections").get(j).getAsJsonObject(), CollectionItem.class));
                        }
                        data.setValue(Resource.success(list));
                    } else {
                        data.setValue(Resource.error((response.body().get("Message").getAsString()), null, response.code(), null));
                    }
                } else {
                    data.setValue(Resource.error((response.message()), null, response.code(), null));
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
     * Same flow, sent to the work-in-progress report, with one extra step that attaches the
     * response-level TotalWIP string to the list.
     */
    public LiveData<Resource<ArrayList<WorkInProgressItem>>> getWorkInProgress(JsonObject request, Context mContext) {
        MutableLiveData<Resource<ArrayList<WorkInProgressItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        ArrayList<WorkInProgressItem> amListPaid = new ArrayList<>();
        CallServer.get().getAPIName().workInProgressReport(request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        GsonBuilder b1 = new GsonBuilder();
                        b1.excludeFieldsWithoutExposeAnnotation();
                        b1.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
                        Gson gson = b1.create();
                        ArrayList<WorkInProgressItem> list = new ArrayList<>();
                        for (int j = 0; j < response.body().getAsJsonArray("WorkInProgressInfo").size(); j++) {
                            WorkInProgressItem workInProgressItem = gson.fromJson(response.body().getAsJsonArray("WorkInProgressInfo").get(j).getAsJsonObject(), WorkInProgressItem.class);
                            // The overall total is carried on the first item only
                            if (j == 0) {
                                // TotalWIP is read only inside the loop. An empty
                                // WorkInProgressInfo array therefore yields an empty list and
                                // never touches that field. With three entries, item 0 gets the
                                // total and items 1 and 2 keep whatever the parse gave them.
                                workInProgressItem.setTotalWIP(response.body().get("TotalWIP").getAsString());
                            }
                            list.add(workInProgressItem);
                        }
                        // One success is posted after the loop, so observers receive the whole
                        // list at once rather than item by item.
                        data.setValue(Resource.success(list));
                    } else {
                        data.setValue(Resource.error((response.body().get("Message").getAsString()), null, response.code(), null));
                    }
                } else {
                    data.setValue(Resource.error((response.message()), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Same failure handling as the other report calls: fixed server-issue text, code
                // -1, throwable attached.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }
}
