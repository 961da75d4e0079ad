/*
 * Registers the JSON calls that read and edit one vendor record in the store, found through
 * knownVendor by an id field of the request. Most edits go through update, which applies a Change
 * to the vendor and turns a returned message into a failure reply, or null into success. The
 * "...2" variants write into the ChangeRequest object that target creates on first use, and
 * viewSubmittedChanges reads each part from it or, through pending, from the live record. Pricing
 * answers are a flat list where answers replaces any earlier answer with the same VendorTypeId, Id
 * and EventTypeId. So eventPrices merges into the existing answers, while categories and
 * initialDetails start from an empty list.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import static backend.Store.records;
import static backend.Store.text;

/**
 * Part of the stand-in for the app's backend (see {@link Backend}).
 *
 * The vendor's business profile: the set-up wizard's calls (custAppZipCodeAvailability,
 * listCountiesOfZip, LogInVendorInitialDetails, UpdateVendorImage) and the profile edits. An
 * approved vendor's category, event-type and price changes (the "...2" calls) are kept as a
 * pending ChangeRequest on the vendor instead of changing the live profile, until
 * cancelChangeRequest drops it. Served zips and their counties are the list ServedZips. Whether
 * the vendor is suspended comes from its suspensions (SuspensionCalls).
 */
final class ProfileCalls implements Backend.Calls {

    private static final String CHANGE = "ChangeRequest";

    @Override
    public void register(Backend backend) {
        backend.json("custAppZipCodeAvailability", (store, request) -> {
            if (text(request, "Zip").isEmpty()) {
                return Backend.fail("A zip code is needed.");
            }
            JsonObject reply = Backend.ok();
            reply.addProperty("IsTrue", store.find("ServedZips", "Zip", text(request, "Zip")) != null);
            return reply;
        });
        backend.json("listCountiesOfZip", (store, request) -> {
            JsonObject zip = store.find("ServedZips", "Zip", text(request, "Zip"));
            if (zip == null) {
                return Backend.fail("This zip code is not served.");
            }
            JsonObject reply = Backend.ok();
            reply.add("Counties", zip.get("Counties"));
            return reply;
        });
        backend.json("LogInVendorInitialDetails", ProfileCalls::initialDetails);
        backend.json("UpdateVendorImage", (store, request) -> update(store, request, "VendorId", vendor -> {
            for (String image : new String[]{"CoverImage", "ProfileImage"}) {
                if (!text(request, image).isEmpty()) {
                    vendor.addProperty(image, text(request, image));
                }
            }
            return null;
        }));
        backend.json("retrieveVendorBriefProfile", (store, request) -> {
            JsonObject vendor = store.knownVendor(text(request, "Id"));
            JsonObject profile = new JsonObject();
            for (String key : new String[]{"VendorId", "Name", "BusinessName", "BusinessDetail", "Zip", "Radius",
                    "TimeZone", "Addr", "City", "State", "CountyId"}) {
                profile.add(key, vendor.has(key) ? vendor.get(key) : JsonNull.INSTANCE);
            }
            // No county yet is "", as the profile screen prints the name.
            profile.addProperty("CountyName", text(vendor, "CountyName"));
            JsonObject suspension = SuspensionCalls.inForce(store, text(vendor, "VendorId"));
            profile.addProperty("IsSuspended", suspension != null);
            profile.addProperty("SuspensionId", suspension == null ? "0" : text(suspension, "SuspensionId"));
            // No picture yet is null, as the profile screen tells it.
            for (String image : new String[]{"CoverImage", "ProfileImage"}) {
                profile.add(image, text(vendor, image).isEmpty() ? JsonNull.INSTANCE : vendor.get(image));
            }
            // A radius of "0" is none set.
            if (!vendor.has("Radius")) {
                profile.addProperty("Radius", "0");
            }
            profile.add("VendorTypes", records(vendor, "VendorTypes"));
            profile.add("EventTypes", records(vendor, "EventTypes"));
            profile.addProperty("CanBeChanged", !vendor.has(CHANGE));
            JsonObject reply = Backend.ok();
            reply.add("VendorBriefProfile", profile);
            return reply;
        });
        backend.json("updateVendorBusinessName", (store, request) -> set(store, request, "Detail", "BusinessName"));
        backend.json("updateVendorBusinessDetails", (store, request) -> set(store, request, "Detail", "BusinessDetail"));
        backend.json("updateVendorRadius", (store, request) -> set(store, request, "Radius", "Radius"));
        backend.json("updateVendorTimeZone", (store, request) -> set(store, request, "TimeZone", "TimeZone"));
        backend.json("updateVendorZip", (store, request) -> {
            if (store.find("ServedZips", "Zip", text(request, "Zip")) == null) {
                return Backend.fail("This zip code is not served.");
            }
            return set(store, request, "Zip", "Zip");
        });
        backend.json("updateVendorAddr", (store, request) -> update(store, request, "VendorId", vendor -> {
            if (text(request, "Addr").isEmpty() || text(request, "City").isEmpty() || text(request, "State").isEmpty()) {
                return "Address, city and state are needed.";
            }
            JsonObject county = county(store, text(vendor, "Zip"), text(request, "CountyId"));
            if (county == null) {
                return "This county is not one of the zip code's.";
            }
            for (String key : new String[]{"Addr", "City", "State"}) {
                vendor.addProperty(key, text(request, key));
            }
            vendor.add("CountyId", county.get("CountyId"));
            vendor.add("CountyName", county.get("Name"));
            return null;
        }));
        backend.json("submitVendorProfile", (store, request) -> update(store, request, "Id", vendor -> {
            vendor.addProperty("IsProfileSubmitted", true);
            return null;
        }));
        backend.json("updateEventTypeParticipation", (store, request) -> eventTypes(store, request, false));
        backend.json("updateEventTypeParticipation2", (store, request) -> eventTypes(store, request, true));
        backend.json("updateEventTypePricingiOS", (store, request) -> eventPrices(store, request, false));
        backend.json("updateEventTypePricingiOS2", (store, request) -> eventPrices(store, request, true));
        backend.json("updateVendorCategory", (store, request) -> categories(store, request, false));
        backend.json("updateVendorCategory2", (store, request) -> categories(store, request, true));
        backend.json("cancelChangeRequest", (store, request) -> update(store, request, "Id", vendor -> {
            if (vendor.remove(CHANGE) == null) {
                return "No change request is pending.";
            }
            return null;
        }));
        backend.json("retreiveVendorPricingTypeAnswers", (store, request) -> {
            JsonObject vendor = store.knownVendor(text(request, "Id"));
            JsonObject reply = Backend.ok();
            reply.add("Pricing", records(vendor, "Pricing"));
            return reply;
        });
        backend.json("viewSubmittedChanges", (store, request) -> {
            JsonObject vendor = store.knownVendor(text(request, "Id"));
            if (!vendor.has(CHANGE)) {
                return Backend.fail("No change request is pending.");
            }
            JsonObject change = vendor.getAsJsonObject(CHANGE);
            JsonObject reply = Backend.ok();
            reply.add("VendorTypes", pricedCategories(pending(vendor, change, "VendorTypes")));
            reply.add("EventTypes", pending(vendor, change, "EventTypes"));
            reply.add("Pricing", pending(vendor, change, "Pricing"));
            return reply;
        });
    }

