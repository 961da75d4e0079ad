package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The backend stand-in's data: one JSON tree of named lists (Vendors, Customers, Events, Invites,
 * ...), started from the seed files beside it and changed by the calls. Below the store itself are
 * the few readings every area shares: request fields, refusals, pages by id, dates, base64.
 */
public final class Store {

    static final String SEEDS = "stubs/backend";
    /** How the backend keeps and sends dates (UTC unless a call says otherwise). */
    static final String DATE = "MM/dd/yyyy hh:mm:ss a";
    /** How the lists show a date or time (meetings, conversations, comments). */
    static final String SHOWN = "MMM dd yyyy hh:mma";

    private final JsonObject root;
    private int lastId;

    private Store(JsonObject root) {
        this.root = root;
        this.lastId = root.has("LastId") ? root.get("LastId").getAsInt() : 1000;
    }

    /**
     * The store as the seed files (stubs/backend/seed*.json, one per area) give it: their lists are
     * joined, their other values set.
     */
    static Store seeded() {
        JsonObject root = new JsonObject();
        try (DirectoryStream<Path> seeds = Files.newDirectoryStream(Paths.get(SEEDS), "seed*.json")) {
            for (Path seed : seeds) {
                JsonObject part = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : part.entrySet()) {
                    if (entry.getValue().isJsonArray() && root.has(entry.getKey())) {
                        root.getAsJsonArray(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                    } else {
                        root.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed files not readable in " + SEEDS, e);
        }
        return new Store(root);
    }

    /** The list of this name, created empty when the seed has none. */
    public synchronized JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** A setting of the seed (an object or value at the top level), or null. */
    public synchronized JsonElement setting(String name) {
        return root.get(name);
    }

    /** The first record of the list whose field equals the value (compared as text), or null. */
    public synchronized JsonObject find(String list, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement element : list(list)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && !record.get(field).isJsonNull() && value.equals(record.get(field).getAsString())) {
                return record;
            }
        }
        return null;
    }

    /** Every record of the list whose field equals the value (compared as text), in list order. */
    public synchronized List<JsonObject> findAll(String list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : list(list)) {
            JsonObject record = element.getAsJsonObject();
            if (value.equals(text(record, field))) {
                found.add(record);
            }
        }
        return found;
    }

    /** A new id, unique within the store. */
    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    /** The vendor with this id, or null. */
    public JsonObject vendor(String vendorId) {
        return find("Vendors", "VendorId", vendorId);
    }

    /** The vendor with this id; without one the call is refused ("Vendor not found."). */
    JsonObject knownVendor(String vendorId) {
        return known(vendor(vendorId), "Vendor");
    }

    /** The record found; when it is null the call is refused with "&lt;what&gt; not found.". */
    static JsonObject known(JsonObject record, String what) {
        if (record == null) {
            throw new Backend.Refusal(what + " not found.");
        }
        return record;
    }

    /** Text of a request field, or "" when absent or null. */
    public static String text(JsonObject request, String field) {
        JsonElement value = request.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A yes/no field: false when absent. */
    static boolean flag(JsonObject record, String field) {
        return record.has(field) && record.get(field).getAsBoolean();
    }

    /** A whole number sent as a number or as text ("20", "-1", "12.0"), or the given one when absent or not a number. */
    static long number(JsonObject request, String field, long otherwise) {
        try {
            return Math.round(Double.parseDouble(text(request, field)));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The array a record holds under this name, created empty when missing (a vendor's Devices, an invite's Milestones...). */
    static JsonArray records(JsonObject owner, String name) {
        if (!owner.has(name)) {
            owner.add(name, new JsonArray());
        }
        return owner.getAsJsonArray(name);
    }

    /** The records as a JSON array. */
    static JsonArray array(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        records.forEach(array::add);
        return array;
    }

    /**
     * One page of the records, highest id first: up to ChunkSize (20) of those whose id is below
     * ChunkStart (-1: from the highest), as the app pages its lists by the last row's id.
     */
    static List<JsonObject> page(List<JsonObject> records, String idField, JsonObject request) {
        long start = number(request, "ChunkStart", -1);
        long size = number(request, "ChunkSize", 20);
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject record : newestFirst(records, idField)) {
            if (page.size() < size && (start < 0 || record.get(idField).getAsLong() < start)) {
                page.add(record);
            }
        }
        return page;
    }

    /** The records whose id is above the given one (-1: all), highest id first. */
    static List<JsonObject> newer(List<JsonObject> records, String idField, long after) {
        List<JsonObject> newer = new ArrayList<>();
        for (JsonObject record : newestFirst(records, idField)) {
            if (record.get(idField).getAsLong() > after) {
                newer.add(record);
            }
        }
        return newer;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records, String idField) {
        List<JsonObject> sorted = new ArrayList<>(records);
        sorted.sort((a, b) -> Long.compare(b.get(idField).getAsLong(), a.get(idField).getAsLong()));
        return sorted;
    }

    /** A strict date format of this pattern, in UTC. */
    static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format;
    }

    /** The time of a {@link #DATE} date, or 0 when the text is not one. */
    static long millis(String date) {
        try {
            return utc(DATE).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Now, in UTC, in the given pattern. */
    static String now(String pattern) {
        return utc(pattern).format(new Date());
    }

    /** Text as base64 of its UTF-8, as the app sends and reads names and messages. */
    static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
