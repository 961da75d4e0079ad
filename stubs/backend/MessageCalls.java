package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.text;

/**
 * Part of the stand-in for the app's backend (see {@link Backend}).
 *
 * Conversations between a vendor and the customer of an event, kept as the store's "Messages"
 * records (one conversation = the records sharing a CId): listAllConversations,
 * listAllConversationsByEvent, listAllConversationMessages, listAllConversationMessagesAjax,
 * sendMessage. Msg stays base64 as the app sends it; dates are UTC "MM/dd/yyyy hh:mm:ss a".
 */
final class MessageCalls implements Backend.Calls {

    @Override
    public void register(Backend backend) {
        backend.json("listAllConversations", (store, request) -> conversations(store, request, null));
        backend.json("listAllConversationsByEvent", (store, request) -> conversations(store, request, text(request, "EventId")));
        backend.json("listAllConversationMessages", (store, request) -> {
            List<JsonObject> messages = conversation(store, text(request, "CId"), text(request, "UserId"));
            return reply(store, Store.page(messages, "MessageId", request), text(request, "UserType"));
        });
        backend.json("listAllConversationMessagesAjax", (store, request) -> {
            List<JsonObject> messages = conversation(store, text(request, "CId"), text(request, "UserId"));
            return reply(store, Store.newer(messages, "MessageId", Store.number(request, "LatestMsgId", -1)),
                    text(request, "UserType"));
        });
        backend.json("sendMessage", MessageCalls::send);
    }

    /** The id of the vendor's conversation about the event (its messages' CId), or "-1" before any. */
    static String conversationId(Store store, String eventId, String vendorId) {
        for (JsonObject message : store.findAll("Messages", "CustomerEventId", eventId)) {
            if (vendorId.equals(text(message, "VendorId"))) {
                return text(message, "CId");
            }
        }
        return "-1";
    }

    /** How many of the customers' messages to the vendor (about one event, or all when null) are unread. */
    static int unread(Store store, String vendorId, String eventId) {
        int count = 0;
        for (JsonObject message : store.findAll("Messages", "VendorId", vendorId)) {
            if ((eventId == null || eventId.equals(text(message, "CustomerEventId"))) && unreadByVendor(message)) {
                count++;
            }
        }
        return count;
    }

    private static boolean unreadByVendor(JsonObject message) {
        return "Customer".equals(text(message, "SenderType")) && !message.get("IsRead").getAsBoolean();
    }

    /**
     * One row per conversation of the vendor (of one event when eventId is given), newest first;
     * a page of up to ChunkSize (20) rows, after the row of the conversation CId (-1: from the first).
     */
    private static JsonObject conversations(Store store, JsonObject request, String eventId) {
        String vendorId = text(request, "UserId");
        store.knownVendor(vendorId);
        Map<String, List<JsonObject>> byCId = new LinkedHashMap<>();
        for (JsonObject message : store.findAll("Messages", "VendorId", vendorId)) {
            if (eventId == null || eventId.equals(text(message, "CustomerEventId"))) {
                byCId.computeIfAbsent(text(message, "CId"), key -> new ArrayList<>()).add(message);
            }
        }
        List<JsonObject> latest = new ArrayList<>();
        for (List<JsonObject> messages : byCId.values()) {
            latest.add(Collections.max(messages, (a, b) -> id(a) - id(b)));
        }
        // By the latest message's date, the higher id first on the same date.
        latest.sort((a, b) -> Store.millis(text(a, "MsgDate")) != Store.millis(text(b, "MsgDate"))
                ? Long.compare(Store.millis(text(b, "MsgDate")), Store.millis(text(a, "MsgDate")))
                : id(b) - id(a));
        int from = 0;
        for (int i = 0; i < latest.size(); i++) {
            from = text(latest.get(i), "CId").equals(text(request, "CId")) ? i + 1 : from;
        }
        JsonArray rows = new JsonArray();
        for (JsonObject message : latest.subList(from, (int) Math.min(latest.size(), from + Store.number(request, "ChunkSize", 20)))) {
            int unread = 0;
            for (JsonObject other : byCId.get(text(message, "CId"))) {
                unread += unreadByVendor(other) ? 1 : 0;
            }
            String messageEventId = text(message, "CustomerEventId");
            JsonObject row = new JsonObject();
            row.addProperty("CId", text(message, "CId"));
            row.addProperty("LatestMsg", text(message, "MsgFile").isEmpty() ? text(message, "Msg") : "###" + text(message, "MsgFile"));
            row.addProperty("LatestMsgDate", Store.utc(Store.SHOWN).format(new Date(Store.millis(text(message, "MsgDate")))));
            row.addProperty("UnRead", String.valueOf(unread));
            JsonObject event = store.find("Events", "CustomerEventId", messageEventId);
            row.addProperty("EventId", messageEventId);
            row.addProperty("EventTitle", event == null ? "" : text(event, "Title"));
            JsonObject invite = InviteCalls.ofEvent(store, messageEventId, vendorId);
            row.addProperty("InviteId", invite == null ? "" : text(invite, "InviteId"));
            row.addProperty("VendorTypeId", invite == null ? "" : text(invite, "VendorTypeId"));
            JsonObject customer = store.find("Customers", "CustomerId", text(message, "CustomerId"));
            JsonObject other = new JsonObject();
            other.addProperty("UserId", text(message, "CustomerId"));
            other.addProperty("Name", customer == null ? "" : Store.base64(text(customer, "Name")));
            other.addProperty("Email", customer == null ? "" : text(customer, "Email"));
            other.addProperty("Phone", customer == null ? "" : text(customer, "Phone"));
            other.addProperty("Pic", customer == null ? "" : text(customer, "Pic"));
            other.addProperty("Username", customer == null ? "" : text(customer, "Email"));
            other.addProperty("UserTypeId", "2");
            row.add("OtherUserDetails", other);
            rows.add(row);
        }
        JsonObject reply = Backend.ok();
        reply.add("Conversations", rows);
        return reply;
    }

