package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static backend.Store.text;

/**
 * Invites, projects and contracts of a vendor, from the Invites, Events and Customers lists. An
 * invite's StatusId follows the app's EventStatusUtils codes: 0 new, 1 accepted, 2 declined,
 * 4/5 meeting proposed by the customer/vendor, 9 meeting set, 10/11/12 vendor/customer/both want
 * to contract, 13 contract and milestones sent for approval, 6 finalised, 8 completed, 15 contract
 * cancelled by the vendor. The project lists: invites (until the contract is finalised), pending
 * contracts (12, 13), awaiting payment (6, not fully paid), finalised (6, fully paid), completed (8).
 */
final class InviteCalls implements Backend.Calls {

    /** Which invites each project list holds (the dashboard counts the same sets). */
    static final Predicate<JsonObject> INVITED = invite -> in(invite, 0, 1, 4, 5, 9, 10, 11, 12, 13);
    static final Predicate<JsonObject> PENDING_UPLOAD = invite -> in(invite, 12, 13);
    static final Predicate<JsonObject> AWAITING_PAYMENT = invite -> in(invite, 6) && !flag(invite, "IsFullPaymentDone");
    static final Predicate<JsonObject> FINALIZED = invite -> in(invite, 6) && flag(invite, "IsFullPaymentDone");
    static final Predicate<JsonObject> COMPLETED = invite -> in(invite, 8);

    @Override
    public void register(Backend backend) {
        backend.json("listInvites", (store, request) -> projects(store, request, INVITED));
        backend.json("listContractsPendingUpload", (store, request) -> projects(store, request, PENDING_UPLOAD));
        backend.json("listVendorAwaitingPaymentContracts", (store, request) -> projects(store, request, AWAITING_PAYMENT));
        backend.json("listVendorFinalizedContracts", (store, request) -> projects(store, request, FINALIZED));
        backend.json("listCompletedProjectsForVendor", (store, request) -> projects(store, request, COMPLETED));

        backend.json("acceptInviteByVendor", (store, request) -> move(store, text(request, "Id"), 1, 0));
        backend.json("rejectInviteByVendor", (store, request) -> move(store, text(request, "Id"), 2, 0));
        backend.json("acceptContractRequest", (store, request) -> move(store, text(request, "Id"), 12, 11));
        backend.json("declineContractByVendor", (store, request) -> move(store, text(request, "Id"), 1, 11));
        backend.json("finalizeContract", (store, request) -> move(store, text(request, "Id"), 6, 13));
        backend.json("vendorWantsToContract", (store, request) -> {
            JsonObject invite = ownInvite(store, text(request, "InviteId"), text(request, "VendorId"));
            if (invite == null) {
                return Backend.fail("Invite not found.");
            }
            if (!in(invite, 1, 4, 5, 9, 11)) {
                return Backend.fail("A contract can't be offered at this stage.");
            }
            invite.addProperty("StatusId", in(invite, 11) ? 12 : 10);
            return Backend.ok();
        });
        backend.json("markProjectCompleted", (store, request) -> {
            JsonObject invite = store.find("Invites", "InviteId", text(request, "Id"));
            if (invite == null) {
                return Backend.fail("Invite not found.");
            }
            if (!in(invite, 6) || !flag(invite, "IsFullPaymentDone")) {
                return Backend.fail("Only a finalised, fully paid project can be completed.");
            }
            invite.addProperty("StatusId", 8);
            return Backend.ok();
        });
        backend.json("vendorCancelsContract", (store, request) -> {
            JsonObject invite = store.find("Invites", "InviteId", text(request, "Id"));
            if (invite == null) {
                return Backend.fail("Invite not found.");
            }
            if (text(request, "Remarks").isEmpty()) {
                return Backend.fail("Give a reason for cancelling.");
            }
            if (!in(invite, 13) && !(in(invite, 6) && !flag(invite, "IsAnyPaymentDone"))) {
                return Backend.fail("This contract can't be cancelled.");
            }
            invite.addProperty("StatusId", 15);
            invite.addProperty("CancelRemarks", text(request, "Remarks"));
            return Backend.ok();
        });

        backend.json("getInviteDetails", (store, request) -> {
            JsonObject invite = store.find("Invites", "InviteId", text(request, "Id"));
            if (invite == null) {
                return Backend.fail("Invite not found.");
            }
            JsonObject reply = Backend.ok();
            reply.add("InviteInfo", details(store, invite));
            return reply;
        });
        backend.json("getInviteStatusDetail", (store, request) -> {
            JsonObject text = store.find("InviteStatusTexts", "StatusId", text(request, "Id"));
            if (text == null || store.find("Invites", "InviteId", text(request, "InviteId")) == null) {
                return Backend.fail("No such status.");
            }
            JsonObject reply = Backend.ok();
            reply.addProperty("TextMessage", text.get("Text").getAsString());
            return reply;
        });
        backend.json("getInviteContract", (store, request) -> {
            JsonObject invite = store.find("Invites", "InviteId", text(request, "Id"));
            if (invite == null) {
                return Backend.fail("Invite not found.");
            }
            JsonObject reply = Backend.ok();
            reply.add("ContractItems", SessionCalls.records(invite, "ContractItems").deepCopy());
            return reply;
        });
        backend.json("uploadContractByVendor", InviteCalls::saveContract);
        backend.json("updateContractByVendor", InviteCalls::saveContract);
        backend.json("saveInviteDetails", InviteCalls::saveTerms);

        backend.json("listSuggestedEventsType", (store, request) -> {
            JsonObject vendor = store.vendor(text(request, "Id"));
            if (vendor == null) {
                return Backend.fail("Vendor not found.");
            }
            JsonArray types = new JsonArray();
            for (JsonElement element : SessionCalls.records(vendor, "EventTypes")) {
                JsonObject type = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("EventTypeId", text(type, "EventTypeId"));
                row.addProperty("EventType", text(type, "Name"));
                row.addProperty("EventCount", String.valueOf(suggested(store, vendor, text(type, "EventTypeId")).size()));
                types.add(row);
            }
            JsonObject reply = Backend.ok();
            reply.add("SuggestedEventsTypes", types);
            return reply;
        });
        backend.json("listSuggestedEvents", (store, request) -> {
            JsonObject vendor = store.vendor(text(request, "VendorId"));
            if (vendor == null) {
                return Backend.fail("Vendor not found.");
            }
            List<JsonObject> events = suggested(store, vendor, text(request, "EventTypeId"));
            int start = request.has("ChunkStart") ? request.get("ChunkStart").getAsInt() : -1;
            int size = request.has("ChunkSize") ? request.get("ChunkSize").getAsInt() : 20;
            JsonObject type = SessionCalls.records(vendor, "VendorTypes").size() > 0
                    ? SessionCalls.records(vendor, "VendorTypes").get(0).getAsJsonObject() : new JsonObject();
            JsonArray page = new JsonArray();
            for (int row = Math.max(start, 0); row < events.size() && page.size() < size; row++) {
                JsonObject event = eventInfo(store, events.get(row));
                event.addProperty("RowId", String.valueOf(row + 1));
                event.addProperty("VendorTypeId", text(type, "VendorTypeId"));
                event.addProperty("VendorType", text(type, "Name"));
                event.addProperty("Cid", "");
                event.addProperty("UnreadMsgCount", 0);
                page.add(event);
            }
            JsonObject reply = Backend.ok();
            reply.add("Events", page);
            return reply;
        });
    }

