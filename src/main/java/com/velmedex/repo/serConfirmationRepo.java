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
import com.velmedex.model.UserConfirmationItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;

public class serConfirmationRepo {
    private static serConfirmationRepo repo;

    public static serConfirmationRepo get() {
        if (repo == null) {
            synchronized (serConfirmationRepo.class) {
                if (repo == null) {
                    repo = new serConfirmationRepo();
                }
            }
        }

        return repo;
    }

    /**
     * Works like VendorTypeDetailRepo.getData. The asset is read on the calling thread and success
     * is set before returning. On IOException the stack trace is printed and the LiveData is set to
     * an error.
     */
    public LiveData<Resource<UserConfirmationItem>> getData(String optionValue, Context context) {
        final MutableLiveData<Resource<UserConfirmationItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            InputStream is;
            is = context.getAssets().open(PrefUtils.getPrefString(context, "pref_lan_name", "") + "/" +
                    "EnglishInitialVendor.json");

            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer into a string.
            String text = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(text);
            JsonObject jsonObject1 = jsonObject.get("Screen45").getAsJsonObject();


            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class,
                    new BooleanTypeAdapter()).create();
            UserConfirmationItem item = gson.fromJson(jsonObject1, UserConfirmationItem.class);
            data.setValue(Resource.success(item));


        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }
}