    /**
     * Adds the vendor's message to the conversation (CId, or the event's conversation with its
     * customer when CId is -1, about an event that invited the vendor or is suggested to it) and
     * answers the messages newer than LatestMsgId with the CId as ID.
     */
    private static JsonObject send(Store store, JsonObject request) {
        String vendorId = text(request, "SenderId");
        JsonObject vendor = store.knownVendor(vendorId);
        if (text(request, "Msg").isEmpty() && text(request, "MsgFile").isEmpty()) {
            return Backend.fail("The message is empty.");
        }
        String cId = text(request, "CId");
        String eventId;
        String customerId;
        if (isNew(cId)) {
            eventId = text(request, "EventId");
            JsonObject event = store.find("Events", "CustomerEventId", eventId);
            if (event == null || InviteCalls.ofEvent(store, eventId, vendorId) == null && !offered(vendor, event)) {
                return Backend.fail("Event not found.");
            }
            customerId = text(event, "CustomerId");
            if (!customerId.equals(text(request, "RecipientId"))) {
                return Backend.fail("Recipient not found.");
            }
            cId = conversationId(store, eventId, vendorId);
            if (isNew(cId)) {
                cId = store.newId();
            }
        } else {
            JsonObject first = conversation(store, cId, vendorId).get(0);
            eventId = text(first, "CustomerEventId");
            customerId = text(first, "CustomerId");
        }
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
        message.addProperty("MsgDate", Store.now(Store.DATE));
        message.addProperty("IsRead", false);
        message.addProperty("IsLeavingPlatform", Store.flag(request, "IsLeavingPlatform"));
        store.list("Messages").add(message);
        List<JsonObject> newer = Store.newer(conversation(store, cId, vendorId), "MessageId",
                Store.number(request, "LatestMsgId", -1));
        JsonObject reply = reply(store, newer, "Vendor");
        reply.addProperty("ID", cId);
        return reply;
    }

    /** Whether the event is of one of the vendor's event types, so suggested to the vendor. */
    private static boolean offered(JsonObject vendor, JsonObject event) {
        for (JsonElement type : Store.records(vendor, "EventTypes")) {
            if (text(type.getAsJsonObject(), "EventTypeId").equals(text(event, "EventTypeId"))) {
                return true;
            }
        }
        return false;
    }

    /** CId "-1": the conversation is not started yet. */
    private static boolean isNew(String cId) {
        return "-1".equals(cId);
    }

    /**
     * The messages of the conversation (none yet for CId "-1"); the call is refused ("Conversation
     * not found.") when the vendor is unknown, the conversation is not the vendor's or there is none.
     */
    private static List<JsonObject> conversation(Store store, String cId, String vendorId) {
        List<JsonObject> messages = store.findAll("Messages", "CId", cId);
        boolean theirs = store.vendor(vendorId) != null && (isNew(cId) || !messages.isEmpty());
        for (JsonObject message : messages) {
            theirs &= vendorId.equals(text(message, "VendorId"));
        }
        if (!theirs) {
            throw new Backend.Refusal("Conversation not found.");
        }
        return messages;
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
            item.addProperty("SenderName", sender == null ? "" : Store.base64(text(sender, "Name")));
            item.addProperty("SenderPic", sender == null ? "" : text(sender, fromVendor ? "ProfileImage" : "Pic"));
            item.addProperty("SenderUserTypeId", fromVendor ? "1" : "2");
            list.add(item);
        }
        JsonObject reply = Backend.ok();
        reply.add("ConversationMessages", list);
        return reply;
    }

    private static int id(JsonObject message) {
        return message.get("MessageId").getAsInt();
    }
}
