package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

import static backend.Store.text;

/**
 * The main screen's dashboard: getDashBoardData counts the vendor's invites by their StatusId
 * (EventStatusUtils codes) and the customers' unread messages, and gives the business name and
 * images from the vendor record.
 */
final class MainCalls implements Backend.Calls {

    @Override
    public void register(Backend backend) {
        backend.json("getDashBoardData", (store, request) -> {
            String vendorId = text(request, "Id");
            JsonObject vendor = store.vendor(vendorId);
            if (vendor == null) {
                return Backend.fail("Vendor not found.");
            }
            JsonObject dashboard = new JsonObject();
            // Each count is the length of the list its tile opens (listInvites, the finalized and
            // the awaiting-payment contracts, the contracts pending upload, the completed projects).
            dashboard.addProperty("ProjectsInvited", invites(store, vendorId, InviteCalls.INVITED));
            dashboard.addProperty("ProjectsAgreed", invites(store, vendorId, InviteCalls.FINALIZED));
            dashboard.addProperty("ProjectsFinal", invites(store, vendorId, InviteCalls.AWAITING_PAYMENT));
            dashboard.addProperty("ContractsPendingForApproval", invites(store, vendorId, InviteCalls.PENDING_UPLOAD));
            dashboard.addProperty("ProjectsCompleted", invites(store, vendorId, InviteCalls.COMPLETED));
            int unread = 0;
            for (JsonElement element : store.list("Messages")) {
                JsonObject message = element.getAsJsonObject();
                if (vendorId.equals(text(message, "VendorId")) && "Customer".equals(text(message, "SenderType"))
                        && !message.get("IsRead").getAsBoolean()) {
                    unread++;
                }
            }
            dashboard.addProperty("Messages", String.valueOf(unread));
            dashboard.addProperty("BusinessName", text(vendor, "BusinessName"));
            dashboard.addProperty("CoverImage", text(vendor, "CoverImage"));
            dashboard.addProperty("ProfileImage", text(vendor, "ProfileImage"));
            dashboard.addProperty("LanguageId", text(vendor, "LanguageId"));
            JsonObject reply = Backend.ok();
            reply.add("VendorDashboard", dashboard);
            return reply;
        });
    }

    private static String invites(Store store, String vendorId, Predicate<JsonObject> counted) {
        int count = 0;
        for (JsonElement element : store.list("Invites")) {
            JsonObject invite = element.getAsJsonObject();
            if (vendorId.equals(text(invite, "VendorId")) && counted.test(invite)) {
                count++;
            }
        }
        return String.valueOf(count);
    }
}