    /** What the wizard collected becomes the vendor's profile; the reply is the sign-in shape. */
    private static JsonObject initialDetails(Store store, JsonObject request) {
        JsonObject vendor = store.knownVendor(text(request, "VendorId"));
        for (String key : new String[]{"EventTypes", "VendorTypes", "PricingData"}) {
            if (!request.has(key) || !request.get(key).isJsonArray() || request.getAsJsonArray(key).size() == 0) {
                return Backend.fail(key + " are needed.");
            }
        }
        for (String key : new String[]{"Zip", "BusinessName", "Email"}) {
            if (text(request, key).isEmpty()) {
                return Backend.fail(key + " is needed.");
            }
        }
        if (store.find("ServedZips", "Zip", text(request, "Zip")) == null) {
            return Backend.fail("This zip code is not served.");
        }
        for (String key : new String[]{"Zip", "Radius", "TimeZone", "BusinessName", "BusinessDetail"}) {
            if (request.has(key)) {
                vendor.add(key, request.get(key));
            }
        }
        vendor.add("BusinessEmail", request.get("Email"));
        vendor.add("EventTypes", request.get("EventTypes"));
        vendor.add("VendorTypes", request.get("VendorTypes"));
        vendor.add("Pricing", answers(new JsonArray(), request.getAsJsonArray("PricingData")));
        vendor.addProperty("IsInitialDataReceived", true);
        return SessionCalls.signedIn(vendor, false);
    }

    /** Event types: live, or pending for an approved vendor; the reply lists the vendor's categories to price them. */
    private static JsonObject eventTypes(Store store, JsonObject request, boolean pending) {
        JsonObject vendor = store.knownVendor(text(request, "VendorId"));
        if (!request.has("EventTypes") || request.getAsJsonArray("EventTypes").size() == 0) {
            return Backend.fail("EventTypes are needed.");
        }
        target(vendor, pending).add("EventTypes", request.get("EventTypes"));
        JsonObject reply = Backend.ok();
        reply.add("VendorTypeIds", pricedCategories(records(vendor, "VendorTypes")));
        return reply;
    }

    /** Categories as the pricing screens read them: VendorTypeId, Name, PricingTypeId. */
    private static JsonArray pricedCategories(JsonArray vendorTypes) {
        JsonArray categories = new JsonArray();
        for (JsonElement element : vendorTypes) {
            JsonObject category = new JsonObject();
            category.add("VendorTypeId", element.getAsJsonObject().get("VendorTypeId"));
            category.add("Name", element.getAsJsonObject().get("Name"));
            category.add("PricingTypeId", element.getAsJsonObject().get("PricingType"));
            categories.add(category);
        }
        return categories;
    }

