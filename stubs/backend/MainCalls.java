package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static backend.Store.text;

/**
 * The main screen's dashboard: getDashBoardData counts the vendor's invites by their StatusId
 * (EventStatusUtils codes) and the customers' unread messages, and gives the business name and
 * images from the vendor record.
 */
final class MainCalls implements Backend.Calls {

    /** New, accepted, meetings and wishes to contract: the interview stage. */
    private static final List<Integer> INVITED = Arrays.asList(0, 1, 4, 5, 9, 10, 11);
    /** Contract finalized. */
    private static final List<Integer> AGREED = Arrays.asList(6);
    /** Both want to contract: the contract is still to be uploaded and approved. */
    private static final List<Integer> PENDING_APPROVAL = Arrays.asList(12);
    /** Milestone contract uploaded, awaiting payment. */
    private static final List<Integer> FINAL = Arrays.asList(13);
    /** Project completed. */
    private static final List<Integer> COMPLETED = Arrays.asList(8);

    @Override
    public void register(Backend backend) {
        backend.json("getDashBoardData", (store, request) -> {
            String vendorId = text(request, "Id");
            JsonObject vendor = store.vendor(vendorId);
            if (vendor == null) {
                return Backend.fail("Vendor not found.");
            }
            JsonObject dashboard = new JsonObject();
            dashboard.addProperty("ProjectsInvited", invites(store, vendorId, INVITED));
            dashboard.addProperty("ProjectsAgreed", invites(store, vendorId, AGREED));
            dashboard.addProperty("ContractsPendingForApproval", invites(store, vendorId, PENDING_APPROVAL));
            dashboard.addProperty("ProjectsFinal", invites(store, vendorId, FINAL));
            dashboard.addProperty("ProjectsCompleted", invites(store, vendorId, COMPLETED));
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

    private static String invites(Store store, String vendorId, List<Integer> statuses) {
        int count = 0;
        for (JsonElement element : store.list("Invites")) {
            JsonObject invite = element.getAsJsonObject();
            if (vendorId.equals(text(invite, "VendorId")) && statuses.contains(invite.get("StatusId").getAsInt())) {
                count++;
            }
        }
        return String.valueOf(count);
    }
}
