/*
 * Sends vendor profile and event updates to the server through the Retrofit API obtained from
 * CallServer and reports each outcome as a LiveData of Resource. Every request method builds a
 * fresh MutableLiveData, sets it to loading, enqueues one call and returns at once. The callback
 * later replaces that value with success or error. A 2xx reply whose Status equals "Success" in
 * any case is success; any other Status gives an error with the reply's Message, and a non-2xx
 * reply or a transport failure also gives an error. Three methods choose between two endpoints by
 * the stored pref_is_approved flag.
 */
package com.velmedex.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.base.utils.PrefUtils;
import com.base.utils.Resource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.velmedex.apis.CallServer;
import com.velmedex.model.CountiesItem;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds no per-call state; the only field is the shared instance, so one object serves every
 * caller and each returned LiveData belongs to the call that made it.
 */
public class UpdateEventRepo {
    /**
     * Created lazily by get() and kept for the life of the process.
     */
    private static UpdateEventRepo repo;

    /**
     * The first null check skips locking once the instance exists, and the second check inside the
     * class lock stops two threads that both saw null from each creating one.
     */
    public static UpdateEventRepo get() {
        if (repo == null) {
            synchronized (UpdateEventRepo.class) {
                if (repo == null) {
                    repo = new UpdateEventRepo();
                }
            }
        }

        return repo;
    }

