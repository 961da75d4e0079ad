/*
 * A singleton repository that runs the vendor-side invite, meeting and contract requests and reads
 * two bundled JSON assets, and returns every result as a LiveData that holds a Resource. Each
 * network method makes a new MutableLiveData, sets it to loading and enqueues a Retrofit call. The
 * callback then replaces that value with one success or error. Five list methods turn the reply's
 * Invites array into ProjectInvitedItem objects. Six action methods return only the reply's Status
 * string. The two asset methods read a file from a folder named by the language preference, on the
 * calling thread.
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
import com.velmedex.model.InviteDetailInvite;
import com.velmedex.model.OptionItem;
import com.velmedex.model.ProjectInvitedItem;
import com.velmedex.model.VendorTypeItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class keeps no state for any request: each method builds its own LiveData and callback, so
 * two screens that call the same method at once get separate results.
 */
public class ProjectInvitedRepo {
    /**
     * The single shared instance. It is created lazily and assigned only inside get(), while get()
     * holds the class lock.
     */
    private static ProjectInvitedRepo repo;

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists. The
     * inner test, made under the class lock, stops two threads that both saw null from each
     * building an instance.
     */
    public static ProjectInvitedRepo get() {
        if (repo == null) {
            synchronized (ProjectInvitedRepo.class) {
                if (repo == null) {
                    repo = new ProjectInvitedRepo();
                }
            }
        }
        return repo;
    }

