package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;

import static backend.Store.text;

/**
 * Part of the stand-in for the app's backend (see {@link Backend}).
 *
 * The vendor's payout account, saved cards and click purchases: createVendorStripeAccount,
 * updateVendorStripeAccount, createStripeVendorCard, listVendorCreditCards, buyClicks,
 * getListVendorClicks. The payment provider's side is kept in the store too: its payout accounts
 * ("StripeAccounts", by e-mail), the vendor's customer id (StripeVendorId) and cards ("VendorCards").
 * A card token is "tok_" + the card's last four digits (the card SDK stand-in issues none; only the
 * tests' paid card service does).
 */
final class BillingCalls implements Backend.Calls {

    static final String ACCOUNT_EXISTS = "Stripe : An account with this email already exists.";

    @Override
    public void register(Backend backend) {
        backend.json("createVendorStripeAccount", (store, request) -> {
            JsonObject vendor = store.knownVendor(text(request, "IDSVendorId"));
            String email = text(request, "Email").trim();
            if (email.isEmpty()) {
                return Backend.fail("An e-mail address is needed.");
            }
            for (JsonElement element : store.list("StripeAccounts")) {
                if (email.equalsIgnoreCase(text(element.getAsJsonObject(), "Email"))) {
                    return Backend.fail(ACCOUNT_EXISTS);
                }
            }
            JsonObject account = new JsonObject();
            account.addProperty("AccountId", "acct_" + store.newId());
            account.addProperty("Email", email);
            account.addProperty("Country", text(request, "Country"));
            store.list("StripeAccounts").add(account);
            return linked(vendor, account);
        });
        backend.json("updateVendorStripeAccount", (store, request) -> {
            JsonObject vendor = store.knownVendor(text(request, "IDSVendorId"));
            JsonObject account = store.find("StripeAccounts", "AccountId", text(request, "StripeVendorId"));
            if (account == null) {
                return Backend.fail("No such payout account.");
            }
            return linked(vendor, account);
        });
        backend.json("createStripeVendorCard", (store, request) -> {
            JsonObject vendor = store.knownVendor(text(request, "IDSVendorId"));
            String token = text(request, "Token");
            if (!token.matches("tok_\\d{4}")) {
                return Backend.fail("The card token is not valid.");
            }
            if (text(vendor, "StripeVendorId").isEmpty()) {
                vendor.addProperty("StripeVendorId", "cus_" + store.newId());
            }
            JsonObject card = new JsonObject();
            String id = store.newId();
            card.addProperty("CustomerCardId", Long.parseLong(id));
            card.addProperty("Card", "card_" + id);
            card.addProperty("UserId", vendor.get("VendorId").getAsString());
            card.addProperty("CardNumber", token.substring(4));
            card.addProperty("Name", text(vendor, "Name").isEmpty() ? text(vendor, "Email") : text(vendor, "Name"));
            store.list("VendorCards").add(card);
            JsonObject reply = Backend.ok();
            reply.addProperty("ID", vendor.get("StripeVendorId").getAsString());
            return reply;
        });
        backend.json("listVendorCreditCards", (store, request) -> {
            String vendorId = text(request, "Id");
            store.knownVendor(vendorId);
            JsonObject reply = Backend.ok();
            reply.add("VendorCards", Store.array(store.findAll("VendorCards", "UserId", vendorId)));
            return reply;
        });
        backend.json("buyClicks", BillingCalls::buyClicks);
        backend.json("getListVendorClicks", (store, request) -> {
            String vendorId = text(request, "Id");
            store.knownVendor(vendorId);
            JsonObject reply = Backend.ok();
            reply.add("ListVendorClicksData", Store.array(Store.page(store.findAll("VendorClicks", "UserId", vendorId), "RowId", request)));
            return reply;
        });
    }

    /** Links the payout account to the vendor and answers its id. */
    private static JsonObject linked(JsonObject vendor, JsonObject account) {
        account.addProperty("VendorId", vendor.get("VendorId").getAsString());
        vendor.addProperty("StripeAccountId", account.get("AccountId").getAsString());
        JsonObject reply = Backend.ok();
        reply.addProperty("ID", account.get("AccountId").getAsString());
        return reply;
    }

    /**
     * Charges the card token for the clicks and keeps the purchase; the dates come as UTC
     * "MM/dd/yyyy hh:mma" and are kept in the server format. Whole dollars are kept, as the app
     * reads them.
     */
    private static JsonObject buyClicks(Store store, JsonObject request) {
        JsonObject vendor = store.knownVendor(text(request, "IDSVendorId"));
        if (!text(request, "Token").startsWith("tok_")) {
            return Backend.fail("The card token is not valid.");
        }
        if (!text(request, "ClicksCount").matches("\\d+") || Long.parseLong(text(request, "ClicksCount")) <= 0) {
            return Backend.fail("The number of clicks is not valid.");
        }
        BigDecimal amount;
        BigDecimal rate;
        String purchased;
        String end;
        try {
            amount = new BigDecimal(text(request, "Amount"));
            rate = new BigDecimal(text(request, "Rate"));
            purchased = serverDate(text(request, "DateOfPurchase"));
            end = serverDate(text(request, "EndDate"));
        } catch (NumberFormatException | ParseException e) {
            return Backend.fail("The amount or a date is not valid.");
        }
        if (amount.signum() <= 0) {
            return Backend.fail("The amount is not valid.");
        }
        JsonObject clicks = new JsonObject();
        long id = Long.parseLong(store.newId());
        clicks.addProperty("VendorClickId", id);
        clicks.addProperty("RowId", id);
        clicks.addProperty("UserId", vendor.get("VendorId").getAsString());
        clicks.addProperty("Name", text(vendor, "Name"));
        clicks.addProperty("Clicks", Long.parseLong(text(request, "ClicksCount")));
        clicks.addProperty("ClicksConsumed", 0);
        clicks.addProperty("Amount", amount.longValue());
        clicks.addProperty("Rate", rate.longValue());
        clicks.addProperty("DateOfPurchase", purchased);
        clicks.addProperty("EndDate", end);
        store.list("VendorClicks").add(clicks);
        JsonObject reply = Backend.ok();
        reply.addProperty("IsAutoReplySet", !text(vendor, "AutoReplyText").isEmpty());
        return reply;
    }

    private static String serverDate(String value) throws ParseException {
        return Store.utc(Store.DATE).format(Store.utc("MM/dd/yyyy hh:mma").parse(value));
    }
}
