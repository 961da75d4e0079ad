/*
 * Serves the calendar screens. It lists calendar types and entries from the server, adds, edits
 * and deletes them, and loads two screens' labels from a localized asset. Every method returns a
 * new LiveData that is set to loading first, then replaced by exactly one success or error
 * Resource. Server calls resolve in Retrofit callbacks, while asset reads resolve before the
 * method returns. Server replies pass an HTTP check and then a case-insensitive Status check.
 * Message becomes the error text, and the error code is -1 for transport or asset failures. Entry
 * dates are normalized here, so callers receive a yyyy-MM-dd date on each entry.
 */
package com.velmedex.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.base.Config;
import com.base.utils.PrefUtils;
import com.base.utils.Resource;
import com.base.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.velmedex.apis.CallServer;
import com.velmedex.model.CalendarItem;
import com.velmedex.model.CalendarTypeItem;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalendarRepo {

    /**
     * Single shared instance, created on first use by get().
     */
    private static CalendarRepo repo;

    /**
     * Double-checked locking keeps at most one instance even when two threads call this at once;
     * after creation no lock is taken.
     */
    public static CalendarRepo get() {
        if (repo == null) {
            synchronized (CalendarRepo.class) {
                if (repo == null) {
                    repo = new CalendarRepo();
                }
            }
        }

        return repo;
    }

    /**
     * Lists the vendor's calendar types from the ListOfCalenderTypes array, spelled as the server
     * sends it, in server order. An empty array gives success with an empty list. setValue is
     * used, so the call must start on the main thread.
     */
    public LiveData<Resource<ArrayList<CalendarTypeItem>>> getCalendarType(JsonObject list, Context context) {
        MutableLiveData<Resource<ArrayList<CalendarTypeItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        ArrayList<CalendarTypeItem> dataList = new ArrayList<>();

        CallServer.get().getAPIName().listVendorCalendarTypes(list).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // "Success" in any letter case is accepted; any other Status goes to the error
                    // branch with the body's Message.
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        Gson gson = new GsonBuilder()
                                .excludeFieldsWithoutExposeAnnotation()
                                .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                                .create();

                        ArrayList<CalendarTypeItem> mainDataList = new ArrayList<>();

                        // Each element is mapped on its own, with only @Expose fields filled and
                        // booleans read through BooleanTypeAdapter.
                        for (int i = 0; i < response.body().getAsJsonArray("ListOfCalenderTypes").size(); i++) {
                            CalendarTypeItem item = gson.fromJson(response.body().getAsJsonArray("ListOfCalenderTypes").get(i).getAsJsonObject(), CalendarTypeItem.class);
                            mainDataList.add(item);
                        }
                        data.setValue(Resource.success(mainDataList));
                    } else {
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }
                } else {
                    // Non-2xx reply: HTTP reason phrase and code.
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failure: fixed message, code -1, and the throwable for logging.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }

    /**
     * Lists calendar entries from ListOfCalendar and fills each entry's date field from its
     * fromDate before the list is posted. Callers therefore get a day-only date for grouping
     * without parsing anything themselves.
     */
    public LiveData<Resource<ArrayList<CalendarItem>>> getData(JsonObject object, Context context) {
        MutableLiveData<Resource<ArrayList<CalendarItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        ArrayList<CalendarItem> dataList = new ArrayList<>();

        CallServer.get().getAPIName().listVendorCalendarData(object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        Gson gson = new GsonBuilder()
                                .excludeFieldsWithoutExposeAnnotation()
                                .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                                .create();

                        ArrayList<CalendarItem> mainDataList = new ArrayList<>();

                        for (int i = 0; i < response.body().getAsJsonArray("ListOfCalendar").size(); i++) {
                            CalendarItem item = gson.fromJson(response.body().getAsJsonArray("ListOfCalendar").get(i).getAsJsonObject(), CalendarItem.class);
                            // fromDate must match MM/dd/yyyy hh:mm:ss a: month, day and year, then
                            // 12-hour time with an AM/PM marker. All-day entries are parsed with
                            // TimeUtils.getDateTime and others with TimeUtils.getLocalDateTime. In
                            // both cases the result's milliseconds are reformatted as yyyy-MM-dd,
                            // so the time of day is dropped.
                            if (item.isAllDay()) {
                                item.setDate(TimeUtils.formatDateTime("yyyy-MM-dd",
                                        TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a",
                                                item.getFromDate()).getMillis()));

                            } else {
                                // Same pattern and output format as the all-day branch; only the
                                // parsing helper differs.
                                item.setDate(TimeUtils.formatDateTime("yyyy-MM-dd",
                                        TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a",
                                                item.getFromDate()).getMillis()));
                            }
                            // Entries keep the server's order; nothing here sorts or filters them.
                            mainDataList.add(item);
                        }
                        data.setValue(Resource.success(mainDataList));
                    } else {
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }
                } else {
                    // HTTP-level failure leaves no partial list; only the error is posted.
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failure reported with the shared fixed message and -1.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }

    /**
     * Loads the labels for the calendar screen from the Screen25 object of the localized
     * EnglishInitialVendor.json. The folder comes from the pref_lan_name preference, so "es" opens
     * es/EnglishInitialVendor.json. The result arrives before the method returns.
     */
    public LiveData<Resource<CalendarItem>> getLabel(String value, Context context) {
        MutableLiveData<Resource<CalendarItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        String json = null;
        try {
            InputStream is = context.getAssets().open(PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            // The whole asset goes into one buffer sized by available() and is decoded as UTF-8
            // before parsing.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            JsonObject parseObject = jsonObject.get("Screen25").getAsJsonObject();
            // Same Gson settings as the server readers, so a CalendarItem maps the same whether it
            // comes from labels or from data.
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                    .create();
            CalendarItem item = gson.fromJson(parseObject, CalendarItem.class);
            // Only IOException is handled below; a missing Screen25 key makes get() return null
            // and the exception reaches the caller.
            data.setValue(Resource.success(item));
        } catch (IOException ex) {
            // A read failure posts an error value.
            ex.printStackTrace();
            // The message and exception of the IOException are passed through, with code -1.
            data.setValue(Resource.error(ex.getMessage(), null, -1, ex));
        }
        return data;
    }

    /**
     * Creates a calendar type and, on success, yields the reply's ID field as a string, for
     * example the identifier the server assigned.
     */
    public LiveData<Resource<String>> addCalendarType(JsonObject object, Context context) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        ArrayList<String> dataList = new ArrayList<>();

        CallServer.get().getAPIName().addVendorCalendarType(object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        // ID is read only on success; failure replies need not carry it.
                        data.setValue(Resource.success(response.body().get("ID").getAsString()));
                    } else {
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }

                } else {
                    // Non-2xx reply: HTTP reason phrase and code.
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failure: fixed message and -1.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }

    /**
     * Loads the calendar-type screen's labels from the Screen26 object of the same localized
     * asset, as a CalendarTypeItem.
     */
    public LiveData<Resource<CalendarTypeItem>> getTypeLabel(String value, Context context) {
        MutableLiveData<Resource<CalendarTypeItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        String json = null;
        try {
            // The folder is taken from the pref_lan_name preference, as in getLabel.
            InputStream is = context.getAssets().open(PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            JsonObject parseObject = jsonObject.get("Screen26").getAsJsonObject();
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                    .create();
            // Only @Expose fields are filled; booleans go through BooleanTypeAdapter.
            CalendarTypeItem item = gson.fromJson(parseObject, CalendarTypeItem.class);
            data.setValue(Resource.success(item));
        } catch (IOException ex) {
            ex.printStackTrace();
            // A read failure posts the exception's message with code -1.
            data.setValue(Resource.error(ex.getMessage(), null, -1, ex));
        }
        return data;
    }

    /**
     * Adds a calendar entry. Success carries only the literal "success", since no field of the
     * reply is read.
     */
    public LiveData<Resource<String>> addCustomerCalendar(JsonObject object, Context context) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        ArrayList<String> dataList = new ArrayList<>();

        CallServer.get().getAPIName().addVendorCalendar(object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // Case-insensitive Status check; otherwise the server's Message is reported
                    // with the HTTP code.
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        data.setValue(Resource.success("success"));
                    } else {
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }

                } else {
                    // HTTP-level failure: reason phrase and code.
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failure: fixed message and -1.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }

    /**
     * Sends an edited calendar entry; as with adding, success carries just "success".
     */
    public LiveData<Resource<String>> editCustomerCalendar(JsonObject object, Context context) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        ArrayList<String> dataList = new ArrayList<>();

        CallServer.get().getAPIName().editVendorCalendar(object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        // Nothing from the reply body is read beyond Status.
                        data.setValue(Resource.success("success"));
                    } else {
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }

                } else {
                    // Non-2xx reply: HTTP reason phrase and code.
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failure: fixed message and -1.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }

    /**
     * Deletes a calendar entry named by the request body, and signals success with "success".
     */
    public LiveData<Resource<String>> deleteCalendar(JsonObject object, Context context) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        ArrayList<String> dataList = new ArrayList<>();

        CallServer.get().getAPIName().deleteVendorCalendar(object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        data.setValue(Resource.success("success"));
                    } else {
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }

                } else {
                    // Non-2xx reply: HTTP reason phrase and code.
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failure: fixed message and -1.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }

    /**
     * Deletes a calendar type. The result is the same "success" string or an error, shaped as in
     * the other write calls.
     */
    public LiveData<Resource<String>> deleteCalendarType(JsonObject object, Context context) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        ArrayList<String> dataList = new ArrayList<>();

        CallServer.get().getAPIName().deleteVendorCalendarType(object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        data.setValue(Resource.success("success"));
                    } else {
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }

                } else {
                    // Non-2xx reply: HTTP reason phrase and code.
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failure: fixed message and -1.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }

}
