/*
 * Handles sign-in and account calls against the vendor records in the store. signIn looks a vendor
 * up by Email, then by FireBaseId, and otherwise creates one that is neither approved nor
 * submitted. It then records the device through device, which finds or adds the entry by
 * SmartPhoneId and sets its push id and SignedIn flag. getNotificationCount sets FSStatusId to -1
 * when the request's Ver is below MinAppVersion, and otherwise to -2 when SessionEnded is true, a
 * flag that logout clears.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import static backend.Store.text;

/**
 * Part of the stand-in for the app's backend (see {@link Backend}).
 *
 * Sign-in, session and account-state calls: SignInVendor, SendVendorEmailVerificationMail,
 * IsUserVerified, retrieveUserNamePwd, updateFCMToken, logout, markSessionStatusNew,
 * isVendorApproved, getNotificationCount (unread count, forced update, ended session, ad),
 * updateUserLangPref.
 */
final class SessionCalls implements Backend.Calls {

    @Override
    public void register(Backend backend) {
        backend.json("SignInVendor", SessionCalls::signIn);
        backend.json("SendVendorEmailVerificationMail", (store, request) -> {
            JsonObject vendor = store.knownVendor(text(request, "Id"));
            JsonObject mail = new JsonObject();
            mail.addProperty("To", text(request, "Email"));
            mail.addProperty("VendorId", vendor.get("VendorId").getAsString());
            store.list("SentMails").add(mail);
            return Backend.ok();
        });
        backend.json("IsUserVerified", (store, request) -> {
            JsonObject vendor = store.find("Vendors", "Email", text(request, "Email"));
            if (vendor == null) {
                return Backend.fail("No vendor has this e-mail.");
            }
            JsonObject reply = Backend.ok();
            reply.addProperty("IsTrue", vendor.get("IsVerified").getAsBoolean());
            return reply;
        });
        backend.json("retrieveUserNamePwd", (store, request) -> {
            JsonObject token = store.find("Tokens", "Token", text(request, "Token"));
            if (token == null) {
                return Backend.fail("The sign-in link is not valid.");
            }
            JsonObject reply = Backend.ok();
            reply.addProperty("UserName", token.get("UserName").getAsString());
            reply.addProperty("Password", token.get("Password").getAsString());
            return reply;
        });
        backend.json("updateFCMToken", (store, request) -> device(store.knownVendor(text(request, "Id")), request, true));
        backend.json("logout", (store, request) -> {
            JsonObject vendor = store.knownVendor(text(request, "Id"));
            // Signing out closes a session the administrator ended.
            vendor.addProperty("SessionEnded", false);
            return device(vendor, request, false);
        });
        backend.json("markSessionStatusNew", (store, request) -> {
            JsonObject vendor = store.knownVendor(text(request, "UserId"));
            JsonObject session = new JsonObject();
            session.addProperty("DeviceId", text(request, "DeviceId"));
            session.addProperty("StartSessionTime", text(request, "StartSessionTime"));
            session.addProperty("FinishSessionTime", text(request, "FinishSessionTime"));
            Store.records(vendor, "Sessions").add(session);
            return Backend.ok();
        });
        backend.json("isVendorApproved", (store, request) -> {
            JsonObject vendor = store.knownVendor(text(request, "Id"));
            JsonObject reply = Backend.ok();
            reply.addProperty("IsTrue", vendor.get("IsApproved").getAsBoolean());
            return reply;
        });
        backend.json("getNotificationCount", (store, request) -> {
            JsonObject vendor = store.knownVendor(text(request, "Id"));
            int unread = 0;
            for (JsonObject notification : store.findAll("Notifications", "VendorId", text(vendor, "VendorId"))) {
                if (!notification.get("IsRead").getAsBoolean()) {
                    unread++;
                }
            }
            JsonObject reply = Backend.ok();
            reply.addProperty("ID", String.valueOf(unread));
            reply.addProperty("FSStatusId", "");
            // An app older than the store's MinAppVersion must update; a vendor whose session the
            // administrator ended is told so and signs out.
            JsonElement minVersion = store.setting("MinAppVersion");
            if (minVersion != null && Integer.parseInt(text(request, "Ver")) < minVersion.getAsInt()) {
                reply.addProperty("FSStatusId", "-1");
                reply.addProperty("Message", store.setting("UpdateMessage").getAsString());
            } else if ("true".equals(text(vendor, "SessionEnded"))) {
                reply.addProperty("FSStatusId", "-2");
                reply.addProperty("Message", store.setting("SessionEndedMessage").getAsString());
            }
            // An ad the administrator placed for this vendor, else the one for every vendor, if any.
            JsonElement ad = vendor.has("Ad") ? vendor.get("Ad") : store.setting("Ad");
            reply.add("Ad", ad == null ? JsonNull.INSTANCE : ad);
            return reply;
        });
        backend.json("updateUserLangPref", (store, request) -> {
            JsonObject vendor = store.knownVendor(text(request, "Id"));
            vendor.addProperty("LanguageId", text(request, "LanguageId"));
            return Backend.ok();
        });
    }

