/*
 * Fetches suggested-event types and suggested events from the server and exposes each result as
 * LiveData wrapped in Resource. Each method sets loading at once, starts an asynchronous Retrofit
 * call through CallServer and returns before the reply comes back. The callback then replaces
 * loading with a success list or an error. Both methods follow the same three-way split on the
 * reply, so a change to that logic belongs in both.
 */
package com.velmedex.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.base.utils.Resource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.velmedex.apis.CallServer;
import com.velmedex.model.EventItem;
import com.velmedex.model.OptionItem;
import com.velmedex.model.SuggestedEventsItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuggestedEventsRepo {

    private static SuggestedEventsRepo repo;

    public static SuggestedEventsRepo get() {
        if (repo == null) {
            synchronized (SuggestedEventsRepo.class) {
                if (repo == null) {
                    repo = new SuggestedEventsRepo();
                }
            }
        }
        return repo;
    }

    /**
     * The request body jsonObject is sent as is. The returned LiveData first holds loading, then
     * exactly one later value if the callback completes normally.
     */
    public LiveData<Resource<ArrayList<SuggestedEventsItem>>> getData(JsonObject jsonObject, Context mContext) {
        MutableLiveData<Resource<ArrayList<SuggestedEventsItem>>> data = new MutableLiveData<>();

        data.setValue(Resource.loading(null));

        ArrayList<SuggestedEventsItem> arrSuggestedEventsTypesItems = new ArrayList<>();

        // enqueue runs the request in the background. Because setValue is used in the callback,
        // the callback must arrive on the main thread.
        CallServer.get().getAPIName().listSuggestedEventsType(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // Status is compared without regard to case, so "success" and "SUCCESS" both
                    // count. If the body is null, or Status or the array key is missing, a
                    // NullPointerException is thrown here and the value stays loading.
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        // Success
                        Gson parser = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                        //region parse the List<SuggestedEventsItem>
                        ArrayList<SuggestedEventsItem> arrSuggestedEventsTypesItems = new ArrayList<>();
                        // The list keeps the server's order, and an empty array yields a success
                        // with an empty list. Each element must be a JSON object, otherwise
                        // getAsJsonObject throws.
                        for (int index = 0; index < response.body().getAsJsonArray("SuggestedEventsTypes").size(); index++) {
                            arrSuggestedEventsTypesItems.add(parser.fromJson(response.body().getAsJsonArray("SuggestedEventsTypes").get(index).getAsJsonObject(), SuggestedEventsItem.class));
                        }
                        //endregion

                        data.setValue(Resource.success(arrSuggestedEventsTypesItems));
                    } else {
                        // Failure
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }
                } else {
                    // A non-2xx reply uses the HTTP status message and code and does not read the
                    // body.
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure, such as no connection, gets the shared server-issue text,
                // code -1 and the Throwable, so observers can tell it apart from HTTP errors.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });

        return data;
    }

    /**
     * Same flow as getData, but it calls listSuggestedEvents and reads the Events array into
     * EventItem objects.
     */
    public LiveData<Resource<ArrayList<EventItem>>> events(JsonObject jsonObject, Context mContext) {
        MutableLiveData<Resource<ArrayList<EventItem>>> data = new MutableLiveData<>();

        data.setValue(Resource.loading(null));

        ArrayList<EventItem> arrEventItems = new ArrayList<>();

        CallServer.get().getAPIName().listSuggestedEvents(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        // Success
                        Gson parser = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                        //region parse the List<EventItem>
                        ArrayList<EventItem> arrEvents = new ArrayList<>();
                        for (int index = 0; index < response.body().getAsJsonArray("Events").size(); index++) {
                            arrEvents.add(parser.fromJson(response.body().getAsJsonArray("Events").get(index).getAsJsonObject(), EventItem.class));
                        }
                        //endregion

                        data.setValue(Resource.success(arrEvents));
                    } else {
                        // Failure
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
