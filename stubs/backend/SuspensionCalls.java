package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.text;

/**
 * Part of the stand-in for the app's backend (see {@link Backend}).
 *
 * The vendor's suspensions ("Suspensions": SuspensionId, VendorId, Reason, SuspensionDate,
 * IsTimeBased, RevokeAfter, RevokedOn, ...) and the comment thread of each ("SuspensionComments",
 * Comment and SenderName base64, CommentedOn UTC "MMM dd yyyy hh:mma"): listVendorSuspensions,
 * getSuspensionDetails, getSuspensionComments, addSuspensionComment.
 */
final class SuspensionCalls implements Backend.Calls {

    @Override
    public void register(Backend backend) {
        backend.json("listVendorSuspensions", (store, request) -> {
            String vendorId = text(request, "Id");
            store.knownVendor(vendorId);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject suspension : store.findAll("Suspensions", "VendorId", vendorId)) {
                JsonObject row = suspension.deepCopy();
                row.addProperty("RowId", text(row, "SuspensionId"));
                rows.add(row);
            }
            JsonObject reply = Backend.ok();
            reply.add("Suspensions", Store.array(Store.page(rows, "RowId", request)));
            return reply;
        });
        backend.json("getSuspensionDetails", (store, request) -> {
            JsonObject suspension = suspension(store, text(request, "Id"));
            JsonObject reply = Backend.ok();
            reply.add("Suspension", suspension);
            reply.add("Comments", comments(store, suspension, -1));
            return reply;
        });
        backend.json("getSuspensionComments", (store, request) -> {
            JsonObject reply = Backend.ok();
            reply.add("Comments", comments(store, suspension(store, text(request, "Id")), -1));
            return reply;
        });
        backend.json("addSuspensionComment", (store, request) -> {
            JsonObject suspension = suspension(store, text(request, "SuspensionId"));
            if (text(request, "Comment").isEmpty()) {
                return Backend.fail("The comment is empty.");
            }
            JsonObject vendor = store.vendor(text(suspension, "VendorId"));
            JsonObject comment = new JsonObject();
            comment.addProperty("SuspensionCommentId", store.newId());
            comment.addProperty("SuspensionId", text(suspension, "SuspensionId"));
            comment.addProperty("Comment", text(request, "Comment"));
            comment.addProperty("CommentedBy", text(request, "CommentBy"));
            comment.addProperty("CommentedOn", Store.now(Store.SHOWN));
            comment.addProperty("SenderName", Store.base64(text(vendor, "Name")));
            comment.addProperty("SenderPic", text(vendor, "ProfileImage"));
            store.list("SuspensionComments").add(comment);
            JsonObject reply = Backend.ok();
            reply.add("Comments", comments(store, suspension, Store.number(request, "LastSuspensionCommentId", -1)));
            return reply;
        });
    }

    /** The vendor's suspension in force (not revoked, or revoked only later), or null. */
    static JsonObject inForce(Store store, String vendorId) {
        JsonObject found = null;
        for (JsonObject suspension : store.findAll("Suspensions", "VendorId", vendorId)) {
            String revokedOn = text(suspension, "RevokedOn");
            if (revokedOn.isEmpty() || Store.millis(revokedOn) > System.currentTimeMillis()) {
                found = suspension;
            }
        }
        return found;
    }

    private static JsonObject suspension(Store store, String suspensionId) {
        return Store.known(store.find("Suspensions", "SuspensionId", suspensionId), "Suspension");
    }

    /** The suspension's comments newer than the given id (-1: all), newest first. */
    private static JsonArray comments(Store store, JsonObject suspension, long after) {
        List<JsonObject> thread = store.findAll("SuspensionComments", "SuspensionId", text(suspension, "SuspensionId"));
        return Store.array(Store.newer(thread, "SuspensionCommentId", after));
    }
}