    /**
     * Finds the vendor by e-mail or by the id of the account it signed in with, or creates it. A
     * vendor that comes from Google or Facebook has its e-mail verified by them.
     */
    private static JsonObject signIn(Store store, JsonObject request) {
        String email = text(request, "Email");
        String googleId = text(request, "GoogleId");
        String facebookId = text(request, "FacebookId");
        String firebaseId = text(request, "FireBaseId");
        if (email.isEmpty() && firebaseId.isEmpty()) {
            return Backend.fail("An e-mail address is needed to sign in.");
        }
        JsonObject vendor = email.isEmpty() ? null : store.find("Vendors", "Email", email);
        if (vendor == null) {
            vendor = store.find("Vendors", "FireBaseId", firebaseId);
        }
        boolean isNew = vendor == null;
        if (isNew) {
            vendor = new JsonObject();
            vendor.addProperty("VendorId", store.newId());
            vendor.addProperty("Email", email);
            vendor.addProperty("LanguageId", text(request, "LanguageId"));
            vendor.addProperty("IsApproved", false);
            vendor.addProperty("IsVerified", !googleId.isEmpty() || !facebookId.isEmpty());
            vendor.addProperty("IsProfileSubmitted", false);
            vendor.addProperty("IsInitialDataReceived", false);
            vendor.addProperty("StripeVendorId", "");
            vendor.addProperty("StripeAccountId", "");
            store.list("Vendors").add(vendor);
        }
        for (String id : new String[]{"FireBaseId", "GoogleId", "FacebookId"}) {
            if (!text(request, id).isEmpty()) {
                vendor.addProperty(id, text(request, id));
            }
        }
        device(vendor, request, true);
        return signedIn(vendor, isNew);
    }

    /** The reply to a sign-in: the vendor's id and account state (the set-up wizard's last step answers the same). */
    static JsonObject signedIn(JsonObject vendor, boolean isNew) {
        JsonObject reply = Backend.ok();
        reply.add("ID", vendor.get("VendorId"));
        reply.addProperty("IsNewUser", isNew);
        for (String key : new String[]{"VendorId", "LanguageId", "IsApproved", "IsVerified", "IsProfileSubmitted",
                "IsInitialDataReceived", "StripeVendorId", "StripeAccountId"}) {
            reply.add(key, vendor.get(key));
        }
        return reply;
    }

    /** Records the device's push token as signed in (updateFCMToken, sign-in) or signed out (logout). */
    private static JsonObject device(JsonObject vendor, JsonObject request, boolean signedIn) {
        JsonArray devices = Store.records(vendor, "Devices");
        JsonObject device = null;
        for (JsonElement element : devices) {
            if (text(element.getAsJsonObject(), "SmartPhoneId").equals(text(request, "SmartPhoneId"))) {
                device = element.getAsJsonObject();
            }
        }
        if (device == null) {
            device = new JsonObject();
            device.addProperty("SmartPhoneId", text(request, "SmartPhoneId"));
            devices.add(device);
        }
        device.addProperty("PushNotificationId", text(request, "PushNotificationId"));
        device.addProperty("SignedIn", signedIn);
        return Backend.ok();
    }
}
