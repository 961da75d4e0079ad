package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Store.text;

/**
 * Part of the stand-in for the app's backend (see {@link Backend}).
 *
 * The vendor's notification log and notification settings: listNotifyLog (newest first, paged by
 * NotifyLogId), getDetailedNotification, markNotificationRead, retrieveUserNotiSettings and
 * updateUserNotiSettings.
 */
final class NotificationCalls implements Backend.Calls {

    private static final String[] LOG_FIELDS = {"Id", "NotifyType", "LanguageId", "NotifyLogId", "NotifyText",
            "NotifyDate", "IsRead", "IsExpired"};

    @Override
    public void register(Backend backend) {
        backend.json("listNotifyLog", (store, request) -> {
            String vendorId = text(request, "Id");
            store.knownVendor(vendorId);
            JsonArray page = new JsonArray();
            for (JsonObject notification : Store.page(store.findAll("Notifications", "VendorId", vendorId), "NotifyLogId", request)) {
                JsonObject row = new JsonObject();
                for (String field : LOG_FIELDS) {
                    row.add(field, notification.get(field));
                }
                page.add(row);
            }
            JsonObject reply = Backend.ok();
            reply.add("Log", page);
            return reply;
        });
        backend.json("getDetailedNotification", (store, request) -> {
            JsonObject notification = Store.known(store.find("Notifications", "NotifyLogId", text(request, "NotifyLogId")),
                    "Notification");
            // The status and meeting are the ones the notification's invite has now, so answered
            // invites offer no answer again.
            JsonObject invite = store.find("Invites", "InviteId", text(notification, "Id"));
            JsonObject info = new JsonObject();
            info.add("StatusId", invite != null ? invite.get("StatusId") : notification.get("StatusId"));
            info.addProperty("DetailedText", text(notification, "DetailedText"));
            info.addProperty("MeetingDateTime", invite != null ? MeetingCalls.time(store, text(invite, "InviteId")) : "");
            JsonObject reply = Backend.ok();
            reply.add("DetailedNotificationInfo", info);
            return reply;
        });
        backend.json("markNotificationRead", (store, request) -> {
            Store.known(store.find("Notifications", "NotifyLogId", text(request, "Id")), "Notification")
                    .addProperty("IsRead", true);
            return Backend.ok();
        });
        backend.json("retrieveUserNotiSettings", (store, request) -> {
            JsonObject reply = Backend.ok();
            reply.add("UserSettings", settings(store, text(request, "Id")));
            return reply;
        });
        backend.json("updateUserNotiSettings", (store, request) -> {
            JsonObject settings = settings(store, text(request, "Id"));
            for (String field : new String[]{"ByDevice", "ByEmail"}) {
                if (!text(request, field).matches("true|false")) {
                    return Backend.fail(field + " must be \"true\" or \"false\".");
                }
            }
            settings.addProperty("ByDevice", text(request, "ByDevice"));
            settings.addProperty("ByEmail", text(request, "ByEmail"));
            return Backend.ok();
        });
    }

    /** The vendor's notification settings (both on for a vendor who never changed them). */
    private static JsonObject settings(Store store, String vendorId) {
        store.knownVendor(vendorId);
        JsonObject settings = store.find("NotificationSettings", "VendorId", vendorId);
        if (settings == null) {
            settings = new JsonObject();
            settings.addProperty("VendorId", vendorId);
            settings.addProperty("ByDevice", "true");
            settings.addProperty("ByEmail", "true");
            store.list("NotificationSettings").add(settings);
        }
        return settings;
    }
}
