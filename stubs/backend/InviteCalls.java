package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static backend.Store.flag;
import static backend.Store.text;

/**
 * Part of the stand-in for the app's backend (see {@link Backend}).
 *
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
            JsonObject invite = Store.known(ownInvite(store, text(request, "InviteId"), text(request, "VendorId")), "Invite");
            if (!in(invite, 1, 4, 5, 9, 11)) {
                return Backend.fail("A contract can't be offered at this stage.");
            }
            invite.addProperty("StatusId", in(invite, 11) ? 12 : 10);
            return Backend.ok();
        });
        backend.json("markProjectCompleted", (store, request) -> {
            JsonObject invite = invite(store, text(request, "Id"));
            if (!in(invite, 6) || !flag(invite, "IsFullPaymentDone")) {
                return Backend.fail("Only a finalised, fully paid project can be completed.");
            }
            invite.addProperty("StatusId", 8);
            return Backend.ok();
        });
        backend.json("vendorCancelsContract", (store, request) -> {
            JsonObject invite = invite(store, text(request, "Id"));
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
            JsonObject invite = invite(store, text(request, "Id"));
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
            JsonObject invite = invite(store, text(request, "Id"));
            JsonObject reply = Backend.ok();
            reply.add("ContractItems", Store.records(invite, "ContractItems").deepCopy());
            return reply;
        });
        backend.json("uploadContractByVendor", InviteCalls::saveContract);
        backend.json("updateContractByVendor", InviteCalls::saveContract);
        backend.json("saveInviteDetails", InviteCalls::saveTerms);

        backend.json("listSuggestedEventsType", (store, request) -> {
            JsonObject vendor = store.knownVendor(text(request, "Id"));
            JsonArray types = new JsonArray();
            for (JsonElement element : Store.records(vendor, "EventTypes")) {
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
            JsonObject vendor = store.knownVendor(text(request, "VendorId"));
            String vendorId = text(vendor, "VendorId");
            List<JsonObject> events = suggested(store, vendor, text(request, "EventTypeId"));
            // Rows are numbered from 1; ChunkStart is the last row of the page before (-1: none).
            long start = Store.number(request, "ChunkStart", -1);
            long size = Store.number(request, "ChunkSize", 20);
            JsonArray types = Store.records(vendor, "VendorTypes");
            JsonObject type = types.size() > 0 ? types.get(0).getAsJsonObject() : new JsonObject();
            JsonArray page = new JsonArray();
            for (int row = (int) Math.max(start, 0); row < events.size() && page.size() < size; row++) {
                JsonObject event = eventInfo(store, events.get(row));
                String eventId = text(event, "CustomerEventId");
                event.addProperty("RowId", String.valueOf(row + 1));
                event.addProperty("VendorTypeId", text(type, "VendorTypeId"));
                event.addProperty("VendorType", text(type, "Name"));
                event.addProperty("Cid", MessageCalls.conversationId(store, eventId, vendorId));
                event.addProperty("UnreadMsgCount", MessageCalls.unread(store, vendorId, eventId));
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

    /** The invite of this id; without one the call is refused ("Invite not found."). */
    static JsonObject invite(Store store, String inviteId) {
        return Store.known(store.find("Invites", "InviteId", inviteId), "Invite");
    }

    /** The invite of this id sent to this vendor, or null. */
    static JsonObject ownInvite(Store store, String inviteId, String vendorId) {
        JsonObject invite = store.find("Invites", "InviteId", inviteId);
        return invite != null && vendorId.equals(text(invite, "VendorId")) ? invite : null;
    }

    /** The vendor's invite to this event, or null. */
    static JsonObject ofEvent(Store store, String eventId, String vendorId) {
        for (JsonObject invite : store.findAll("Invites", "CustomerEventId", eventId)) {
            if (vendorId.equals(text(invite, "VendorId"))) {
                return invite;
            }
        }
        return null;
    }

    /** The vendor's invites in the given project list (the lists' own definitions above). */
    static List<JsonObject> invites(Store store, String vendorId, Predicate<JsonObject> status) {
        List<JsonObject> invites = new ArrayList<>();
        for (JsonObject invite : store.findAll("Invites", "VendorId", vendorId)) {
            if (status.test(invite)) {
                invites.add(invite);
            }
        }
        return invites;
    }

    /** The customer's event the invite is for. */
    static JsonObject eventOf(Store store, JsonObject invite) {
        return store.find("Events", "CustomerEventId", text(invite, "CustomerEventId"));
    }

    /** The name of the event's customer, or "" when the customer is unknown. */
    static String customerName(Store store, JsonObject event) {
        JsonObject customer = store.find("Customers", "CustomerId", text(event, "CustomerId"));
        return customer == null ? "" : text(customer, "Name");
    }

    private static JsonObject move(Store store, String inviteId, int to, int from) {
        JsonObject invite = invite(store, inviteId);
        if (!in(invite, from)) {
            return Backend.fail("This invite has moved on and can't take that step now.");
        }
        invite.addProperty("StatusId", to);
        return Backend.ok();
    }

    private static JsonObject projects(Store store, JsonObject request, Predicate<JsonObject> status) {
        String vendorId = text(request, "Id");
        store.knownVendor(vendorId);
        JsonArray rows = new JsonArray();
        for (JsonObject invite : invites(store, vendorId, status)) {
            JsonObject event = eventOf(store, invite);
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
        JsonObject event = eventOf(store, invite);
        String vendorId = text(invite, "VendorId");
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
        info.addProperty("VendorStripeAccountId", text(store.vendor(vendorId), "StripeAccountId"));
        info.add("Milestones", Store.records(invite, "Milestones").deepCopy());
        info.add("ContractItems", Store.records(invite, "ContractItems").deepCopy());
        info.addProperty("MeetingDateTime", MeetingCalls.time(store, text(invite, "InviteId")));
        info.addProperty("NotifyLogId", notifyLogId(store, invite));
        info.addProperty("UnreadMsgCount", MessageCalls.unread(store, vendorId, text(event, "CustomerEventId")));
        info.addProperty("Cid", MessageCalls.conversationId(store, text(event, "CustomerEventId"), vendorId));
        return info;
    }

    /** Replaces the invite's contract files with the ones sent; new files ("-1") get their ids. */
    private static JsonObject saveContract(Store store, JsonObject request) {
        JsonObject invite = Store.known(ownInvite(store, text(request, "InviteId"), text(request, "VendorId")), "Invite");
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
        JsonObject invite = invite(store, text(request, "InviteId"));
        if (!in(invite, 12, 13)) {
            return Backend.fail("The terms can't be changed at this stage.");
        }
        float sum = 0;
        JsonArray old = Store.records(invite, "Milestones");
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
        boolean submit = flag(request, "IsSubmit");
        float amount = Float.parseFloat(text(request, "ContractAmount"));
        if (submit && Store.records(invite, "ContractItems").size() == 0) {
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

    /** Events of this event type that have not invited this vendor, by date. */
    private static List<JsonObject> suggested(Store store, JsonObject vendor, String eventTypeId) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject event : store.findAll("Events", "EventTypeId", eventTypeId)) {
            if (ofEvent(store, text(event, "CustomerEventId"), text(vendor, "VendorId")) == null) {
                events.add(event);
            }
        }
        events.sort((a, b) -> Long.compare(Store.millis(text(a, "EventDate")), Store.millis(text(b, "EventDate"))));
        return events;
    }

    /** The vendor's latest notification about this invite, or "" when there is none. */
    private static String notifyLogId(Store store, JsonObject invite) {
        String id = "";
        for (JsonObject notification : store.findAll("Notifications", "Id", text(invite, "InviteId"))) {
            if (text(notification, "VendorId").equals(text(invite, "VendorId"))) {
                id = text(notification, "NotifyLogId");
            }
        }
        return id;
    }
}
