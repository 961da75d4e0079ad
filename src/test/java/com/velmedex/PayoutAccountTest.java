/*
 * Drives the billing screen's swipe control for two signed-in vendors. The seeded vendor's swipe
 * has the backend create a payout account for its email, after which the Stripe label replaces the
 * container. A second vendor's swipe instead opens the provider's authorisation page in a web
 * screen, whose redirect and result are fed back by hand before the same label is awaited and both
 * store records are checked.
 */
package com.velmedex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.velmedex.ui.activity.BillingActivity;
import com.velmedex.ui.activity.FragmentSwitchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velmedex.AppTestSupport.backend;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.settingRow;
import static com.velmedex.AppTestSupport.signIn;
import static com.velmedex.AppTestSupport.signInSeededVendor;
import static com.velmedex.AppTestSupport.swipe;
import static com.velmedex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payout account, from the settings' billing row. */
@RunWith(RobolectricTestRunner.class)
public class PayoutAccountTest {

    @Test
    public void aPayoutAccountIsCreatedForTheVendorsEmail() throws Exception {
        // Row 5 of the settings list starts the billing screen from the signed-in main intent.
        Intent billing = settingRow(signInSeededVendor(), 5);
        Activity screen = Robolectric.buildActivity(BillingActivity.class, billing).setup().get();

        swipe(screen.findViewById(R.id.swipe_button), true);

        waitUntil(() -> screen.findViewById(R.id.txt_stripe).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.container).getVisibility());
        // The vendor record under 501 must now hold an account id, and the account stored under
        // that id must carry the signed-in email.
        String accountId = backend().store().vendor("501").get("StripeAccountId").getAsString();
        JsonObject account = backend().store().find("StripeAccounts", "AccountId", accountId);
        assertEquals("vendor@seed.example", account.get("Email").getAsString());
    }

    @Test
    public void aKnownEmailIsConnectedThroughTheAuthorisationPage() throws Exception {
        // This vendor's email is one the fake provider already knows, so the swipe starts the
        // authorisation page rather than creating an account.
        Intent billing = settingRow(signIn("payout@seed.example", "Seed#Vendor1"), 5);
        Activity screen = Robolectric.buildActivity(BillingActivity.class, billing).setup().get();

        swipe(screen.findViewById(R.id.swipe_button), true);
        Intent page = nextStarted(screen);
        assertEquals(FragmentSwitchActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("extra_from_link").startsWith("https://connect.stripe.com/oauth/authorize"));

        // The provider's page redirects back with the connected account's id.
        Activity web = Robolectric.buildActivity(FragmentSwitchActivity.class, page).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        // A page start at the redirect address with a code parameter must make the web screen
        // finish, with a result the billing screen turns into the connected account.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://services.example/stripe/connected?code=acct_seed_payout", null);
        assertTrue(web.isFinishing());
        // Robolectric does not pass a finished activity's result to the one that started it, so
        // the web screen's code and intent are handed to the billing screen here.
        shadowOf(screen).receiveResult(page, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());

        waitUntil(() -> screen.findViewById(R.id.txt_stripe).getVisibility() == View.VISIBLE);
        // Both sides of the link must be stored: the vendor under 511 holds the account id, and
        // the account record points back at 511.
        assertEquals("acct_seed_payout", backend().store().vendor("511").get("StripeAccountId").getAsString());
        assertEquals("511", backend().store().find("StripeAccounts", "AccountId", "acct_seed_payout").get("VendorId").getAsString());
    }
}
