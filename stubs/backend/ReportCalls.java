/*
 * Builds the vendor's three reports from the store's Payments through payments, which keeps a
 * payment only when its invite belongs to the vendor and, if a status is given, has that status.
 * The pending and collection rows are paged by Store.page on RowId and EventPaymentId. collections
 * compares days as yyyyMMdd strings, using "00000000" when there is no start, and includes both
 * ends. workInProgress sums each invite's payments with BigDecimal and keeps only invites that
 * have a payment not marked Paid. The received amounts of those invites add up to TotalWIP.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Store.text;

/**
 * Part of the stand-in for the app's backend (see {@link Backend}).
 *
 * The vendor's reports, read from the customers' milestone payments ("Payments": EventPaymentId,
 * InviteId, Milestone, PaymentAmount, PaymentDate, PaymentStatus "Paid" | "Pending", the shares)
 * joined to the vendor's invites, their events and customers: getListOfAllPendingPaymentVendor,
 * getVendorCollectionReport, workInProgressReport.
 */
final class ReportCalls implements Backend.Calls {

    @Override
    public void register(Backend backend) {
        backend.json("getListOfAllPendingPaymentVendor", (store, request) -> {
            JsonObject vendor = store.knownVendor(text(request, "VendorId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject payment : payments(store, text(vendor, "VendorId"), "Pending")) {
                JsonObject invite = store.find("Invites", "InviteId", text(payment, "InviteId"));
                JsonObject event = InviteCalls.eventOf(store, invite);
                String[] name = InviteCalls.customerName(store, event).split(" ", 2);
                JsonObject row = new JsonObject();
                row.addProperty("RowId", text(payment, "EventPaymentId"));
                row.addProperty("EventId", text(event, "CustomerEventId"));
                row.addProperty("EventTitle", text(event, "Title"));
                row.addProperty("Amount", text(payment, "PaymentAmount"));
                row.addProperty("PaymentDate", text(payment, "PaymentDate"));
                row.addProperty("PaymentStatus", text(payment, "PaymentStatus"));
                row.addProperty("VendorType", text(invite, "VendorType"));
                row.addProperty("BusinessName", text(vendor, "BusinessName"));
                row.addProperty("CustFName", Store.base64(name[0]));
                row.addProperty("CustLName", Store.base64(name.length > 1 ? name[1] : ""));
                rows.add(row);
            }
            JsonObject reply = Backend.ok();
            reply.add("AllPendingPayment", Store.array(Store.page(rows, "RowId", request)));
            return reply;
        });
        backend.json("getVendorCollectionReport", ReportCalls::collections);
        backend.json("workInProgressReport", ReportCalls::workInProgress);
    }

    /** Paid payments from FromDt (empty: from the first) to ToDt, both local, whole days. */
    private static JsonObject collections(Store store, JsonObject request) {
        String vendorId = text(request, "VendorId");
        store.knownVendor(vendorId);
        String from;
        String to;
        try {
            from = text(request, "FromDt").isEmpty() ? "00000000" : day(text(request, "FromDt"));
            to = day(text(request, "ToDt"));
        } catch (ParseException e) {
            return Backend.fail("The dates are not valid.");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject payment : payments(store, vendorId, "Paid")) {
            String paid;
            try {
                paid = day(text(payment, "PaymentDate"));
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
            if (paid.compareTo(from) < 0 || paid.compareTo(to) > 0) {
                continue;
            }
            JsonObject invite = store.find("Invites", "InviteId", text(payment, "InviteId"));
            JsonObject row = payment.deepCopy();
            row.addProperty("EventType", text(InviteCalls.eventOf(store, invite), "EventType"));
            row.addProperty("VendorType", text(invite, "VendorType"));
            rows.add(row);
        }
        JsonObject reply = Backend.ok();
        reply.add("VendorCollections", Store.array(Store.page(rows, "EventPaymentId", request)));
        return reply;
    }

    /** Projects with a payment still pending: what was received so far of their total. */
    private static JsonObject workInProgress(Store store, JsonObject request) {
        String vendorId = text(request, "Id");
        store.knownVendor(vendorId);
        Map<String, JsonObject> byInvite = new LinkedHashMap<>();
        Set<String> pending = new HashSet<>();
        for (JsonObject payment : payments(store, vendorId, null)) {
            JsonObject invite = store.find("Invites", "InviteId", text(payment, "InviteId"));
            JsonObject row = byInvite.get(text(invite, "InviteId"));
            if (row == null) {
                JsonObject event = InviteCalls.eventOf(store, invite);
                row = new JsonObject();
                row.addProperty("InviteId", text(invite, "InviteId"));
                row.addProperty("CustomerEvent", text(event, "Title"));
                row.addProperty("EventType", text(event, "EventType"));
                row.addProperty("VendorType", text(invite, "VendorType"));
                row.addProperty("VendorTypeId", text(invite, "VendorTypeId"));
                row.addProperty("IsTaxPayableByVendor", payment.get("IsTaxPayableByVendor").getAsBoolean());
                row.addProperty("TotalAmount", "0.00");
                row.addProperty("AmountReceived", "0.00");
                byInvite.put(text(invite, "InviteId"), row);
            }
            BigDecimal amount = new BigDecimal(text(payment, "PaymentAmount"));
            row.addProperty("TotalAmount", new BigDecimal(text(row, "TotalAmount")).add(amount).toPlainString());
            if ("Paid".equals(text(payment, "PaymentStatus"))) {
                row.addProperty("AmountReceived", new BigDecimal(text(row, "AmountReceived")).add(amount).toPlainString());
            } else {
                pending.add(text(invite, "InviteId"));
            }
        }
        JsonArray rows = new JsonArray();
        BigDecimal received = BigDecimal.ZERO;
        for (JsonObject row : byInvite.values()) {
            if (pending.contains(text(row, "InviteId"))) {
                rows.add(row);
                received = received.add(new BigDecimal(text(row, "AmountReceived")));
            }
        }
        JsonObject reply = Backend.ok();
        reply.add("WorkInProgressInfo", rows);
        reply.addProperty("TotalWIP", received.setScale(2).toPlainString());
        return reply;
    }

    /** The payments (of one status, or all) of the vendor's invites, in the store's order. */
    private static List<JsonObject> payments(Store store, String vendorId, String status) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list("Payments")) {
            JsonObject payment = element.getAsJsonObject();
            JsonObject invite = store.find("Invites", "InviteId", text(payment, "InviteId"));
            if (invite != null && vendorId.equals(text(invite, "VendorId"))
                    && (status == null || status.equals(text(payment, "PaymentStatus")))) {
                found.add(payment);
            }
        }
        return found;
    }

    /** The day of a "MM/dd/yyyy hh:mm:ss a" date as yyyyMMdd. */
    private static String day(String date) throws ParseException {
        return Store.utc("yyyyMMdd").format(Store.utc(Store.DATE).parse(date));
    }
}
