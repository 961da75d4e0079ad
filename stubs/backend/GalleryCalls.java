package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Iterator;

import static backend.Store.text;

/**
 * Part of the stand-in for the app's backend (see {@link Backend}).
 *
 * The portfolio per service: retrieveVendorGalleryProfile, updateVendorCategoryDescription,
 * addUpdateAlbum, deleteAlbum, addAlbumPic, DeleteAlbumPics. Albums (with their AlbumPics) live in
 * the list "Albums", service descriptions in "VendorCategoryDescriptions", both per VendorId and
 * VendorTypeId; base64 texts are kept as sent.
 */
final class GalleryCalls implements Backend.Calls {

    @Override
    public void register(Backend backend) {
        backend.json("retrieveVendorGalleryProfile", GalleryCalls::profile);
        backend.json("updateVendorCategoryDescription", (store, request) -> {
            String vendorId = text(request, "VendorId");
            String typeId = text(request, "VendorTypeId");
            checkService(store, request);
            JsonObject description = description(store, vendorId, typeId);
            if (description == null) {
                description = new JsonObject();
                description.addProperty("VendorId", vendorId);
                description.addProperty("VendorTypeId", typeId);
                store.list("VendorCategoryDescriptions").add(description);
            }
            description.addProperty("VendorCategoryDescription", text(request, "VendorCategoryDescription"));
            return Backend.ok();
        });
        backend.json("addUpdateAlbum", GalleryCalls::addUpdateAlbum);
        backend.json("deleteAlbum", (store, request) -> {
            store.list("Albums").remove(Store.known(store.find("Albums", "AlbumId", text(request, "Id")), "Album"));
            return Backend.ok();
        });
        backend.json("addAlbumPic", GalleryCalls::addPics);
        backend.json("DeleteAlbumPics", (store, request) -> {
            String picId = text(request, "AlbumPicId");
            for (JsonElement album : store.list("Albums")) {
                Iterator<JsonElement> pics = album.getAsJsonObject().getAsJsonArray("AlbumPics").iterator();
                while (pics.hasNext()) {
                    if (picId.equals(text(pics.next().getAsJsonObject(), "AlbumPicId"))) {
                        pics.remove();
                        return Backend.ok();
                    }
                }
            }
            return Backend.fail("Picture not found.");
        });
    }

    private static JsonObject profile(Store store, JsonObject request) {
        String vendorId = text(request, "VendorId");
        String typeId = text(request, "VendorTypeId");
        checkService(store, request);
        JsonObject info = new JsonObject();
        JsonObject description = description(store, vendorId, typeId);
        info.add("VendorCategoryDescription", description == null ? JsonNull.INSTANCE
                : description.get("VendorCategoryDescription"));
        JsonArray albums = new JsonArray();
        for (JsonObject album : store.findAll("Albums", "VendorId", vendorId)) {
            if (typeId.equals(text(album, "VendorTypeId"))) {
                JsonObject item = album.deepCopy();
                JsonArray pics = album.getAsJsonArray("AlbumPics");
                item.addProperty("CoverPicId", pics.size() == 0 ? "0" : text(pics.get(0).getAsJsonObject(), "AlbumPicId"));
                albums.add(item);
            }
        }
        info.add("Albums", albums);
        JsonObject reply = Backend.ok();
        reply.add("VendorGalleyProfileInfo", info);
        return reply;
    }

    /** A new album for AlbumId "-1", else a new title and description for that album; answers its ID. */
    private static JsonObject addUpdateAlbum(Store store, JsonObject request) {
        String vendorId = text(request, "VendorId");
        checkService(store, request);
        if (text(request, "Title").isEmpty()) {
            return Backend.fail("The album needs a title.");
        }
        JsonObject album;
        if ("-1".equals(text(request, "AlbumId"))) {
            album = new JsonObject();
            album.addProperty("AlbumId", store.newId());
            album.addProperty("VendorId", vendorId);
            album.addProperty("VendorTypeId", text(request, "VendorTypeId"));
            album.add("AlbumPics", new JsonArray());
            store.list("Albums").add(album);
        } else {
            album = store.find("Albums", "AlbumId", text(request, "AlbumId"));
            if (album == null || !vendorId.equals(text(album, "VendorId"))) {
                return Backend.fail("Album not found.");
            }
        }
        album.addProperty("Title", text(request, "Title"));
        album.addProperty("Description", text(request, "Description"));
        JsonObject reply = Backend.ok();
        reply.addProperty("ID", album.get("AlbumId").getAsString());
        return reply;
    }

    /** Adds each sent picture or video link to the album and answers them with their new ids. */
    private static JsonObject addPics(Store store, JsonObject request) {
        JsonObject album = store.find("Albums", "AlbumId", text(request, "AlbumId"));
        if (album == null || !request.has("Pics")) {
            return Backend.fail("Album or pictures not found.");
        }
        JsonArray added = new JsonArray();
        for (JsonElement element : request.getAsJsonArray("Pics")) {
            JsonObject sent = element.getAsJsonObject();
            if (text(sent, "Name").isEmpty()) {
                return Backend.fail("A picture has no name.");
            }
            JsonObject pic = new JsonObject();
            pic.addProperty("AlbumPicId", store.newId());
            pic.addProperty("IsVideo", Store.flag(sent, "IsVideo"));
            pic.addProperty("Name", text(sent, "Name"));
            added.add(pic);
        }
        album.getAsJsonArray("AlbumPics").addAll(added);
        JsonObject reply = Backend.ok();
        reply.add("Pics", added);
        return reply;
    }

    /** Refuses the call ("Vendor or service not found.") unless it names a known vendor and a service. */
    private static void checkService(Store store, JsonObject request) {
        if (store.vendor(text(request, "VendorId")) == null || text(request, "VendorTypeId").isEmpty()) {
            throw new Backend.Refusal("Vendor or service not found.");
        }
    }

    private static JsonObject description(Store store, String vendorId, String typeId) {
        for (JsonObject record : store.findAll("VendorCategoryDescriptions", "VendorId", vendorId)) {
            if (typeId.equals(text(record, "VendorTypeId"))) {
                return record;
            }
        }
        return null;
    }
}