    /** Prices of (newly added) event types, merged into the live or pending answers. */
    private static JsonObject eventPrices(Store store, JsonObject request, boolean pending) {
        JsonObject vendor = store.knownVendor(text(request, "VendorId"));
        if (!request.has("PricingData")) {
            return Backend.fail("PricingData are needed.");
        }
        JsonObject target = target(vendor, pending);
        JsonArray base = target.has("Pricing") ? target.getAsJsonArray("Pricing") : records(vendor, "Pricing").deepCopy();
        target.add("Pricing", answers(base, request.getAsJsonArray("PricingData")));
        return Backend.ok();
    }

    /** Categories with all their answers replace the live ones, or become the pending ones. */
    private static JsonObject categories(Store store, JsonObject request, boolean pending) {
        JsonObject vendor = store.knownVendor(text(request, "VendorId"));
        if (!request.has("VendorTypes") || request.getAsJsonArray("VendorTypes").size() == 0 || !request.has("PricingData")) {
            return Backend.fail("VendorTypes and PricingData are needed.");
        }
        JsonArray categories = new JsonArray();
        for (JsonElement element : request.getAsJsonArray("VendorTypes")) {
            // A kept category keeps what else it holds (its description).
            JsonObject old = null;
            for (JsonElement live : records(vendor, "VendorTypes")) {
                if (text(live.getAsJsonObject(), "VendorTypeId").equals(text(element.getAsJsonObject(), "VendorTypeId"))) {
                    old = live.getAsJsonObject().deepCopy();
                }
            }
            JsonObject category = old == null ? new JsonObject() : old;
            for (String key : new String[]{"VendorTypeId", "Name", "PricingType"}) {
                category.add(key, element.getAsJsonObject().get(key));
            }
            categories.add(category);
        }
        JsonObject target = target(vendor, pending);
        target.add("VendorTypes", categories);
        target.add("Pricing", answers(new JsonArray(), request.getAsJsonArray("PricingData")));
        return Backend.ok();
    }

    /**
     * Adds the answers of PricingData ([{VendorTypeId, Question:[{Id,Value}], EventsQuestion:[{Id,
     * Value,EventTypeId}]}]) to the flat list [{VendorTypeId, Id, Value, EventTypeId}], replacing
     * the answer to the same question.
     */
    private static JsonArray answers(JsonArray list, JsonArray pricingData) {
        for (JsonElement group : pricingData) {
            String vendorTypeId = text(group.getAsJsonObject(), "VendorTypeId");
            for (String part : new String[]{"Question", "EventsQuestion"}) {
                if (!group.getAsJsonObject().has(part)) {
                    continue;
                }
                for (JsonElement element : group.getAsJsonObject().getAsJsonArray(part)) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("VendorTypeId", vendorTypeId);
                    answer.addProperty("Id", text(element.getAsJsonObject(), "Id"));
                    answer.addProperty("Value", text(element.getAsJsonObject(), "Value"));
                    answer.addProperty("EventTypeId", text(element.getAsJsonObject(), "EventTypeId"));
                    for (int i = list.size() - 1; i >= 0; i--) {
                        JsonObject old = list.get(i).getAsJsonObject();
                        if (text(old, "VendorTypeId").equals(vendorTypeId) && text(old, "Id").equals(text(answer, "Id"))
                                && text(old, "EventTypeId").equals(text(answer, "EventTypeId"))) {
                            list.remove(i);
                        }
                    }
                    list.add(answer);
                }
            }
        }
        return list;
    }

    /** The vendor itself, or its pending change request (made when missing). */
    private static JsonObject target(JsonObject vendor, boolean pending) {
        if (!pending) {
            return vendor;
        }
        if (!vendor.has(CHANGE)) {
            vendor.add(CHANGE, new JsonObject());
        }
        return vendor.getAsJsonObject(CHANGE);
    }

    /** The pending value of a part, or the live one when the request leaves that part unchanged. */
    private static JsonArray pending(JsonObject vendor, JsonObject change, String key) {
        return change.has(key) ? change.getAsJsonArray(key) : records(vendor, key);
    }

    private static JsonObject county(Store store, String zip, String countyId) {
        JsonObject served = store.find("ServedZips", "Zip", zip);
        if (served != null) {
            for (JsonElement county : served.getAsJsonArray("Counties")) {
                if (text(county.getAsJsonObject(), "CountyId").equals(countyId)) {
                    return county.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Sets one vendor field from a required request field. */
    private static JsonObject set(Store store, JsonObject request, String field, String key) {
        return update(store, request, "VendorId", vendor -> {
            if (text(request, field).isEmpty()) {
                return field + " is needed.";
            }
            vendor.add(key, request.get(field));
            return null;
        });
    }

    private interface Change {
        /** Changes the vendor; returns the refusal message, or null when done. */
        String apply(JsonObject vendor);
    }

    private static JsonObject update(Store store, JsonObject request, String idField, Change change) {
        String refusal = change.apply(store.knownVendor(text(request, idField)));
        return refusal == null ? Backend.ok() : Backend.fail(refusal);
    }
}
