/*
 * Supplies the settings screen and the vendor auto-reply text. getData turns the Screen17 labels
 * from the language asset into an ordered list of SettingItem rows. It picks a fourteen-row or a
 * seven-row list from the pref_is_approved preference, and in the approved case lets
 * FingerPrintUtil add one more row through its callback. updateSignature and getSignature send a
 * JSON request to the updateVendorAutoReply and getVendorAutoReply endpoints and deliver the
 * outcome later from the Retrofit callback. Every method returns a new LiveData that starts as
 * loading; get() provides the single shared instance.
 */
package com.velmedex.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.base.Config;
import com.base.utils.PrefUtils;
import com.base.utils.Resource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.velmedex.apis.CallServer;
import com.velmedex.model.OptionItem;
import com.velmedex.model.SettingItem;
import com.velmedex.utils.BooleanTypeAdapter;
import com.velmedex.utils.FingerPrintUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingRepo {
    /**
     * Shared instance, created on the first get().
     */
    private static SettingRepo repo;

    public static SettingRepo get() {
        if (repo == null) {
            synchronized (SettingRepo.class) {
                if (repo == null) {
                    repo = new SettingRepo();
                }
            }
        }
        return repo;
    }

    /**
     * Each SettingItem pairs a label from the Screen17 asset section with a numeric id; the order
     * of the add calls, not id order, decides where a row sits in the list.
     */
    public LiveData<Resource<ArrayList<SettingItem>>> getData(String startDate, Context context) {
        MutableLiveData<Resource<ArrayList<SettingItem>>> data = new MutableLiveData<>();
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
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
            Gson gson = gsonBuilder.create();
            ArrayList<SettingItem> itemsList = new ArrayList<>();
            // Screen17 is parsed once, and its getters supply every label below; Step12 is used
            // twice, for row 13 and inside row 12.
            SettingItem settingItem = gson.fromJson(jsonObject.get("Screen17").getAsJsonObject(), SettingItem.class);

            FirebaseAuth.getInstance().getCurrentUser().getProviderData();
            // On IOException the LiveData gets an error. setValue requires the main thread.
            if (PrefUtils.getPrefBoolean(context, "pref_is_approved", false)) {
                // In the approved list the ids run 1, 2, 13, 3, 4, 5, 11, 12, 14, 6, 7, 8, 9, 10,
                // which puts row 13 straight after row 2.
                itemsList.add(new SettingItem(settingItem.getTitle(), 1));
                itemsList.add(new SettingItem(settingItem.getStep1(), 2));
                itemsList.add(new SettingItem(settingItem.getStep12(), 13));
                itemsList.add(new SettingItem(settingItem.getStep2(), 3));
                itemsList.add(new SettingItem(settingItem.getStep3(), 4));
                itemsList.add(new SettingItem(settingItem.getStep4(), 5));
                itemsList.add(new SettingItem(settingItem.getStep10(), 11));
                // Row 12 joins two labels with a colon, so labels A and B give the text A:B.
                itemsList.add(new SettingItem(settingItem.getStep11() + ":" + settingItem.getStep12(), 12));
                itemsList.add(new SettingItem(settingItem.getStep13(), 14));
                itemsList.add(new SettingItem(settingItem.getStep5(), 6));
                itemsList.add(new SettingItem(settingItem.getStep6(), 7));
                itemsList.add(new SettingItem(settingItem.getStep7(), 8));
                itemsList.add(new SettingItem(settingItem.getStep8(), 9));
                itemsList.add(new SettingItem(settingItem.getStep9(), 10));
                // Inserts the fingerprint entry when the check reports "validation"
                FingerPrintUtil fingerPrintUtil = new FingerPrintUtil(context, (valData, val) -> {
                    if (valData.equalsIgnoreCase("validation")) {
                        // Index 10 puts this row after the id 6 row and before the id 7 row. The
                        // approved list already holds 14 rows, so the index is in range.
                        itemsList.add(10, new SettingItem(settingItem.getStep14(), 15));
                    }
                });
                // The check starts with true only after all 14 rows exist; the success value is
                // posted after this call returns and holds the same list object the callback
                // writes into.
                fingerPrintUtil.checkFingerPrintSetting(true);
                data.setValue(Resource.success(itemsList));
            } else {
                // Without approval, rows 4, 5, 6, 11, 12, 13, 14 and 15 are left out.
                itemsList.add(new SettingItem(settingItem.getTitle(), 1));
                // The short list's ids run 1, 2, 3, 7, 8, 9, 10 in that order.
                itemsList.add(new SettingItem(settingItem.getStep1(), 2));
                itemsList.add(new SettingItem(settingItem.getStep2(), 3));
                itemsList.add(new SettingItem(settingItem.getStep6(), 7));
                itemsList.add(new SettingItem(settingItem.getStep7(), 8));
                itemsList.add(new SettingItem(settingItem.getStep8(), 9));
                itemsList.add(new SettingItem(settingItem.getStep9(), 10));
                data.setValue(Resource.success(itemsList));
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Only an I/O failure on the asset lands here; it reports code -1 with the exception
            // attached.
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }

    /**
     * Sends the auto-reply update request. On a Success status the LiveData's payload is the
     * Status string itself; otherwise the error text is the body's Message or the HTTP reason
     * phrase.
     */
    public LiveData<Resource<String>> updateSignature(JsonObject request, Context mContext) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        CallServer.get().getAPIName().updateVendorAutoReply(request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        // Status is matched ignoring case, so the payload keeps the server's own
                        // casing, for example SUCCESS.
                        data.setValue(Resource.success(response.body().get("Status").getAsString()));
                    } else {
                        data.setValue(Resource.error((response.body().get("Message").getAsString()), null, response.code(), null));
                    }
                } else {
                    data.setValue(Resource.error((response.message()), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network-level failure: fixed server-issue text, code -1, throwable attached.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }
    /**
     * Fetches the stored auto-reply text; the result starts as loading and is replaced inside the
     * Retrofit callback.
     */
    public LiveData<Resource<String>> getSignature(JsonObject request, Context mContext) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        CallServer.get().getAPIName().getVendorAutoReply(request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        // A JSON null TextMessage becomes an empty string, so a null value yields
                        // success with an empty string instead of a null payload.
                        data.setValue(Resource.success(!response.body().get("TextMessage").isJsonNull() ?response.body().get("TextMessage").getAsString():""));
                    } else {
                        data.setValue(Resource.error((response.body().get("Message").getAsString()), null, response.code(), null));
                    }
                } else {
                    // A non-2xx reply reports the HTTP reason phrase and status code.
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
}
