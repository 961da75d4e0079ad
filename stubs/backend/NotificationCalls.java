package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.text;

/**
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
            if (store.vendor(vendorId) == null) {
                return Backend.fail("Vendor not found.");
            }
            long start = Long.parseLong(text(request, "ChunkStart").isEmpty() ? "-1" : text(request, "ChunkStart"));
            int size = request.has("ChunkSize") ? request.get("ChunkSize").getAsInt() : 20;
            List<JsonObject> log = new ArrayList<>();
            for (JsonElement element : store.list("Notifications")) {
                JsonObject notification = element.getAsJsonObject();
                long id = notification.get("NotifyLogId").getAsLong();
                if (vendorId.equals(text(notification, "VendorId")) && (start < 0 || id < start)) {
                    log.add(notification);
                }
            }
            log.sort((a, b) -> Long.compare(b.get("NotifyLogId").getAsLong(), a.get("NotifyLogId").getAsLong()));
            JsonArray page = new JsonArray();
            for (JsonObject notification : log.subList(0, Math.min(size, log.size()))) {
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
            JsonObject notification = store.find("Notifications", "NotifyLogId", text(request, "NotifyLogId"));
            if (notification == null) {
                return Backend.fail("Notification not found.");
            }
            // The status is the one the notification's invite has now, so answered invites offer no
            // answer again.
            JsonObject invite = store.find("Invites", "InviteId", text(notification, "Id"));
            JsonObject info = new JsonObject();
            info.add("StatusId", invite != null ? invite.get("StatusId") : notification.get("StatusId"));
            info.addProperty("DetailedText", text(notification, "DetailedText"));
            info.addProperty("MeetingDateTime", text(notification, "MeetingDateTime"));
            JsonObject reply = Backend.ok();
            reply.add("DetailedNotificationInfo", info);
            return reply;
        });
        backend.json("markNotificationRead", (store, request) -> {
            JsonObject notification = store.find("Notifications", "NotifyLogId", text(request, "Id"));
            if (notification == null) {
                return Backend.fail("Notification not found.");
            }
            notification.addProperty("IsRead", true);
            return Backend.ok();
        });
        backend.json("retrieveUserNotiSettings", (store, request) -> {
            JsonObject settings = settings(store, text(request, "Id"));
            if (settings == null) {
                return Backend.fail("Vendor not found.");
            }
            JsonObject reply = Backend.ok();
            reply.add("UserSettings", settings);
            return reply;
        });
        backend.json("updateUserNotiSettings", (store, request) -> {
            JsonObject settings = settings(store, text(request, "Id"));
            if (settings == null) {
                return Backend.fail("Vendor not found.");
            }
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

    /** The vendor's notification settings (both on for a vendor who never changed them), or null. */
    private static JsonObject settings(Store store, String vendorId) {
        if (store.vendor(vendorId) == null) {
            return null;
        }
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
