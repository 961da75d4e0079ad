package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static backend.Store.millis;
import static backend.Store.text;
import static backend.Store.utc;

/**
 * Part of the stand-in for the app's backend (see {@link Backend}).
 *
 * The vendor's calendar: entries in the store list "CalendarEntries" and types in
 * "CalendarTypes" (public ones, UserId "0", from the seed, and each vendor's own).
 * listVendorCalendarData, addVendorCalendar, editVendorCalendar, deleteVendorCalendar,
 * listVendorCalendarTypes, addVendorCalendarType, deleteVendorCalendarType. Title and Notes stay
 * base64 as the app sends them; FromDate/ToDate are kept as "MM/dd/yyyy hh:mm:ss a" (UTC, or the
 * wall-clock time for all-day entries).
 */
final class CalendarCalls implements Backend.Calls {

    private static final String[] COLORS = {"#E91E63", "#3F51B5", "#009688", "#FF9800", "#795548", "#9C27B0"};

    @Override
    public void register(Backend backend) {
        backend.json("listVendorCalendarData", CalendarCalls::list);
        backend.json("addVendorCalendar", (store, request) -> save(store, request, new JsonObject()));
        backend.json("editVendorCalendar", (store, request) -> {
            JsonObject entry = store.find("CalendarEntries", "CalendarId", text(request, "CalendarId"));
            if (entry == null || !text(entry, "UserId").equals(text(request, "UserId"))) {
                return Backend.fail("Calendar entry not found.");
            }
            return save(store, request, entry);
        });
        backend.json("deleteVendorCalendar", (store, request) -> {
            JsonObject entry = Store.known(store.find("CalendarEntries", "CalendarId", text(request, "Id")), "Calendar entry");
            store.list("CalendarEntries").remove(entry);
            return Backend.ok();
        });
        backend.json("listVendorCalendarTypes", (store, request) -> {
            String vendorId = text(request, "Id");
            store.knownVendor(vendorId);
            JsonArray types = new JsonArray();
            for (JsonElement element : store.list("CalendarTypes")) {
                if (visible(element.getAsJsonObject(), vendorId)) {
                    types.add(element);
                }
            }
            JsonObject reply = Backend.ok();
            reply.add("ListOfCalenderTypes", types);
            return reply;
        });
        backend.json("addVendorCalendarType", (store, request) -> {
            String vendorId = text(request, "UserId");
            store.knownVendor(vendorId);
            String title = text(request, "Title").trim();
            if (title.isEmpty()) {
                return Backend.fail("A calendar type needs a title.");
            }
            JsonObject type = new JsonObject();
            type.addProperty("CalendarTypeId", store.newId());
            type.addProperty("Title", title);
            type.addProperty("UserId", vendorId);
            type.addProperty("IsPublic", false);
            type.addProperty("Active", true);
            String color = COLORS[store.list("CalendarTypes").size() % COLORS.length];
            type.addProperty("Color", color);
            type.addProperty("RGBColor", Integer.parseInt(color.substring(1, 3), 16) + ","
                    + Integer.parseInt(color.substring(3, 5), 16) + "," + Integer.parseInt(color.substring(5, 7), 16));
            type.addProperty("DateCreated", Store.now(Store.DATE));
            store.list("CalendarTypes").add(type);
            JsonObject reply = Backend.ok();
            reply.addProperty("ID", text(type, "CalendarTypeId"));
            return reply;
        });
        backend.json("deleteVendorCalendarType", (store, request) -> {
            JsonObject type = Store.known(store.find("CalendarTypes", "CalendarTypeId", text(request, "Id")), "Calendar type");
            if (type.get("IsPublic").getAsBoolean()) {
                return Backend.fail("A public calendar type cannot be deleted.");
            }
            store.list("CalendarTypes").remove(type);
            for (JsonObject entry : store.findAll("CalendarEntries", "CalendarTypeId", text(type, "CalendarTypeId"))) {
                entry.addProperty("CalendarTypeId", "-1");
            }
            return Backend.ok();
        });
    }

