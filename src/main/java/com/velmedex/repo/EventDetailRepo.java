/*
 * Serves an invite-detail screen with two kinds of data: label blocks read from the bundled
 * language JSON asset, and server calls made through CallServer's API and run asynchronously with
 * Retrofit. Every data method returns a new LiveData, sets it to loading, and then sets it to one
 * outcome. Server replies are mapped in three ways. A transport failure gives a fixed server-issue
 * text with code -1. A non-2xx reply gives the HTTP message and code. A 2xx reply is judged by its
 * "Status" field. The shared instance from get() holds no other state.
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
import com.velmedex.model.ContractItem;
import com.velmedex.model.InviteDetailInvite;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventDetailRepo {

    /**
     * The shared instance, created lazily by get() and reused for all later calls.
     */
    private static EventDetailRepo repo;

    public static EventDetailRepo get() {
        // The outer check avoids taking the class lock once the instance exists. The second check,
        // made under the lock, keeps two threads that both saw null from creating two instances.
        if (repo == null) {
            synchronized (EventDetailRepo.class) {
                if (repo == null) {
                    repo = new EventDetailRepo();
                }
            }
        }
        return repo;
    }

    /**
     * Fetches the contracts of an invite and passes the caller's body through unchanged. When the
     * status is success, each element of the "ContractItems" array becomes a ContractItem, added
     * to the list in array order.
     */
    public LiveData<Resource<ArrayList<ContractItem>>> getInviteContract(JsonObject jsonObject, Context context) {
        MutableLiveData<Resource<ArrayList<ContractItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            // If building or enqueuing the call throws, the exception is only printed and the
            // returned LiveData stays at loading.
            CallServer.get().getAPIName().getInviteContract(jsonObject).enqueue(new Callback<JsonObject>() {
                // setValue must be called on the main thread, so the callbacks that Retrofit
                // delivers here have to arrive on it.
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        // Status is compared ignoring case, so "SUCCESS" and "success" both count.
                        // Any other value reports the body's "Message" together with the 2xx HTTP
                        // code.
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                            ArrayList<ContractItem> list = new ArrayList<>();
                            // An empty "ContractItems" array still ends in success, with an empty
                            // list.
                            for (int i=0; i<response.body().getAsJsonArray("ContractItems").size(); i++) {
                                ContractItem item = gson.fromJson(response.body().getAsJsonArray("ContractItems").get(i).getAsJsonObject(), ContractItem.class);
                                list.add(item);
                            }
                            data.setValue(Resource.success(list));
                        } else {
                            data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                        }
                    } else {
                        // A non-2xx reply carries the HTTP status message and code, for example
                        // 404 with its reason text.
                        data.setValue(Resource.error(response.message(), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Network and conversion failures all use the shared server-issue text and
                    // code -1, and keep the throwable for the observer.
                    data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Fetches the details of an invite. On success, only the "InviteInfo" object inside the body
     * is mapped into an InviteDetailInvite, and the rest of the reply is ignored.
     */
    public LiveData<Resource<InviteDetailInvite>> getData(JsonObject jsonObject, Context context) {
        MutableLiveData<Resource<InviteDetailInvite>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        // An exception thrown while the call is set up is printed, and the LiveData is left at
        // loading.
        try {
            CallServer.get().getAPIName().getInviteDetails(jsonObject).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                            InviteDetailInvite item = gson.fromJson(response.body().get("InviteInfo").getAsJsonObject(), InviteDetailInvite.class);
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
     * Reads the "Screen42" label block from the language asset into an InviteDetailInvite. An
     * IOException posts an error.
     */
    public LiveData<Resource<InviteDetailInvite>> getCancelContractLabel(String url, Context context) {
        MutableLiveData<Resource<InviteDetailInvite>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            InputStream inputStream = context.getAssets().open(PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, "UTF-8");
            // A missing "Screen42" key makes getAsJsonObject throw a NullPointerException, which
            // escapes because only IOException is caught.
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json).get("Screen42").getAsJsonObject();
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            data.setValue(Resource.success(gson.fromJson(jsonObject, InviteDetailInvite.class)));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }

    /**
     * Reads the "Screen22" block of the same asset into an InviteDetailInvite, the same type that
     * getData fills from the server. Loading and the result are set synchronously, so call this on
     * the main thread.
     */
    public LiveData<Resource<InviteDetailInvite>> getLablesData(String url, Context context) {
        MutableLiveData<Resource<InviteDetailInvite>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            InputStream inputStream = context.getAssets().open(PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, "UTF-8");
            // The file is parsed in full each time; only the "Screen22" block is mapped, and the
            // other blocks are discarded.
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json).get("Screen22").getAsJsonObject();
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            data.setValue(Resource.success(gson.fromJson(jsonObject, InviteDetailInvite.class)));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }


    /**
     * Finalizes a contract. First, "LanguageId" from the "pref_lan_id" preference is written into
     * the caller's body. This changes the passed object and replaces any LanguageId it already
     * had. On success, the Resource holds the Status text itself, for example "Success".
     */
    public LiveData<Resource<String>> approve(JsonObject body, Context context) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        body.addProperty("LanguageId", PrefUtils.getPrefString(context, "pref_lan_id", ""));
        CallServer.get().getAPIName().finalizeContract(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        // The success value is the server's own Status string, so its letter case
                        // follows the reply rather than the literal it was compared with.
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
     * Marks a project completed. Like approve, it adds "LanguageId" to the caller's body before
     * sending and reports success with the returned Status string.
     */
    public LiveData<Resource<String>> complete(JsonObject body, Context context) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        body.addProperty("LanguageId", PrefUtils.getPrefString(context, "pref_lan_id", ""));
        // Enqueue runs outside any try block here, so an exception while setting up the call
        // propagates to the caller instead of leaving the LiveData at loading.
        CallServer.get().getAPIName().markProjectCompleted(body).enqueue(new Callback<JsonObject>() {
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
     * Uploads a contract. Unlike approve, complete and decline, it sends the body without adding a
     * "LanguageId".
     */
    public LiveData<Resource<String>> upload(JsonObject body, Context context) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        CallServer.get().getAPIName().uploadContractByVendor(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // The same three-way outcome applies: a success Status yields the Status text,
                    // another Status yields the server's "Message", and a non-2xx reply yields the
                    // HTTP message.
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
     * Updates a contract using the body as given. The outcome mapping is the same as upload's, and
     * only the endpoint differs.
     */
    public LiveData<Resource<String>> update(JsonObject body, Context context) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        CallServer.get().getAPIName().updateContractByVendor(body).enqueue(new Callback<JsonObject>() {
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
     * Reads the status detail of an invite. On success, the Resource carries the body's
     * "TextMessage" string rather than the Status value, so observers receive display text.
     */
    public LiveData<Resource<String>> statusDetail(JsonObject body, Context context) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        CallServer.get().getAPIName().getInviteStatusDetail(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        data.setValue(Resource.success(response.body().get("TextMessage").getAsString()));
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
     * Cancels a contract, sending the caller's body unchanged. On success, the Resource holds the
     * Status text.
     */
    public LiveData<Resource<String>> cancelContract(JsonObject body, Context context) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        CallServer.get().getAPIName().vendorCancelsContract(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // A 2xx reply whose Status is not success is reported as an error whose
                    // message comes from the server's "Message" field.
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
     * Declines a contract after adding "LanguageId" to the caller's body, as approve and complete
     * do. A Status other than success yields the server's "Message" with the HTTP code.
     */
    public LiveData<Resource<String>> decline(JsonObject body, Context context) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        body.addProperty("LanguageId", PrefUtils.getPrefString(context, "pref_lan_id", ""));
        CallServer.get().getAPIName().declineContractByVendor(body).enqueue(new Callback<JsonObject>() {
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
}
