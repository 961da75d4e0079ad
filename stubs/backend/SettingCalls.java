package backend;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import static backend.Store.text;

/**
 * Part of the stand-in for the app's backend (see {@link Backend}).
 *
 * The vendor's message auto-reply (AutoReplyText, base64 as the app sends it): getVendorAutoReply,
 * updateVendorAutoReply. buyClicks tells from it whether an auto-reply is set.
 */
final class SettingCalls implements Backend.Calls {

    @Override
    public void register(Backend backend) {
        backend.json("getVendorAutoReply", (store, request) -> {
            JsonObject vendor = store.knownVendor(text(request, "Id"));
            JsonObject reply = Backend.ok();
            reply.add("TextMessage", vendor.has("AutoReplyText") ? vendor.get("AutoReplyText") : JsonNull.INSTANCE);
            return reply;
        });
        backend.json("updateVendorAutoReply", (store, request) -> {
            JsonObject vendor = store.knownVendor(text(request, "VendorId"));
            if (text(request, "AutoReplyText").isEmpty()) {
                return Backend.fail("The auto-reply text is empty.");
            }
            vendor.addProperty("AutoReplyText", text(request, "AutoReplyText"));
            return Backend.ok();
        });
    }
}
