/*
 * Builds the screens for entering vendor prices. Label sets come from numbered sections of the
 * language's bundled EnglishInitialVendor.json, and price rows are assembled from the saved
 * initial JSON plus the EnglishVendorTypePricing.json templates. Saved answers, categories and
 * event types are fetched through Retrofit. getPriceData stores the caller's list of saved answers
 * in the shared priceData field and fills each row through the private lookup, which removes every
 * entry it matches. Every method returns LiveData that starts in loading; the asset readers finish
 * before returning, while the network methods complete later in Retrofit callbacks.
 */
package com.velmedex.repo;

import android.content.Context;
import android.text.TextUtils;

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
import com.velmedex.model.CategoryItem;
import com.velmedex.model.ChooseEventTypeItem;
import com.velmedex.model.EnterPriceLabelItem;
import com.velmedex.model.EventPrice;
import com.velmedex.model.EventTypes;
import com.velmedex.model.OptionItem;
import com.velmedex.model.PriceDetailsItem;
import com.velmedex.model.PriceItem;
import com.velmedex.model.VendorType;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterPriceRepo {
    private static EnterPriceRepo repo;
    /**
     * Saved answers used by the private lookup. getPriceData replaces this with the caller's list
     * by reference, and each match is removed from it, so that list is consumed as rows are built.
     */
    private ArrayList<PriceDetailsItem> priceData = new ArrayList<PriceDetailsItem>();


    /**
     * Double-checked lazy creation. Because the instance is shared, priceData also survives
     * between screens until getPriceData replaces it.
     */
    public static EnterPriceRepo get() {
        if (repo == null) {
            synchronized (EnterPriceRepo.class) {
                if (repo == null) {
                    repo = new EnterPriceRepo();
                }
            }
        }
        return repo;

    }

    /**
     * Maps the "Screen6" labels. It is synchronous and main-thread only. An IOException posts an
     * error.
     */
    public LiveData<Resource<EnterPriceLabelItem>> getData(String fileName, Context context) {
        MutableLiveData<Resource<EnterPriceLabelItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            String language = PrefUtils.getPrefString(context, "pref_lan_name", "");
            // The language name saved under pref_lan_name picks the asset folder holding the label
            // file.
            InputStream is = context.getAssets().open(language + "/EnglishInitialVendor.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String json = new String(buffer, "UTF-8");
            JsonObject obj = Config.getParseJsonObjectFromString(json);
            // A missing Screen6 key makes get return null and getAsJsonObject throw a
            // NullPointerException, which escapes the IOException handler.
            JsonObject jsonObject = obj.get("Screen6").getAsJsonObject();
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().
                    registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();

            EnterPriceLabelItem enterPriceLabelItem = gson.fromJson(jsonObject, EnterPriceLabelItem.class);
            data.setValue(Resource.success(enterPriceLabelItem));

        } catch (IOException ex) {
            ex.printStackTrace();
            data.setValue(Resource.error(ex.getMessage(), null, -1, ex));
        }
        return data;
    }

    /**
     * Maps the Screen43 labels the same way as getData, then copies Step3 from the raw JSON onto
     * the model.
     */
    public LiveData<Resource<EnterPriceLabelItem>> getViewChangesData(String fileName, Context context) {
        MutableLiveData<Resource<EnterPriceLabelItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            String language = PrefUtils.getPrefString(context, "pref_lan_name", "");
            InputStream is = context.getAssets().open(language + "/EnglishInitialVendor.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String json = new String(buffer, "UTF-8");
            JsonObject obj = Config.getParseJsonObjectFromString(json);
            JsonObject jsonObject = obj.get("Screen43").getAsJsonObject();
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().
                    registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();

            EnterPriceLabelItem enterPriceLabelItem = gson.fromJson(jsonObject, EnterPriceLabelItem.class);
            // Step3 is set from the raw object after mapping; if the key is absent, getAsString is
            // called on null and a NullPointerException escapes.
            enterPriceLabelItem.setStep3(jsonObject.get("Step3").getAsString());
            data.setValue(Resource.success(enterPriceLabelItem));

        } catch (IOException ex) {
            ex.printStackTrace();
            data.setValue(Resource.error(ex.getMessage(), null, -1, ex));
        }
        return data;
    }

    /**
     * Same loading steps as getData, but for the Screen40 labels.
     */
    public LiveData<Resource<EnterPriceLabelItem>> getPriceIntroData(String fileName, Context context) {
        MutableLiveData<Resource<EnterPriceLabelItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            String language = PrefUtils.getPrefString(context, "pref_lan_name", "");
            InputStream is = context.getAssets().open(language + "/EnglishInitialVendor.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String json = new String(buffer, "UTF-8");
            JsonObject obj = Config.getParseJsonObjectFromString(json);
            JsonObject jsonObject = obj.get("Screen40").getAsJsonObject();
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().
                    registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();

            EnterPriceLabelItem enterPriceLabelItem = gson.fromJson(jsonObject, EnterPriceLabelItem.class);
            data.setValue(Resource.success(enterPriceLabelItem));

        } catch (IOException ex) {
            ex.printStackTrace();
            data.setValue(Resource.error(ex.getMessage(), null, -1, ex));
        }
        return data;
    }

    /**
     * Builds the flat list of price rows for every vendor type in the saved initial JSON, with
     * each value taken from the supplied saved answers or 0 when none match. If pref_initial_json
     * is empty, nothing is posted after loading, so observers stay in the loading state.
     */
    public LiveData<Resource<ArrayList<PriceItem>>> getPriceData(Context context, ArrayList<PriceDetailsItem> priceData) {
        // Must be set before any lookup below, because the private getPriceData reads this field,
        // not the parameter.
        this.priceData = priceData;

        MutableLiveData<Resource<ArrayList<PriceItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        // Gson reads only @Expose fields and uses BooleanTypeAdapter for primitive booleans,
        // matching the other parsers here.
        try {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().
                    registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();

            String json = PrefUtils.getPrefString(context, "pref_initial_json", "");
            ArrayList<ChooseEventTypeItem> arrEvent = new ArrayList<ChooseEventTypeItem>();
            ArrayList<PriceItem> arrPrice = new ArrayList<PriceItem>();
            if (!TextUtils.isEmpty(json)) {

                JsonObject jsonObject = Config.getParseJsonObjectFromString(json);

                // EventTypes is optional. Without it, the outer event loop runs zero times, so
                // event rows are still added but hold no prices.
                if (jsonObject.has("EventTypes")) {
                    JsonArray jsonArray = jsonObject.getAsJsonArray("EventTypes");

                    for (int i = 0; i < jsonArray.size(); i++) {
                        ChooseEventTypeItem chooseEventTypeItem = gson.fromJson(jsonArray.get(i).getAsJsonObject(), ChooseEventTypeItem.class);

                        // The id is copied by hand from EventTypeId, which later has to match the
                        // eventTypeId of saved answers.
                        chooseEventTypeItem.setId(jsonArray.get(i).getAsJsonObject().get("EventTypeId").getAsString());
                        arrEvent.add(chooseEventTypeItem);
                    }
                }


                // VendorTypes is required: if absent, getAsJsonArray returns null and the loop
                // below throws a NullPointerException.
                JsonArray jsonArray = jsonObject.getAsJsonArray("VendorTypes");

                String language = PrefUtils.getPrefString(context, "pref_lan_name", "");
                // The pricing templates are read once per call and shared by every vendor type in
                // the loop.
                InputStream is = context.getAssets().open(language + "/EnglishVendorTypePricing.json");

                int size = is.available();

                byte[] buffer = new byte[size];

                is.read(buffer);

                is.close();

                String priceJson = new String(buffer, "UTF-8");
                JsonObject priceJsonObject = Config.getParseJsonObjectFromString(priceJson);
                ArrayList<EventTypes> arrEventType = new ArrayList<EventTypes>();
                String title = "";
                for (int i = 0; i < jsonArray.size(); i++) {
                    // title starts as the vendor Name, and it is what the first entry for each
                    // event type in the event row shows as titleEvent.
                    JsonObject vendorJsonObject = jsonArray.get(i).getAsJsonObject();
                    title = vendorJsonObject.get("Name").getAsString();


                    // Each vendor's PricingType value is a key in the pricing file, and the object
                    // under it is mapped to a fresh PriceItem template. That template's
                    // arrVendorType and arrEvent lists drive the two loops below, and a missing
                    // key throws a NullPointerException.
                    PriceItem priceItem = gson.fromJson(priceJsonObject.get(vendorJsonObject.get("PricingType").getAsString()).getAsJsonObject(), PriceItem.class);
                    // One row per template field, with its value looked up by vendor type id and
                    // field id with no event. Only the first row of a vendor carries the vendor
                    // Name as main title.
                    for (int j = 0; j < priceItem.getArrVendorType().size(); j++) {
                        PriceItem childItem = new PriceItem();

                        VendorType vendorType = priceItem.getArrVendorType().get(j);

                        // The template's VendorType is given the value and reused as the row item.
                        // Gson built a new template for this vendor, so no other vendor shares it.
                        vendorType.setValue(getPriceData(vendorJsonObject.get("VendorTypeId").getAsString(), vendorType.getId(), ""));
                        childItem.setItem(vendorType);
                        childItem.setVendorItemId(vendorJsonObject.get("VendorTypeId").getAsString());
                        if (j == 0) {
                            childItem.setMainTitle(vendorJsonObject.get("Name").getAsString());
                            title = childItem.getMainTitle();
                        }
                        arrPrice.add(childItem);
                    }


                    ArrayList<EventPrice> arrEventPrice = new ArrayList<EventPrice>();
                    // When the template has event fields, all of them go into one extra
                    // VIEW_TYPE_EVENT row for the vendor, ordered by event type and then by field.
                    if (priceItem.getArrEvent().size() > 0) {
                        PriceItem childItem = new PriceItem();
                        childItem.setViewType(PriceItem.VIEW_TYPE_EVENT);
                        // The event row carries the vendor type id but no item, so it is told
                        // apart by its view type.
                        childItem.setVendorItemId(vendorJsonObject.get("VendorTypeId").getAsString());
                        // Example: with 2 event types and 3 event fields the row holds 6
                        // EventPrice entries, and entries 0 and 3 get titleEvent because k is 0
                        // there.
                        for (int a = 0; a < arrEvent.size(); a++) {
                            for (int k = 0; k < priceItem.getArrEvent().size(); k++) {
                                EventPrice eventPrice = priceItem.getArrEvent().get(k);
                                // A new EventPrice is made each time, since the same template
                                // field is repeated once per event type with its own value and
                                // title.
                                EventPrice eventPrice1 = new EventPrice();
                                eventPrice1.setId(eventPrice.getId());
                                eventPrice1.setPlaceHolder(eventPrice.getPlaceHolder());
                                // Here the event id is passed, so the lookup also requires a
                                // matching eventTypeId.
                                eventPrice1.setValue(getPriceData(vendorJsonObject.get("VendorTypeId").getAsString(), eventPrice1.getId(), arrEvent.get(a).getId()));
                                if (k == 0)
                                    eventPrice1.setTitleEvent(title);

                                // The #EVENTTYPE marker in the template title is replaced with
                                // this event type's name.
                                eventPrice1.setTitle(eventPrice.getTitle().replace("#EVENTTYPE", arrEvent.get(a).getEventName()));
                                eventPrice1.setEventTypeId(arrEvent.get(a).getId());
                                arrEventPrice.add(eventPrice1);
                            }
                        }
                        childItem.setArrEvent(arrEventPrice);
                        arrPrice.add(childItem);
                    }

                }

                data.setValue(Resource.success(arrPrice));
            }

        } catch (IOException ex) {
            // An IOException from opening or reading the pricing asset posts an error, and rows
            // built so far are dropped.
            ex.printStackTrace();
            data.setValue(Resource.error(ex.getMessage(), null, -1, ex));
        }

        return data;
    }

    /**
     * Builds unfilled price rows from a request object holding Events and Vendors arrays. For each
     * vendor, its pricing template's event fields are repeated once per event, titled with that
     * event's Name; no saved values are looked up.
     */
    public LiveData<Resource<ArrayList<PriceItem>>> getEventPrice(Context context, JsonObject jsonObject) {
        ArrayList<PriceDetailsItem> priceData = this.priceData;

        MutableLiveData<Resource<ArrayList<PriceItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            JsonArray vendors = jsonObject.getAsJsonArray("Events");
            JsonArray vendorsArray = jsonObject.getAsJsonArray("Vendors");

            String language = PrefUtils.getPrefString(context, "pref_lan_name", "");
            InputStream is = context.getAssets().open(language + "/EnglishVendorTypePricing.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String priceJson = new String(buffer, "UTF-8");
            JsonObject priceJsonObject = Config.getParseJsonObjectFromString(priceJson);
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().
                    registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            ArrayList<PriceItem> arrPrice = new ArrayList<PriceItem>();
            for (int i = 0; i < vendorsArray.size(); i++) {
                JsonObject vendorObject = vendorsArray.get(i).getAsJsonObject();
                // Here the template key is read from PricingTypeId, not PricingType as in
                // getPriceData.
                PriceItem priceItem = gson.fromJson(priceJsonObject.get(vendorObject.get("PricingTypeId").getAsString()).getAsJsonObject(), PriceItem.class);
                // isTitle is reset per vendor and cleared after the first row, so only the
                // vendor's first row gets its Name. For example, 2 events by 2 fields give 4 rows,
                // with the title on the first only.
                boolean isTitle = true;
                for (int j = 0; j < vendors.size(); j++) {
                    JsonObject eventObject = vendors.get(j).getAsJsonObject();
                    // If the template has no event fields, this vendor adds no rows at all.
                    ArrayList<EventPrice> arrEvent = priceItem.getArrEvent();
                    for (int k = 0; k < arrEvent.size(); k++) {
                        PriceItem childPrice = new PriceItem();
                        VendorType vendorType = new VendorType();
                        String title = arrEvent.get(k).getTitle().replace("#EVENTTYPE", eventObject.get("Name").getAsString());
                        vendorType.setTitle(title);
                        vendorType.setId(arrEvent.get(k).getId());
                        vendorType.setPlaceHolder(arrEvent.get(k).getPlaceHolder());
                        // Each row records both the vendor type id and, below, the EventTypeId,
                        // which tie it to one vendor and one event.
                        childPrice.setVendorItemId(vendorObject.get("VendorTypeId").getAsString());
                        if (isTitle)
                            childPrice.setMainTitle(vendorObject.get("Name").getAsString());
                        isTitle = false;
                        childPrice.setItem(vendorType);
                        childPrice.setEventTypeId(eventObject.get("EventTypeId").getAsString());
                        arrPrice.add(childPrice);
                    }
                }
            }

            // An empty Vendors or Events array still posts success, with an empty list.
            data.setValue(Resource.success(arrPrice));

        } catch (IOException ex) {
            ex.printStackTrace();
            data.setValue(Resource.error(ex.getMessage(), null, -1, ex));
        }
        return data;
    }

    /**
     * Returns the saved value for a vendor type id and field id, matched without case. An empty
     * eventId ignores the event; otherwise eventTypeId must match too. Unmatched keys give "0".
     */
    private String getPriceData(String vendorId, String priceId, String eventId) {
        String sValue = "0";
        for (int i = 0; i < priceData.size(); i++) {
            PriceDetailsItem priceDetailsItem = priceData.get(i);
            if (TextUtils.isEmpty(eventId)) {
                if (priceDetailsItem.getVendorTypeId().equalsIgnoreCase(vendorId) && priceDetailsItem.getId().equalsIgnoreCase(priceId)) {
                    sValue = priceDetailsItem.getValue();
                    // The first match is removed and the loop stops at once, so removing while
                    // indexing skips nothing. A second lookup with the same keys finds the next
                    // duplicate or falls back to "0".
                    priceData.remove(i);
                    break;
                }
            } else if (priceDetailsItem.getVendorTypeId().equalsIgnoreCase(vendorId) && priceDetailsItem.getId().equalsIgnoreCase(priceId) && priceDetailsItem.getEventTypeId().equalsIgnoreCase(eventId)) {
                sValue = priceDetailsItem.getValue();
                priceData.remove(i);
                break;
            }
        }
        return sValue;
    }

    /**
     * Fetches saved pricing answers for the request body and maps each element of the Pricing
     * array. A Success reply without Pricing throws inside the callback.
     */
    public LiveData<Resource<ArrayList<PriceDetailsItem>>> getPriceDetails(JsonObject jsonObject, Context context) {
        MutableLiveData<Resource<ArrayList<PriceDetailsItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        try {
            // Enqueued, so the method returns while the LiveData holds loading, and the callbacks
            // below set the final state.
            Call<JsonObject> jsonObjectCall = CallServer.get().getAPIName().retreiveVendorPricingTypeAnswers(jsonObject);

            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    if (response.isSuccessful()) {
                        // Status must equal Success, compared without case; otherwise the server's
                        // Message and HTTP code form the error.
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            ArrayList<PriceDetailsItem> priceDetailsItems = new ArrayList<>();
                            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().
                                    registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                            // The Pricing array is fetched from the body on each pass; an empty
                            // array posts success with an empty list.
                            for (int i = 0; i < response.body().get("Pricing").getAsJsonArray().size(); i++) {
                                PriceDetailsItem priceDetailsItem = gson.fromJson(response.body().get("Pricing").getAsJsonArray().get(i).getAsJsonObject(), PriceDetailsItem.class);
                                priceDetailsItems.add(priceDetailsItem);
                            }
                            data.setValue(Resource.success(priceDetailsItems));
                        } else {
                            data.setValue(Resource.error((response.body().get("Message").getAsString()), null, response.code(), null));
                        }
                    } else {
                        // Non-2xx replies use the HTTP reason phrase and status code; transport
                        // failures below use serverIssueFinal and -1.
                        data.setValue(Resource.error((response.message()), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    data.setValue(Resource.error((OptionItem.serverIssueFinal), null, -1, t));
                }
            });

        } catch (Exception ex) {
            // Reached only if building or enqueuing the call throws; nothing is posted, so
            // observers stay in loading.
            ex.printStackTrace();
        }
        return data;
    }

    /**
     * Same parsing as getPriceDetails, but the Pricing array comes from the viewSubmittedChanges
     * endpoint.
     */
    public LiveData<Resource<ArrayList<PriceDetailsItem>>> getPriceDetailsForViewChanges(JsonObject jsonObject, Context context) {
        MutableLiveData<Resource<ArrayList<PriceDetailsItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        try {
            Call<JsonObject> jsonObjectCall = CallServer.get().getAPIName().viewSubmittedChanges(jsonObject);

            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            ArrayList<PriceDetailsItem> priceDetailsItems = new ArrayList<>();
                            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().
                                    registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                            for (int i = 0; i < response.body().get("Pricing").getAsJsonArray().size(); i++) {
                                PriceDetailsItem priceDetailsItem = gson.fromJson(response.body().get("Pricing").getAsJsonArray().get(i).getAsJsonObject(), PriceDetailsItem.class);
                                priceDetailsItems.add(priceDetailsItem);
                            }
                            data.setValue(Resource.success(priceDetailsItems));
                        } else {
                            data.setValue(Resource.error((response.body().get("Message").getAsString()), null, response.code(), null));
                        }
                    } else {
                        data.setValue(Resource.error((response.message()), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    data.setValue(Resource.error((OptionItem.serverIssueFinal), null, -1, t));
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return data;
    }

    /**
     * Calls the same viewSubmittedChanges endpoint and maps its VendorTypes array into
     * CategoryItem objects, with the same Status and error handling.
     */
    public LiveData<Resource<ArrayList<CategoryItem>>> getCategories(JsonObject jsonObject, Context context) {
        MutableLiveData<Resource<ArrayList<CategoryItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        try {
            Call<JsonObject> jsonObjectCall = CallServer.get().getAPIName().viewSubmittedChanges(jsonObject);

            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            ArrayList<CategoryItem> categories = new ArrayList<>();
                            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().
                                    registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                            // An empty VendorTypes array yields success with an empty list, while
                            // a missing one throws inside the callback.
                            for (int i = 0; i < response.body().get("VendorTypes").getAsJsonArray().size(); i++) {
                                CategoryItem category = gson.fromJson(response.body().get("VendorTypes").getAsJsonArray().get(i).getAsJsonObject(), CategoryItem.class);
                                categories.add(category);
                            }
                            data.setValue(Resource.success(categories));
                        } else {
                            data.setValue(Resource.error((response.body().get("Message").getAsString()), null, response.code(), null));
                        }
                    } else {
                        data.setValue(Resource.error((response.message()), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    data.setValue(Resource.error((OptionItem.serverIssueFinal), null, -1, t));
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return data;
    }

    /**
     * Also calls viewSubmittedChanges, this time mapping the EventTypes array into EventTypes
     * objects.
     */
    public LiveData<Resource<ArrayList<EventTypes>>> getEventType(JsonObject jsonObject, Context context) {
        MutableLiveData<Resource<ArrayList<EventTypes>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        try {
            Call<JsonObject> jsonObjectCall = CallServer.get().getAPIName().viewSubmittedChanges(jsonObject);

            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            ArrayList<EventTypes> events = new ArrayList<>();
                            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().
                                    registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                            for (int i = 0; i < response.body().get("EventTypes").getAsJsonArray().size(); i++) {
                                EventTypes event = gson.fromJson(response.body().get("EventTypes").getAsJsonArray().get(i).getAsJsonObject(), EventTypes.class);
                                events.add(event);
                            }
                            data.setValue(Resource.success(events));
                        } else {
                            data.setValue(Resource.error((response.body().get("Message").getAsString()), null, response.code(), null));
                        }
                    } else {
                        data.setValue(Resource.error((response.message()), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // As in the other calls, a transport failure posts serverIssueFinal with -1
                    // and the throwable.
                    data.setValue(Resource.error((OptionItem.serverIssueFinal), null, -1, t));
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return data;
    }

}
