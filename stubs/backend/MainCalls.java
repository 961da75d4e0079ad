package backend;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

import static backend.Store.text;

/**
 * Part of the stand-in for the app's backend (see {@link Backend}).
 *
 * The main screen's dashboard: getDashBoardData counts the vendor's invites by their StatusId
 * (EventStatusUtils codes) and the customers' unread messages, and gives the business name and
 * images from the vendor record.
 */
final class MainCalls implements Backend.Calls {

    @Override
    public void register(Backend backend) {
        backend.json("getDashBoardData", (store, request) -> {
            String vendorId = text(request, "Id");
            JsonObject vendor = store.knownVendor(vendorId);
            JsonObject dashboard = new JsonObject();
            // Each count is the length of the list its tile opens (listInvites, the finalized and
            // the awaiting-payment contracts, the contracts pending upload, the completed projects).
            dashboard.addProperty("ProjectsInvited", count(store, vendorId, InviteCalls.INVITED));
            dashboard.addProperty("ProjectsAgreed", count(store, vendorId, InviteCalls.FINALIZED));
            dashboard.addProperty("ProjectsFinal", count(store, vendorId, InviteCalls.AWAITING_PAYMENT));
            dashboard.addProperty("ContractsPendingForApproval", count(store, vendorId, InviteCalls.PENDING_UPLOAD));
            dashboard.addProperty("ProjectsCompleted", count(store, vendorId, InviteCalls.COMPLETED));
            dashboard.addProperty("Messages", String.valueOf(MessageCalls.unread(store, vendorId, null)));
            dashboard.addProperty("BusinessName", text(vendor, "BusinessName"));
            // No picture yet is null, as in retrieveVendorBriefProfile.
            for (String image : new String[]{"CoverImage", "ProfileImage"}) {
                dashboard.add(image, text(vendor, image).isEmpty() ? JsonNull.INSTANCE : vendor.get(image));
            }
            dashboard.addProperty("LanguageId", text(vendor, "LanguageId"));
            JsonObject reply = Backend.ok();
            reply.add("VendorDashboard", dashboard);
            return reply;
        });
    }

    private static String count(Store store, String vendorId, Predicate<JsonObject> list) {
        return String.valueOf(InviteCalls.invites(store, vendorId, list).size());
    }
}
