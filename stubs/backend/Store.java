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
import java.util.Map;

/**
 * The backend stand-in's data: one JSON tree of named lists (Vendors, Customers, Events, Invites,
 * ...), started from the seed files beside it and changed by the calls.
 */
public final class Store {

    static final String SEEDS = "stubs/backend";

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

    /** A new id, unique within the store. */
    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    /** The vendor with this id, or null. */
    public JsonObject vendor(String vendorId) {
        return find("Vendors", "VendorId", vendorId);
    }

    /** Text of a request field, or "" when absent or null. */
    public static String text(JsonObject request, String field) {
        JsonElement value = request.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
