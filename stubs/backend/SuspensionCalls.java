package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.text;

/**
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
            if (store.vendor(vendorId) == null) {
                return Backend.fail("Vendor not found.");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : store.list("Suspensions")) {
                if (vendorId.equals(text(element.getAsJsonObject(), "VendorId"))) {
                    JsonObject row = element.getAsJsonObject().deepCopy();
                    row.addProperty("RowId", text(row, "SuspensionId"));
                    rows.add(row);
                }
            }
            JsonObject reply = Backend.ok();
            reply.add("Suspensions", ReportCalls.page(rows, "RowId", request));
            return reply;
        });
        backend.json("getSuspensionDetails", (store, request) -> {
            JsonObject suspension = store.find("Suspensions", "SuspensionId", text(request, "Id"));
            if (suspension == null) {
                return Backend.fail("Suspension not found.");
            }
            JsonObject reply = Backend.ok();
            reply.add("Suspension", suspension);
            reply.add("Comments", comments(store, text(request, "Id"), -1));
            return reply;
        });
        backend.json("getSuspensionComments", (store, request) -> {
            if (store.find("Suspensions", "SuspensionId", text(request, "Id")) == null) {
                return Backend.fail("Suspension not found.");
            }
            JsonObject reply = Backend.ok();
            reply.add("Comments", comments(store, text(request, "Id"), -1));
            return reply;
        });
        backend.json("addSuspensionComment", (store, request) -> {
            JsonObject suspension = store.find("Suspensions", "SuspensionId", text(request, "SuspensionId"));
            if (suspension == null) {
                return Backend.fail("Suspension not found.");
            }
            if (text(request, "Comment").isEmpty()) {
                return Backend.fail("The comment is empty.");
            }
            JsonObject vendor = store.vendor(text(suspension, "VendorId"));
            JsonObject comment = new JsonObject();
            comment.addProperty("SuspensionCommentId", store.newId());
            comment.addProperty("SuspensionId", text(suspension, "SuspensionId"));
            comment.addProperty("Comment", text(request, "Comment"));
            comment.addProperty("CommentedBy", text(request, "CommentBy"));
            comment.addProperty("CommentedOn", ReportCalls.now("MMM dd yyyy hh:mma"));
            comment.addProperty("SenderName", ReportCalls.base64(text(vendor, "Name")));
            comment.addProperty("SenderPic", text(vendor, "ProfileImage"));
            store.list("SuspensionComments").add(comment);
            String last = text(request, "LastSuspensionCommentId");
            JsonObject reply = Backend.ok();
            reply.add("Comments", comments(store, text(suspension, "SuspensionId"), last.isEmpty() ? -1 : Long.parseLong(last)));
            return reply;
        });
    }

    /** The suspension's comments newer than the given id (-1: all), newest first. */
    private static JsonArray comments(Store store, String suspensionId, long after) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : store.list("SuspensionComments")) {
            JsonObject comment = element.getAsJsonObject();
            if (suspensionId.equals(text(comment, "SuspensionId")) && comment.get("SuspensionCommentId").getAsLong() > after) {
                rows.add(comment);
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("SuspensionCommentId").getAsLong(), a.get("SuspensionCommentId").getAsLong()));
        JsonArray newestFirst = new JsonArray();
        rows.forEach(newestFirst::add);
        return newestFirst;
    }
}
