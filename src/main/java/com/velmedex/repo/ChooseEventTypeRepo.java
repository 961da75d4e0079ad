/*
 * Reads two localized assets for choosing an event type: the screen's labels from
 * EnglishInitialVendor.json, and the list of event types from EnglishEventType.json. Both methods
 * parse synchronously and return a LiveData that already holds success or error. The event list is
 * reshaped for a spinner: display names and item objects sit side by side, and each starts with a
 * select-all entry.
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
import com.velmedex.model.ChooseEventTypeItem;
import com.velmedex.model.EventSpinnerItem;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ChooseEventTypeRepo {

    /**
     * Single instance shared by all callers.
     */
    private static ChooseEventTypeRepo repo;

    /**
     * Double-checked locking creates the instance once; afterwards no lock is taken.
     */
    public static ChooseEventTypeRepo get() {
        if (repo == null) {
            synchronized (ChooseEventTypeRepo.class) {
                if (repo == null) {
                    repo = new ChooseEventTypeRepo();
                }
            }
        }

        return repo;
    }

    /**
     * Maps the Screen2 object of the localized EnglishInitialVendor.json into a
     * ChooseEventTypeItem. The pref_lan_name preference picks the folder, and setValue requires
     * the main thread.
     */
    public LiveData<Resource<ChooseEventTypeItem>> getData(String value, Context context) {
        MutableLiveData<Resource<ChooseEventTypeItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        String json = null;
        try {
            InputStream is = context.getAssets().open(PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            JsonObject parseObject = jsonObject.get("Screen2").getAsJsonObject();
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                    .create();
            ChooseEventTypeItem item = gson.fromJson(parseObject, ChooseEventTypeItem.class);
            data.setValue(Resource.success(item));
        } catch (IOException ex) {
            ex.printStackTrace();
            data.setValue(Resource.error(ex.getMessage(), null, -1, ex));
        }
        return data;
    }

    /**
     * Builds spinner data from the Types array of the localized EnglishEventType.json. Only
     * IOException is caught, so a missing Types key or a non-object element reaches the caller.
     */
    public LiveData<Resource<ArrayList<EventSpinnerItem>>> getAllEvent(String value, Context context) {
        MutableLiveData<Resource<ArrayList<EventSpinnerItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        String json = null;
        try {
            InputStream is = context.getAssets().open(PrefUtils.getPrefString(context, "pref_lan_name", "") + "/EnglishEventType.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            JsonArray parseObject = jsonObject.getAsJsonArray("Types");
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                    .create();

            // One slot more than the number of types, because index 0 holds the select-all label:
            // three types give an array of length 4.
            String[] eventArr = new String[parseObject.size() + 1];
            ArrayList<EventSpinnerItem> mainData = new ArrayList<>();
            ArrayList<ChooseEventTypeItem> eventList = new ArrayList<>();
            eventArr[0] = OptionItem.selectAllFinal;
            // The select-all entry uses id "-1", so it sits at index 0 of eventList just as its
            // label does in eventArr.
            eventList.add(new ChooseEventTypeItem("-1", OptionItem.selectAllFinal));
            // i and j always move together, so type i lands at index i+1 in both eventArr and
            // eventList. This keeps a spinner position k pointing at eventList.get(k).
            for (int i = 0, j = 0; i < parseObject.size(); i++, j++) {
                ChooseEventTypeItem item = gson.fromJson(parseObject.get(i).getAsJsonObject(), ChooseEventTypeItem.class);
                eventArr[j + 1] = item.getEventName();
                eventList.add(item);
            }
            // The result list always holds exactly one EventSpinnerItem, which wraps both parallel
            // collections.
            mainData.add(new EventSpinnerItem(eventArr, eventList));
            data.setValue(Resource.success(mainData));
        } catch (IOException ex) {
            ex.printStackTrace();
            data.setValue(Resource.error(ex.getMessage(), null, -1, ex));
        }
        return data;
    }
}