    static boolean in(JsonObject invite, int... statuses) {
        int status = invite.get("StatusId").getAsInt();
        for (int candidate : statuses) {
            if (status == candidate) {
                return true;
            }
        }
        return false;
    }

    static boolean flag(JsonObject record, String key) {
        return record.has(key) && record.get(key).getAsBoolean();
    }

    /** The invite of this id sent to this vendor, or null. */
    static JsonObject ownInvite(Store store, String inviteId, String vendorId) {
        JsonObject invite = store.find("Invites", "InviteId", inviteId);
        return invite != null && vendorId.equals(text(invite, "VendorId")) ? invite : null;
    }

    private static JsonObject move(Store store, String inviteId, int to, int from) {
        JsonObject invite = store.find("Invites", "InviteId", inviteId);
        if (invite == null) {
            return Backend.fail("Invite not found.");
        }
        if (!in(invite, from)) {
            return Backend.fail("This invite has moved on and can't take that step now.");
        }
        invite.addProperty("StatusId", to);
        return Backend.ok();
    }

    private static JsonObject projects(Store store, JsonObject request, Predicate<JsonObject> status) {
        String vendorId = text(request, "Id");
        if (store.vendor(vendorId) == null) {
            return Backend.fail("Vendor not found.");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : store.list("Invites")) {
            JsonObject invite = element.getAsJsonObject();
            if (vendorId.equals(text(invite, "VendorId")) && status.test(invite)) {
                JsonObject event = store.find("Events", "CustomerEventId", text(invite, "CustomerEventId"));
                JsonObject row = new JsonObject();
                row.addProperty("InviteId", text(invite, "InviteId"));
                row.addProperty("StatusId", text(invite, "StatusId"));
                row.addProperty("VendorType", text(invite, "VendorType"));
                row.addProperty("EventTitle", text(event, "Title"));
                row.addProperty("EventDate", text(event, "EventDate"));
                row.addProperty("CoverImage", text(event, "EventCoverImage"));
                row.add("Color", event.get("Color"));
                row.addProperty("CustomerId", text(event, "CustomerId"));
                row.addProperty("CustomerName", customerName(store, event));
                row.addProperty("NotifyLogId", notifyLogId(store, invite));
                row.addProperty("IsAnyPaymentDone", flag(invite, "IsAnyPaymentDone"));
                rows.add(row);
            }
        }
        JsonObject reply = Backend.ok();
        reply.add("Invites", rows);
        return reply;
    }

