package com.velmedex.utils;

import android.content.Context;
import android.text.TextUtils;

import com.base.Config;
import com.base.utils.PrefUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velmedex.interfaces.PrefKeys;

/**
 * Collects the vendor set-up answers, one key per step, in a single JSON object kept in the
 * preference "pref_initial_json", and builds the request bodies from it. Each key constant is the
 * JSON key its answer is stored and sent under.
 */
public class SaveInertialJsonArray {

    /** [{EventTypeId, Name}] */
    public static final String jsonObjectEvent = "EventTypes";
    /** [{VendorTypeId, Name, PricingType}] */
    public static final String jsonObjectCategory = "VendorTypes";
    /** [{VendorTypeId, Question:[{Id, Value}], EventsQuestion:[{Id, Value, EventTypeId}]}] */
    public static final String jsonObjectPrice = "PricingData";
    public static final String jsonObjectZip = "Zip";
    public static final String jsonObjectRadius = "Radius";
    public static final String jsonObjectTimeZone = "TimeZone";
    /** Base64 text (Config.encodeString). */
    public static final String jsonObjectBusinessName = "BusinessName";
    public static final String jsonObjectBusinessEmail = "Email";
    /** Base64 text (Config.encodeString). */
    public static final String jsonObjectBusinessDescription = "BusinessDetail";

    private static final String SCREEN_TYPE = "ScreenType";

    public SaveInertialJsonArray() {
    }

    /**
     * Stores one answer under key: the array if given, else the text, else the object; with all
     * three null the key is removed. screenType is kept under "ScreenType" for this device only.
     */
    public void saveJson(Context context, String key, JsonArray array, String value, JsonObject object, int screenType) {
        JsonObject json = getSavedJson(context);
        if (array != null) {
            json.add(key, array);
        } else if (value != null) {
            json.addProperty(key, value);
        } else if (object != null) {
            json.add(key, object);
        } else {
            json.remove(key);
        }
        json.addProperty(SCREEN_TYPE, screenType);
        PrefUtils.setPrefString(context, PrefKeys.PREF_INITIAL_JSON, json.toString());
    }

    /**
     * Body of LogInVendorInitialDetails: every saved answer (the caller adds VendorId and drops
     * ScreenType).
     */
    public JsonObject getJsonObjectForLoginVendor(Context context) {
        return getSavedJson(context);
    }

    /**
     * Body of updateVendorCategory(2): the saved event types, categories and prices with the
     * vendor and language ids.
     */
    public JsonObject getUpdatePriceJson(Context context) {
        JsonObject saved = getSavedJson(context);
        JsonObject body = new JsonObject();
        body.addProperty("VendorId", PrefUtils.getPrefString(context, PrefKeys.PREF_USER_ID, ""));
        body.addProperty("LanguageId", PrefUtils.getPrefString(context, PrefKeys.PREF_LAN_ID, ""));
        String[] keys = {jsonObjectEvent, jsonObjectCategory, jsonObjectPrice};
        for (String key : keys) {
            if (saved.has(key)) {
                body.add(key, saved.get(key));
            }
        }
        return body;
    }

    /**
     * A fresh copy of the saved object, or an empty one when nothing is saved yet.
     */
    private JsonObject getSavedJson(Context context) {
        String json = PrefUtils.getPrefString(context, PrefKeys.PREF_INITIAL_JSON, "");
        return TextUtils.isEmpty(json) ? new JsonObject() : Config.getParseJsonObjectFromString(json);
    }
}