    /**
     * Posts the given JSON to cancelChangeRequest unchanged; on success the value carries the
     * Status string from the reply, not anything from the request.
     */
    public LiveData<Resource<String>> cancelChangeRequest(JsonObject jsonObject, Context context) {

        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        // Set before enqueueing so an observer that attaches to the returned LiveData sees loading
        // until the reply arrives.
        data.setValue(Resource.loading(null));

        Call<JsonObject> call = CallServer.get().getAPIName().cancelChangeRequest(jsonObject);
        // enqueue runs the request off the calling thread and returns immediately, so the method
        // returns the LiveData while it still holds loading. setValue in the callbacks must run on
        // the main thread, so they rely on Retrofit delivering callbacks there.
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // isSuccessful covers HTTP 200 to 299 only; the JSON Status field is checked
                // separately because a 2xx reply can still carry a failed Status.
                if (response.isSuccessful()) {
                    // The comparison ignores case, so "Success", "SUCCESS" and "success" all count
                    // as success; the success value is that Status text as received, e.g.
                    // "SUCCESS".
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        data.setValue(Resource.success(response.body().get("Status").getAsString()));
                    } else {
                        // Example: a 200 reply with Status "Failed" and a Message gives an error
                        // holding that Message and code 200.
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }
                } else {
                    // Example: a 500 reply gives an error with the HTTP reason phrase from
                    // response.message() and code 500; the body is not read.
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached when no HTTP reply was obtained, such as a network failure; code -1
                // marks that case, the throwable is passed along and the message is the fixed
                // OptionItem.serverIssueFinal value.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }
    /**
     * Same flow and result handling as cancelChangeRequest, but the JSON goes to updateVendorAddr.
     */
    public LiveData<Resource<String>> address(JsonObject jsonObject, Context context) {

        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        Call<JsonObject> call = CallServer.get().getAPIName().updateVendorAddr(jsonObject);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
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
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }
    /**
     * Same flow as address, sending the JSON to updateVendorRadius.
     */
    public LiveData<Resource<String>> radius(JsonObject jsonObject, Context context) {

        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        Call<JsonObject> call = CallServer.get().getAPIName().updateVendorRadius(jsonObject);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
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
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }
    /**
     * Same flow as address, sending to updateVendorZip; only the Status string is returned on
     * success.
     */
    public LiveData<Resource<String>> zipcode(JsonObject jsonObject, Context context) {

        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        Call<JsonObject> call = CallServer.get().getAPIName().updateVendorZip(jsonObject);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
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
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }
    /**
     * Same flow as address, sending to updateVendorTimeZone.
     */
    public LiveData<Resource<String>> timeZone(JsonObject jsonObject, Context context) {

        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        Call<JsonObject> call = CallServer.get().getAPIName().updateVendorTimeZone(jsonObject);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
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
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }

    /**
     * Chooses the endpoint from the stored approval flag before sending: approved vendors go to
     * updateVendorCategory2, all others to updateVendorCategory. Both branches fill the same
     * LiveData with identical result handling, so callers see no difference apart from which
     * endpoint received the JSON.
     */
    public LiveData<Resource<String>> updatePrice(JsonObject jsonObject, Context context) {

        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        // false is passed as the default, so a vendor with no stored flag takes the else branch,
        // the same as an explicit false. The flag is read once here; a change after this point
        // does not affect the call already chosen.
        if (PrefUtils.getPrefBoolean(context, "pref_is_approved", false)) {
            Call<JsonObject> call = CallServer.get().getAPIName().updateVendorCategory2(jsonObject);
            call.enqueue(new retrofit2.Callback<JsonObject>() {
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
                    data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        } else {
            // Not-approved path; the reply is handled exactly as in the approved branch above.
            Call<JsonObject> call = CallServer.get().getAPIName().updateVendorCategory(jsonObject);
            call.enqueue(new retrofit2.Callback<JsonObject>() {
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
                    data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        }

        return data;
    }

    /**
     * Same endpoint choice as updatePrice: with pref_is_approved true the JSON goes to
     * updateEventTypePricingiOS2, otherwise to updateEventTypePricingiOS, and success carries only
     * the Status string.
     */
    public LiveData<Resource<String>> updateEventPrice(JsonObject jsonObject, Context context) {

        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        if (PrefUtils.getPrefBoolean(context, "pref_is_approved", false)) {
            Call<JsonObject> call = CallServer.get().getAPIName().updateEventTypePricingiOS2(jsonObject);
            call.enqueue(new retrofit2.Callback<JsonObject>() {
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
                    data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        } else {
            // Used when the flag is false or was never stored.
            Call<JsonObject> call = CallServer.get().getAPIName().updateEventTypePricingiOS(jsonObject);
            call.enqueue(new retrofit2.Callback<JsonObject>() {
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
                    data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        }

        return data;
    }

    /**
     * Same approval-based choice, between updateEventTypeParticipation2 and
     * updateEventTypeParticipation, but unlike the other methods success carries the whole reply
     * object, so callers can read any field the server returned next to Status.
     */
    public LiveData<Resource<JsonObject>> updateEvent(JsonObject jsonObject, Context context) {

        final MutableLiveData<Resource<JsonObject>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        // Read with a default of false, so only a stored true selects
        // updateEventTypeParticipation2.
        if (PrefUtils.getPrefBoolean(context, "pref_is_approved", false)) {
            Call<JsonObject> call = CallServer.get().getAPIName().updateEventTypeParticipation2(jsonObject);
            call.enqueue(new retrofit2.Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {

                            // The full body is passed on; e.g. a reply {"Status":"Success", ...}
                            // reaches the observer with all its keys intact.
                            data.setValue(Resource.success(response.body()));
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
        } else {
            Call<JsonObject> call = CallServer.get().getAPIName().updateEventTypeParticipation(jsonObject);
            call.enqueue(new retrofit2.Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            // Same full-body result as the approved branch.
                            data.setValue(Resource.success(response.body()));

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
        }

        // Returned while still loading, as with every other request method here.
        return data;

    }
    /**
     * Sends the JSON to listCountiesOfZip and turns the reply's Counties array into a list of
     * CountiesItem in array order.
     */
    public LiveData<Resource<ArrayList<CountiesItem>>> getListofCounty(JsonObject jsonObject, Context context) {

        final MutableLiveData<Resource<ArrayList<CountiesItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        Call<JsonObject> call = CallServer.get().getAPIName().listCountiesOfZip(jsonObject);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {

                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {

                        // A Gson built this way maps only fields marked @Expose and uses
                        // BooleanTypeAdapter for primitive boolean fields; a new instance is built
                        // on each successful reply.
                        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter
                                (boolean.class,
                                        new BooleanTypeAdapter()).create();
                        // An empty Counties array leaves this list empty, which is still delivered
                        // as success.
                        ArrayList<CountiesItem> lst = new ArrayList<>();
                        for (int i = 0; i < response.body().getAsJsonArray("Counties").size(); i++) {
                            // Each element must be a JSON object; element i becomes list entry i,
                            // so a reply with three counties yields a list of size three in the
                            // same order.
                            lst.add(gson.fromJson(response.body().getAsJsonArray("Counties").get(i)
                                    .getAsJsonObject(), CountiesItem.class));
                        }

                        // This replaces loading with the list; when Status is not Success no list
                        // is built and the Message is used instead.
                        data.setValue(Resource.success(lst));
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
        // Returned at once; until the callback runs, observers see only loading.
        return data;
    }
}