    /** The event's own fields with its customer's name, as the event lists and details show them. */
    private static JsonObject eventInfo(Store store, JsonObject event) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"CustomerEventId", "CustomerId", "Title", "EventTypeId", "EventType", "EventDate",
                "EventVenue", "Guests", "BrideName", "GroomName", "IsSameSexWedding", "ZipCode", "LatLng", "Color",
                "BackgroundImage", "EventCoverImage"}) {
            if (event.has(key)) {
                info.add(key, event.get(key));
            }
        }
        info.addProperty("CustomerName", customerName(store, event));
        return info;
    }

    private static JsonObject details(Store store, JsonObject invite) {
        JsonObject event = store.find("Events", "CustomerEventId", text(invite, "CustomerEventId"));
        JsonObject vendor = store.vendor(text(invite, "VendorId"));
        JsonObject terms = store.setting("InviteTerms").getAsJsonObject();
        JsonObject info = eventInfo(store, event);
        for (String key : new String[]{"InviteId", "VendorId", "VendorTypeId", "VendorType", "StatusId", "IsAnyPaymentDone",
                "IsFullPaymentDone", "IsRated", "Rating", "Comments", "TotalFee", "IDSFee", "VendorFee", "ContractAmount",
                "SalesTaxAmount"}) {
            if (invite.has(key)) {
                info.add(key, invite.get(key));
            }
        }
        info.addProperty("SalesTax", event.has("SalesTax") ? text(event, "SalesTax") : "0");
        info.add("IDSSharePercent", terms.get("IDSSharePercent"));
        info.add("IDSConvFee", terms.get("IDSConvFee"));
        info.add("IsTaxPayableByVendor", terms.get("IsTaxPayableByVendor"));
        info.addProperty("VendorStripeAccountId", text(vendor, "StripeAccountId"));
        info.add("Milestones", SessionCalls.records(invite, "Milestones").deepCopy());
        info.add("ContractItems", SessionCalls.records(invite, "ContractItems").deepCopy());
        JsonObject meeting = MeetingCalls.current(store, text(invite, "InviteId"));
        info.addProperty("MeetingDateTime", meeting == null ? "" : text(meeting, "MeetingDateTime"));
        info.addProperty("NotifyLogId", notifyLogId(store, invite));
        info.addProperty("UnreadMsgCount", unread(store, invite, event));
        info.addProperty("Cid", conversation(store, invite, event));
        return info;
    }

    /** Replaces the invite's contract files with the ones sent; new files ("-1") get their ids. */
    private static JsonObject saveContract(Store store, JsonObject request) {
        JsonObject invite = ownInvite(store, text(request, "InviteId"), text(request, "VendorId"));
        if (invite == null) {
            return Backend.fail("Invite not found.");
        }
        if (!in(invite, 12, 13)) {
            return Backend.fail("The contract can't be changed at this stage.");
        }
        JsonArray items = new JsonArray();
        for (JsonElement element : request.getAsJsonArray("ContractItems")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            if ("-1".equals(text(item, "ContractItemId"))) {
                item.addProperty("ContractItemId", store.newId());
            }
            items.add(item);
        }
        invite.add("ContractItems", items);
        return Backend.ok();
    }

    /**
     * Keeps the billing terms and milestones of an invite; a submit also needs a contract file and
     * milestones that add up to the contract amount, and sends the terms for approval (13).
     */
    private static JsonObject saveTerms(Store store, JsonObject request) {
        JsonObject invite = store.find("Invites", "InviteId", text(request, "InviteId"));
        if (invite == null) {
            return Backend.fail("Invite not found.");
        }
        if (!in(invite, 12, 13)) {
            return Backend.fail("The terms can't be changed at this stage.");
        }
        float sum = 0;
        JsonArray old = SessionCalls.records(invite, "Milestones");
        JsonArray milestones = new JsonArray();
        for (JsonElement element : request.getAsJsonArray("Milestones")) {
            JsonObject sent = element.getAsJsonObject();
            if (text(sent, "MilestoneFee").isEmpty() || text(sent, "MilestoneDate").isEmpty()) {
                return Backend.fail("Every milestone needs an amount and a date.");
            }
            JsonObject kept = null;
            for (JsonElement candidate : old) {
                if (text(candidate.getAsJsonObject(), "MilestoneId").equals(text(sent, "MilestoneId"))) {
                    kept = candidate.getAsJsonObject();
                }
            }
            JsonObject milestone = new JsonObject();
            milestone.addProperty("MilestoneId", kept == null ? store.newId() : text(kept, "MilestoneId"));
            milestone.addProperty("StatusId", kept == null ? "0" : text(kept, "StatusId"));
            for (String key : new String[]{"Title", "Detail", "MilestoneDate", "MilestoneFee"}) {
                milestone.addProperty(key, text(sent, key));
            }
            sum += Float.parseFloat(text(sent, "MilestoneFee"));
            milestones.add(milestone);
        }
        boolean submit = request.has("IsSubmit") && request.get("IsSubmit").getAsBoolean();
        float amount = Float.parseFloat(text(request, "ContractAmount"));
        if (submit && SessionCalls.records(invite, "ContractItems").size() == 0) {
            return Backend.fail("Upload the contract before submitting.");
        }
        if (submit && Math.abs(sum - amount) > 0.01) {
            return Backend.fail("The milestones must add up to the contract amount.");
        }
        for (String key : new String[]{"TotalFee", "IDSFee", "VendorFee", "ContractAmount", "SalesTaxAmount"}) {
            invite.addProperty(key, Float.parseFloat(text(request, key)));
        }
        invite.addProperty("ApproveByDate", text(request, "ApproveByDate"));
        invite.add("Milestones", milestones);
        if (submit) {
            invite.addProperty("StatusId", 13);
        }
        return Backend.ok();
    }

    /** Events of one of the vendor's event types that have not invited this vendor, by date. */
    private static List<JsonObject> suggested(Store store, JsonObject vendor, String eventTypeId) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement element : store.list("Events")) {
            JsonObject event = element.getAsJsonObject();
            boolean invited = false;
            for (JsonElement invite : store.list("Invites")) {
                invited |= text(invite.getAsJsonObject(), "CustomerEventId").equals(text(event, "CustomerEventId"))
                        && text(invite.getAsJsonObject(), "VendorId").equals(text(vendor, "VendorId"));
            }
            if (!invited && eventTypeId.equals(text(event, "EventTypeId"))) {
                events.add(event);
            }
        }
        events.sort((a, b) -> MeetingCalls.instant(text(a, "EventDate")).compareTo(MeetingCalls.instant(text(b, "EventDate"))));
        return events;
    }

    private static String customerName(Store store, JsonObject event) {
        JsonObject customer = store.find("Customers", "CustomerId", text(event, "CustomerId"));
        return customer == null ? "" : text(customer, "Name");
    }

    /** The vendor's latest notification about this invite, or "" when there is none. */
    private static String notifyLogId(Store store, JsonObject invite) {
        String id = "";
        for (JsonElement element : store.list("Notifications")) {
            JsonObject notification = element.getAsJsonObject();
            if (text(notification, "Id").equals(text(invite, "InviteId"))
                    && text(notification, "VendorId").equals(text(invite, "VendorId"))) {
                id = text(notification, "NotifyLogId");
            }
        }
        return id;
    }

    /** The id of the vendor's conversation about the event (its messages' CId), or "" before any. */
    private static String conversation(Store store, JsonObject invite, JsonObject event) {
        for (JsonElement element : store.list("Messages")) {
            JsonObject message = element.getAsJsonObject();
            if (text(message, "CustomerEventId").equals(text(event, "CustomerEventId"))
                    && text(message, "VendorId").equals(text(invite, "VendorId"))) {
                return text(message, "CId");
            }
        }
        return "";
    }

    private static int unread(Store store, JsonObject invite, JsonObject event) {
        int count = 0;
        for (JsonElement element : store.list("Messages")) {
            JsonObject message = element.getAsJsonObject();
            if (text(message, "CustomerEventId").equals(text(event, "CustomerEventId"))
                    && text(message, "VendorId").equals(text(invite, "VendorId"))
                    && "Customer".equals(text(message, "SenderType")) && !message.get("IsRead").getAsBoolean()) {
                count++;
            }
        }
        return count;
    }
}