    /**
     * The vendor's entries touching the month (Month, Year), or the day starting at SelectedDate
     * (UTC "MM/dd/yyyy hh:mma") when one is given, in start order.
     */
    private static JsonObject list(Store store, JsonObject request) {
        String vendorId = text(request, "UserId");
        JsonObject vendor = store.knownVendor(vendorId);
        long from;
        long to;
        String selected = text(request, "SelectedDate");
        try {
            if (selected.isEmpty()) {
                SimpleDateFormat month = utc("M/yyyy");
                from = month.parse(text(request, "Month") + "/" + text(request, "Year")).getTime();
                int next = Integer.parseInt(text(request, "Month")) % 12 + 1;
                int year = Integer.parseInt(text(request, "Year")) + (next == 1 ? 1 : 0);
                to = month.parse(next + "/" + year).getTime();
            } else {
                from = utc("MM/dd/yyyy hh:mma").parse(selected).getTime();
                to = from + 24L * 60 * 60 * 1000;
            }
        } catch (ParseException | NumberFormatException e) {
            return Backend.fail("The month or day asked for is not valid.");
        }
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject entry : store.findAll("CalendarEntries", "UserId", vendorId)) {
            if (millis(text(entry, "FromDate")) < to && millis(text(entry, "ToDate")) >= from) {
                entries.add(entry);
            }
        }
        entries.sort((a, b) -> Long.compare(millis(text(a, "FromDate")), millis(text(b, "FromDate"))));
        JsonArray list = new JsonArray();
        for (JsonObject entry : entries) {
            JsonObject item = entry.deepCopy();
            JsonObject type = store.find("CalendarTypes", "CalendarTypeId", text(entry, "CalendarTypeId"));
            item.addProperty("CalendarType", type == null ? "" : text(type, "Title"));
            item.addProperty("Color", type == null ? "" : text(type, "Color"));
            item.addProperty("UserName", text(vendor, "Name"));
            list.add(item);
        }
        JsonObject reply = Backend.ok();
        reply.add("ListOfCalendar", list);
        return reply;
    }

    /** Checks the request and writes its fields into the entry (new entries are added). */
    private static JsonObject save(Store store, JsonObject request, JsonObject entry) {
        String vendorId = text(request, "UserId");
        store.knownVendor(vendorId);
        if (text(request, "Title").isEmpty()) {
            return Backend.fail("A calendar entry needs a title.");
        }
        String typeId = text(request, "CalendarTypeId");
        JsonObject type = store.find("CalendarTypes", "CalendarTypeId", typeId);
        if (!"-1".equals(typeId) && (type == null || !visible(type, vendorId))) {
            return Backend.fail("Calendar type not found.");
        }
        Date fromDate;
        Date toDate;
        try {
            SimpleDateFormat sent = utc("yyyy-MM-dd hh:mm a");
            fromDate = sent.parse(text(request, "FromDate"));
            toDate = sent.parse(text(request, "ToDate"));
        } catch (ParseException e) {
            return Backend.fail("The dates are not valid.");
        }
        if (toDate.before(fromDate)) {
            return Backend.fail("The end is before the start.");
        }
        String eventId = text(request, "EventId");
        JsonObject event = store.find("Events", "CustomerEventId", eventId);
        if (!entry.has("CalendarId")) {
            entry.addProperty("CalendarId", store.newId());
            entry.addProperty("Active", "true");
            entry.addProperty("IsPublic", "false");
            store.list("CalendarEntries").add(entry);
        }
        entry.addProperty("UserId", vendorId);
        entry.addProperty("CalendarTypeId", typeId);
        entry.addProperty("EventId", eventId);
        entry.addProperty("EventName", event == null ? "" : text(event, "Title"));
        entry.addProperty("Title", text(request, "Title"));
        entry.addProperty("Notes", text(request, "Notes"));
        entry.addProperty("Location", text(request, "Location"));
        entry.addProperty("IsAllDay", Store.flag(request, "IsAllDay"));
        entry.addProperty("FromDate", utc(Store.DATE).format(fromDate));
        entry.addProperty("ToDate", utc(Store.DATE).format(toDate));
        return Backend.ok();
    }

    /** A public calendar type, or one of the vendor's own. */
    private static boolean visible(JsonObject type, String vendorId) {
        return type.get("IsPublic").getAsBoolean() || vendorId.equals(text(type, "UserId"));
    }
}