    /**
     * Returns at once with a LiveData that already holds loading, and the listInvites result
     * arrives later through the callback. setValue runs here on the calling thread, and LiveData
     * allows that only on the main thread, so callers must invoke this from the main thread.
     */
    public LiveData<Resource<ArrayList<ProjectInvitedItem>>> getData(JsonObject params, final Context context) {
        MutableLiveData<Resource<ArrayList<ProjectInvitedItem>>> listProjects = new MutableLiveData<>();
        // Setting loading before the request is enqueued lets an observer that attaches right away
        // show progress. Later the callback overwrites it with one final success or error.
        listProjects.setValue(Resource.loading(null));

        try {
            // enqueue sends the request off the calling thread. On Android, Retrofit delivers
            // onResponse and onFailure on the main thread by default, and setValue in the
            // callbacks depends on that.
            CallServer.get().getAPIName().listInvites(params).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // isSuccessful is true only for HTTP codes 200 to 299. A 2xx reply can still
                    // report failure in its body, and the Status check below handles that case.
                    if (response.isSuccessful()) {
                        // Status is compared ignoring case, so "success" or "SUCCESS" also count
                        // as success. Any other value goes to the error branch, which uses the
                        // body's Message.
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            // With excludeFieldsWithoutExposeAnnotation, Gson fills only those
                            // ProjectInvitedItem fields marked @Expose. Other fields keep their
                            // Java defaults even when the JSON holds them. BooleanTypeAdapter is
                            // used for every primitive boolean field.
                            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                            ArrayList<ProjectInvitedItem> items = new ArrayList<>();

                            // A JSON null and an empty array both skip the loop, so the observer
                            // receives success with an empty list, never null data. For example,
                            // "Invites": [] has size 0, so the result is success([]).
                            if (!response.body().get("Invites").isJsonNull() && response.body().getAsJsonArray("Invites").size() > 0) {
                                for (int i = 0; i < response.body().getAsJsonArray("Invites").size(); i++) {
                                    // Elements are mapped one at a time in array order, so the
                                    // list keeps the server's order. Each element must be a JSON
                                    // object for getAsJsonObject to succeed.
                                    items.add(gson.fromJson(response.body().getAsJsonArray("Invites").get(i).getAsJsonObject(), ProjectInvitedItem.class));
                                }
                            }

                            // This runs only after every element is mapped, so observers never see
                            // a partly filled list.
                            listProjects.setValue(Resource.success(items));
                        } else {
                            // A failure at the business level keeps the real HTTP code, which is
                            // 2xx here. Observers can therefore tell it apart from transport
                            // failures, which use -1.
                            listProjects.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                        }
                    } else {
                        // For a non-2xx reply the message is the HTTP reason phrase from
                        // response.message(), and the body is not read at all.
                        listProjects.setValue(Resource.error(response.message(), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Network or conversion failure: the message is the fixed
                    // OptionItem.serverIssueFinal constant, the code is -1, and the Throwable is
                    // attached so the observer can inspect the cause.
                    listProjects.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        } catch (Exception e) {
            // This catch covers only exceptions thrown while building or enqueueing the call. In
            // that case nothing sets a later value, so the returned LiveData stays at loading.
            e.printStackTrace();
        }
        return listProjects;
    }

    /**
     * The flow matches getData, but the request goes to listContractsPendingUpload. The reply is
     * still parsed from its Invites key into ProjectInvitedItem.
     */
    public LiveData<Resource<ArrayList<ProjectInvitedItem>>> getPendingProjects(JsonObject params, final Context context) {
        MutableLiveData<Resource<ArrayList<ProjectInvitedItem>>> listProjects = new MutableLiveData<>();
        listProjects.setValue(Resource.loading(null));

        try {
            // A new call object is created on every invocation, because a Retrofit Call can be
            // enqueued only once.
            CallServer.get().getAPIName().listContractsPendingUpload(params).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                            ArrayList<ProjectInvitedItem> items = new ArrayList<>();

                            // This endpoint's list is read from the Invites key as well, so the
                            // reply must use that key name for any items to appear.
                            if (!response.body().get("Invites").isJsonNull() && response.body().getAsJsonArray("Invites").size() > 0) {
                                for (int i = 0; i < response.body().getAsJsonArray("Invites").size(); i++) {
                                    items.add(gson.fromJson(response.body().getAsJsonArray("Invites").get(i).getAsJsonObject(), ProjectInvitedItem.class));
                                }
                            }

                            listProjects.setValue(Resource.success(items));
                        } else {
                            // The same error mapping as the other list methods: the body's Message
                            // text with the reply's HTTP code.
                            listProjects.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                        }
                    } else {
                        listProjects.setValue(Resource.error(response.message(), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // The same fixed message and -1 code as every other network method in this
                    // class, so one observer can treat all transport failures alike.
                    listProjects.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listProjects;
    }

    /**
     * The flow matches getData, but the request goes to listVendorFinalizedContracts. Its Invites
     * array is mapped to ProjectInvitedItem with the same Expose-only Gson settings.
     */
    public LiveData<Resource<ArrayList<ProjectInvitedItem>>> getFinalProjects(JsonObject params, final Context context) {
        MutableLiveData<Resource<ArrayList<ProjectInvitedItem>>> listProjects = new MutableLiveData<>();
        listProjects.setValue(Resource.loading(null));

        try {
            CallServer.get().getAPIName().listVendorFinalizedContracts(params).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            // A new Gson instance is built on each successful reply. No parser is
                            // shared between calls.
                            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                            ArrayList<ProjectInvitedItem> items = new ArrayList<>();

                            // A null or empty Invites array here also gives success with an empty
                            // list, not an error.
                            if (!response.body().get("Invites").isJsonNull() && response.body().getAsJsonArray("Invites").size() > 0) {
                                for (int i = 0; i < response.body().getAsJsonArray("Invites").size(); i++) {
                                    items.add(gson.fromJson(response.body().getAsJsonArray("Invites").get(i).getAsJsonObject(), ProjectInvitedItem.class));
                                }
                            }

                            // Observers of this method receive only success data mapped from
                            // Invites.
                            listProjects.setValue(Resource.success(items));
                        } else {
                            listProjects.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                        }
                    } else {
                        listProjects.setValue(Resource.error(response.message(), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    listProjects.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listProjects;
    }

    /**
     * The flow matches getData, but the request goes to listVendorAwaitingPaymentContracts, and
     * the result is still a list of ProjectInvitedItem.
     */
    public LiveData<Resource<ArrayList<ProjectInvitedItem>>> getProjectContracted(JsonObject params, final Context context) {
        MutableLiveData<Resource<ArrayList<ProjectInvitedItem>>> listProjects = new MutableLiveData<>();
        listProjects.setValue(Resource.loading(null));

        try {
            CallServer.get().getAPIName().listVendorAwaitingPaymentContracts(params).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                            ArrayList<ProjectInvitedItem> items = new ArrayList<>();

                            // With three entries in Invites, the loop runs for i = 0, 1 and 2, and
                            // the result list holds three items in the same order.
                            if (!response.body().get("Invites").isJsonNull() && response.body().getAsJsonArray("Invites").size() > 0) {
                                for (int i = 0; i < response.body().getAsJsonArray("Invites").size(); i++) {
                                    items.add(gson.fromJson(response.body().getAsJsonArray("Invites").get(i).getAsJsonObject(), ProjectInvitedItem.class));
                                }
                            }

                            listProjects.setValue(Resource.success(items));
                        } else {
                            listProjects.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                        }
                    } else {
                        // A non-2xx reply keeps its HTTP code, for example 404 or 500, alongside
                        // the reason phrase.
                        listProjects.setValue(Resource.error(response.message(), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    listProjects.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listProjects;
    }

    /**
     * The flow matches getData, but the request goes to listCompletedProjectsForVendor. The same
     * Invites parsing and error mapping apply.
     */
    public LiveData<Resource<ArrayList<ProjectInvitedItem>>> getCompletedProjects(JsonObject params, final Context context) {
        MutableLiveData<Resource<ArrayList<ProjectInvitedItem>>> listProjects = new MutableLiveData<>();
        listProjects.setValue(Resource.loading(null));

        try {
            CallServer.get().getAPIName().listCompletedProjectsForVendor(params).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                            ArrayList<ProjectInvitedItem> items = new ArrayList<>();

                            // The null check comes first, so an explicit JSON null is handled
                            // before getAsJsonArray is called.
                            if (!response.body().get("Invites").isJsonNull() && response.body().getAsJsonArray("Invites").size() > 0) {
                                for (int i = 0; i < response.body().getAsJsonArray("Invites").size(); i++) {
                                    items.add(gson.fromJson(response.body().getAsJsonArray("Invites").get(i).getAsJsonObject(), ProjectInvitedItem.class));
                                }
                            }

                            listProjects.setValue(Resource.success(items));
                        } else {
                            listProjects.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                        }
                    } else {
                        // As in the other list methods, an HTTP error puts no data into the
                        // Resource.
                        listProjects.setValue(Resource.error(response.message(), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    listProjects.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listProjects;
    }

    /**
     * Runs on the calling thread: it reads and parses a bundled asset, so the returned LiveData
     * already holds the final success or error. An observer that attaches afterwards sees only
     * that final value, not loading.
     */
    public LiveData<Resource<InviteDetailInvite>> getMeetingLabel(String mType, Context context) {
        MutableLiveData<Resource<InviteDetailInvite>> login = new MutableLiveData<>();
        login.setValue(Resource.loading(null));

        try {
            // The asset path is the pref_lan_name preference followed by
            // "/EnglishInitialVendor.json". For example, a preference of "es" opens
            // es/EnglishInitialVendor.json from the app's assets folder.
            final InputStream open = context.getAssets().open(PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            // The buffer is sized from available(), and the file is read with a single read call.
            // The stream is closed before the bytes are decoded.
            final byte[] buffer = new byte[open.available()];
            open.read(buffer);
            open.close();

            // The bytes are decoded as UTF-8, so the asset must be saved in that encoding for text
            // outside ASCII to come through correctly.
            final String jsonString = new String(buffer, "UTF-8");
            JsonObject parseJsonObjectFromString = Config.getParseJsonObjectFromString(jsonString);
            // Only the object under the Screen41 key is mapped. Other top-level keys in the file
            // are ignored.
            JsonObject object = parseJsonObjectFromString.get("Screen41").getAsJsonObject();
            // The same Expose-only Gson settings apply, so only InviteDetailInvite fields marked
            // @Expose are filled from that object.
            InviteDetailInvite objects = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create().fromJson(object, InviteDetailInvite.class);
            login.setValue(Resource.success(objects));
        } catch (IOException ex) {
            // Only IOException is caught. In that case the LiveData is returned holding an
            // error. Parse or mapping errors propagate to the caller instead.
            ex.printStackTrace();
            login.setValue(Resource.error(ex.getMessage(), null, -1, ex));
        }

        return login;
    }

    /**
     * Works like getMeetingLabel, reading EnglishVendorType.json from the language folder on the
     * calling thread. It builds a list instead of a single object.
     */
    public LiveData<Resource<ArrayList<VendorTypeItem>>> getVendorType(String mType, Context context) {
        MutableLiveData<Resource<ArrayList<VendorTypeItem>>> login = new MutableLiveData<>();
        login.setValue(Resource.loading(null));

        try {
            // Example: a preference of "es" opens es/EnglishVendorType.json.
            final InputStream open = context.getAssets().open(PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishVendorType.json");
            final byte[] buffer = new byte[open.available()];
            open.read(buffer);
            open.close();

            final String jsonString = new String(buffer, "UTF-8");
            JsonObject parseJsonObjectFromString = Config.getParseJsonObjectFromString(jsonString);
            // The file's top level must contain a Types array. Each element of that array becomes
            // one VendorTypeItem.
            JsonArray object = parseJsonObjectFromString.getAsJsonArray("Types");
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            ArrayList<VendorTypeItem> items = new ArrayList<>();

            // An empty Types array gives success with an empty list. With two entries the loop
            // runs for i = 0 and 1 and yields two items in file order.
            for (int i = 0; i < object.size(); i++) {
                items.add(gson.fromJson(object.get(i).getAsJsonObject(), VendorTypeItem.class));
            }

            login.setValue(Resource.success(items));
        } catch (IOException ex) {
            ex.printStackTrace();
            // As in getMeetingLabel, only an IOException is turned into an error Resource with
            // code -1. Other exceptions propagate to the caller.
            login.setValue(Resource.error(ex.getMessage(), null, -1, ex));
        }
        return login;
    }

    /**
     * Action call to acceptInviteByVendor. The caller gets no parsed object: success data is the
     * Status string itself, and errors follow the same mapping as the list methods.
     */
    public LiveData<Resource<String>> acceptInvite(JsonObject params, final Context context) {
        MutableLiveData<Resource<String>> listProjects = new MutableLiveData<>();
        listProjects.setValue(Resource.loading(null));

        try {
            CallServer.get().getAPIName().acceptInviteByVendor(params).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            // The data is Status read a second time, unchanged, so its original
                            // casing is kept. For example, a reply with Status "success" gives
                            // success("success").
                            listProjects.setValue(Resource.success(response.body().get("Status").getAsString()));
                        } else {
                            listProjects.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                        }
                    } else {
                        listProjects.setValue(Resource.error(response.message(), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    listProjects.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listProjects;
    }

    /**
     * The same action pattern, sent to rejectInviteByVendor. The caller gets Status on success,
     * and the server's Message or HTTP reason phrase on error.
     */
    public LiveData<Resource<String>> rejectInvite(JsonObject params, final Context context) {
        MutableLiveData<Resource<String>> listProjects = new MutableLiveData<>();
        listProjects.setValue(Resource.loading(null));

        try {
            CallServer.get().getAPIName().rejectInviteByVendor(params).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            // The value here is only the echoed Status. Any other fields in the
                            // reply body are not read.
                            listProjects.setValue(Resource.success(response.body().get("Status").getAsString()));
                        } else {
                            listProjects.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                        }
                    } else {
                        listProjects.setValue(Resource.error(response.message(), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    listProjects.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listProjects;
    }

    /**
     * The same action pattern, sent to acceptMeetingRequest with the caller's params passed
     * through unchanged.
     */
    public LiveData<Resource<String>> acceptMeeting(JsonObject params, final Context context) {
        MutableLiveData<Resource<String>> listProjects = new MutableLiveData<>();
        listProjects.setValue(Resource.loading(null));

        try {
            CallServer.get().getAPIName().acceptMeetingRequest(params).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            // The observer receives success holding the Status text once the
                            // server accepts the meeting request.
                            listProjects.setValue(Resource.success(response.body().get("Status").getAsString()));
                        } else {
                            listProjects.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                        }
                    } else {
                        listProjects.setValue(Resource.error(response.message(), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    listProjects.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listProjects;
    }

    /**
     * The same action pattern, sent to rejectMeetingRequest.
     */
    public LiveData<Resource<String>> rejectMeeting(JsonObject params, final Context context) {
        MutableLiveData<Resource<String>> listProjects = new MutableLiveData<>();
        listProjects.setValue(Resource.loading(null));

        try {
            CallServer.get().getAPIName().rejectMeetingRequest(params).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            listProjects.setValue(Resource.success(response.body().get("Status").getAsString()));
                        } else {
                            // A rejection that the server refuses in the body arrives as an error
                            // that keeps the 2xx HTTP code.
                            listProjects.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                        }
                    } else {
                        listProjects.setValue(Resource.error(response.message(), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    listProjects.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listProjects;
    }

    /**
     * The same action pattern, sent to vendorWantsToContract. No reply fields besides Status and
     * Message are read.
     */
    public LiveData<Resource<String>> contractVendor(JsonObject params, final Context context) {
        MutableLiveData<Resource<String>> listProjects = new MutableLiveData<>();
        listProjects.setValue(Resource.loading(null));

        try {
            CallServer.get().getAPIName().vendorWantsToContract(params).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            listProjects.setValue(Resource.success(response.body().get("Status").getAsString()));
                        } else {
                            listProjects.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                        }
                    } else {
                        // A non-2xx HTTP reply on this call gives an error Resource with the
                        // reason phrase and code, and the body is not read.
                        listProjects.setValue(Resource.error(response.message(), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    listProjects.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listProjects;
    }

    /**
     * The same action pattern, sent to acceptContractRequest. Like every network method here, it
     * returns at once with loading, and the final value is set on the main thread by the callback.
     */
    public LiveData<Resource<String>> acceptContract(JsonObject params, final Context context) {
        MutableLiveData<Resource<String>> listProjects = new MutableLiveData<>();
        listProjects.setValue(Resource.loading(null));

        try {
            CallServer.get().getAPIName().acceptContractRequest(params).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            listProjects.setValue(Resource.success(response.body().get("Status").getAsString()));
                        } else {
                            listProjects.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                        }
                    } else {
                        listProjects.setValue(Resource.error(response.message(), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Transport failure on this call: the Throwable is passed on with code -1 so
                    // the observer can separate it from server replies.
                    listProjects.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listProjects;
    }
}
