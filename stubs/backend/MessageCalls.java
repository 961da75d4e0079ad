package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static backend.Store.text;

/**
 * Conversations between a vendor and the customer of an event, kept as the store's "Messages"
 * records (one conversation = the records sharing a CId): listAllConversations,
 * listAllConversationsByEvent, listAllConversationMessages, listAllConversationMessagesAjax,
 * sendMessage. Msg stays base64 as the app sends it; dates are UTC "MM/dd/yyyy hh:mm:ss a".
 */
final class MessageCalls implements Backend.Calls {

    private static final String MSG_DATE = "MM/dd/yyyy hh:mm:ss a";

    @Override
    public void register(Backend backend) {
        backend.json("listAllConversations", (store, request) -> conversations(store, text(request, "UserId"), null));
        backend.json("listAllConversationsByEvent", (store, request) ->
                conversations(store, text(request, "UserId"), text(request, "EventId")));
        backend.json("listAllConversationMessages", (store, request) -> {
            List<JsonObject> messages = conversation(store, text(request, "CId"), text(request, "UserId"));
            if (messages == null) {
                return Backend.fail("Conversation not found.");
            }
            int chunkStart = number(text(request, "ChunkStart"), -1);
            int chunkSize = number(text(request, "ChunkSize"), 20);
            List<JsonObject> page = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0 && page.size() < chunkSize; i--) {
                if (chunkStart == -1 || id(messages.get(i)) < chunkStart) {
                    page.add(messages.get(i));
                }
            }
            return reply(store, page, text(request, "UserType"));
        });
        backend.json("listAllConversationMessagesAjax", (store, request) -> {
            List<JsonObject> messages = conversation(store, text(request, "CId"), text(request, "UserId"));
            if (messages == null) {
                return Backend.fail("Conversation not found.");
            }
            return reply(store, newer(messages, number(text(request, "LatestMsgId"), -1)), text(request, "UserType"));
        });
        backend.json("sendMessage", MessageCalls::send);
    }

    /** One row per conversation of the vendor (of one event when eventId is given), newest first. */
    private static JsonObject conversations(Store store, String vendorId, String eventId) {
        if (store.vendor(vendorId) == null) {
            return Backend.fail("Vendor not found.");
        }
        Map<String, List<JsonObject>> byCId = new LinkedHashMap<>();
        for (JsonElement element : store.list("Messages")) {
            JsonObject message = element.getAsJsonObject();
            if (vendorId.equals(text(message, "VendorId")) && (eventId == null || eventId.equals(text(message, "CustomerEventId")))) {
                byCId.computeIfAbsent(text(message, "CId"), key -> new ArrayList<>()).add(message);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> entry : byCId.entrySet()) {
            JsonObject latest = entry.getValue().get(0);
            int unread = 0;
            for (JsonObject message : entry.getValue()) {
                latest = id(message) > id(latest) ? message : latest;
                if ("Customer".equals(text(message, "SenderType")) && !message.get("IsRead").getAsBoolean()) {
                    unread++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("CId", entry.getKey());
            row.addProperty("LatestMsg", text(latest, "MsgFile").isEmpty() ? text(latest, "Msg") : "###" + text(latest, "MsgFile"));
            row.addProperty("LatestMsgDate", format(text(latest, "MsgDate"), "MMM dd yyyy hh:mma"));
            row.addProperty("LatestMsgId", id(latest));
            row.addProperty("LatestMillis", millis(text(latest, "MsgDate")));
            row.addProperty("UnRead", String.valueOf(unread));
            JsonObject event = store.find("Events", "CustomerEventId", text(latest, "CustomerEventId"));
            row.addProperty("EventId", text(latest, "CustomerEventId"));
            row.addProperty("EventTitle", event == null ? "" : text(event, "Title"));
            JsonObject invite = invite(store, text(latest, "CustomerEventId"), vendorId);
            row.addProperty("InviteId", invite == null ? "" : text(invite, "InviteId"));
            row.addProperty("VendorTypeId", invite == null ? "" : text(invite, "VendorTypeId"));
            JsonObject customer = store.find("Customers", "CustomerId", text(latest, "CustomerId"));
            JsonObject other = new JsonObject();
            other.addProperty("UserId", text(latest, "CustomerId"));
            other.addProperty("Name", customer == null ? "" : encode(text(customer, "Name")));
            other.addProperty("Email", customer == null ? "" : text(customer, "Email"));
            other.addProperty("Phone", customer == null ? "" : text(customer, "Phone"));
            other.addProperty("Pic", customer == null ? "" : text(customer, "Pic"));
            other.addProperty("Username", customer == null ? "" : text(customer, "Email"));
            other.addProperty("UserTypeId", "2");
            row.add("OtherUserDetails", other);
            rows.add(row);
        }
        rows.sort((a, b) -> a.get("LatestMillis").getAsLong() != b.get("LatestMillis").getAsLong()
                ? Long.compare(b.get("LatestMillis").getAsLong(), a.get("LatestMillis").getAsLong())
                : b.get("LatestMsgId").getAsInt() - a.get("LatestMsgId").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            row.remove("LatestMsgId");
            row.remove("LatestMillis");
            list.add(row);
        }
        JsonObject reply = Backend.ok();
        reply.add("Conversations", list);
        return reply;
    }

    /**
     * Adds the vendor's message to the conversation (CId, or the event's conversation with its
     * customer when CId is -1) and answers the messages newer than LatestMsgId with the CId as ID.
     */
    private static JsonObject send(Store store, JsonObject request) {
        String vendorId = text(request, "SenderId");
        if (store.vendor(vendorId) == null) {
            return Backend.fail("Vendor not found.");
        }
        if (text(request, "Msg").isEmpty() && text(request, "MsgFile").isEmpty()) {
            return Backend.fail("The message is empty.");
        }
        String cId = text(request, "CId");
        List<JsonObject> messages;
        String eventId;
        String customerId;
        if (number(cId, -1) == -1) {
            eventId = text(request, "EventId");
            JsonObject event = store.find("Events", "CustomerEventId", eventId);
            if (event == null || invite(store, eventId, vendorId) == null) {
                return Backend.fail("Event not found.");
            }
            customerId = text(event, "CustomerId");
            if (!customerId.equals(text(request, "RecipientId"))) {
                return Backend.fail("Recipient not found.");
            }
            cId = store.newId();
            for (JsonElement element : store.list("Messages")) {
                JsonObject message = element.getAsJsonObject();
                if (eventId.equals(text(message, "CustomerEventId")) && vendorId.equals(text(message, "VendorId"))) {
                    cId = text(message, "CId");
                }
            }
        } else {
            messages = conversation(store, cId, vendorId);
            if (messages == null) {
                return Backend.fail("Conversation not found.");
            }
            eventId = text(messages.get(0), "CustomerEventId");
            customerId = text(messages.get(0), "CustomerId");
        }
        SimpleDateFormat utc = new SimpleDateFormat(MSG_DATE, Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject message = new JsonObject();
        message.addProperty("MessageId", Integer.parseInt(store.newId()));
        message.addProperty("CId", cId);
        message.addProperty("CustomerEventId", eventId);
        message.addProperty("VendorId", vendorId);
        message.addProperty("CustomerId", customerId);
        message.addProperty("SenderType", "Vendor");
        message.addProperty("Msg", text(request, "Msg"));
        message.addProperty("MsgFile", text(request, "MsgFile"));
        message.addProperty("FileType", text(request, "MsgFileType"));
        message.addProperty("MsgDate", utc.format(new Date()));
        message.addProperty("IsRead", false);
        message.addProperty("IsLeavingPlatform", request.has("IsLeavingPlatform") && request.get("IsLeavingPlatform").getAsBoolean());
        store.list("Messages").add(message);
        messages = conversation(store, cId, vendorId);
        JsonObject reply = reply(store, newer(messages, number(text(request, "LatestMsgId"), -1)), "Vendor");
        reply.addProperty("ID", cId);
        return reply;
    }

    /** The messages of the conversation in id order, or null when it is not the vendor's. */
    private static List<JsonObject> conversation(Store store, String cId, String vendorId) {
        if (store.vendor(vendorId) == null) {
            return null;
        }
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement element : store.list("Messages")) {
            JsonObject message = element.getAsJsonObject();
            if (cId.equals(text(message, "CId"))) {
                if (!vendorId.equals(text(message, "VendorId"))) {
                    return null;
                }
                messages.add(message);
            }
        }
        messages.sort((a, b) -> id(a) - id(b));
        return messages.isEmpty() && number(cId, -1) != -1 ? null : messages;
    }

    /** The messages with an id above the given one, newest first. */
    private static List<JsonObject> newer(List<JsonObject> messages, int latestId) {
        List<JsonObject> newer = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (id(messages.get(i)) > latestId) {
                newer.add(messages.get(i));
            }
        }
        return newer;
    }

    /**
     * The messages as the app reads them; the vendor reading the customer's messages marks them
     * read.
     */
    private static JsonObject reply(Store store, List<JsonObject> messages, String userType) {
        JsonArray list = new JsonArray();
        for (JsonObject message : messages) {
            boolean fromVendor = "Vendor".equals(text(message, "SenderType"));
            JsonObject sender = fromVendor ? store.vendor(text(message, "VendorId"))
                    : store.find("Customers", "CustomerId", text(message, "CustomerId"));
            if ("Vendor".equals(userType) && !fromVendor) {
                message.addProperty("IsRead", true);
            }
            JsonObject item = new JsonObject();
            item.addProperty("MsgId", id(message));
            item.addProperty("Msg", text(message, "Msg"));
            item.addProperty("MsgDate", text(message, "MsgDate"));
            item.addProperty("MsgFile", text(message, "MsgFile"));
            item.addProperty("FileType", text(message, "FileType"));
            item.addProperty("AmISender", text(message, "SenderType").equals(userType));
            item.addProperty("SenderId", fromVendor ? text(message, "VendorId") : text(message, "CustomerId"));
            item.addProperty("SenderName", sender == null ? "" : encode(text(sender, "Name")));
            item.addProperty("SenderPic", sender == null ? "" : text(sender, fromVendor ? "ProfileImage" : "Pic"));
            item.addProperty("SenderUserTypeId", fromVendor ? "1" : "2");
            list.add(item);
        }
        JsonObject reply = Backend.ok();
        reply.add("ConversationMessages", list);
        return reply;
    }

    private static JsonObject invite(Store store, String eventId, String vendorId) {
        for (JsonElement element : store.list("Invites")) {
            JsonObject invite = element.getAsJsonObject();
            if (eventId.equals(text(invite, "CustomerEventId")) && vendorId.equals(text(invite, "VendorId"))) {
                return invite;
            }
        }
        return null;
    }

    private static int id(JsonObject message) {
        return message.get("MessageId").getAsInt();
    }

    private static int number(String value, int otherwise) {
        try {
            return Math.round(Float.parseFloat(value));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static long millis(String msgDate) {
        SimpleDateFormat from = new SimpleDateFormat(MSG_DATE, Locale.US);
        from.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return from.parse(msgDate).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String format(String msgDate, String pattern) {
        SimpleDateFormat from = new SimpleDateFormat(MSG_DATE, Locale.US);
        SimpleDateFormat to = new SimpleDateFormat(pattern, Locale.US);
        from.setTimeZone(TimeZone.getTimeZone("UTC"));
        to.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return to.format(from.parse(msgDate));
        } catch (ParseException e) {
            return msgDate;
        }
    }
}
