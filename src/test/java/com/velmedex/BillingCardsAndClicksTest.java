/*
 * Drives the saved-card and bought-clicks screens, reached from settings rows 11 and 12, under
 * Robolectric. Each started activity's result is handed back to its caller by hand with
 * receiveResult. Card tests either run the card SDK as it is, where adding a card ends in the card
 * error and stores nothing, or apply the PaidStripe shadow so a token comes back. Outcomes are
 * checked on screen, through snackbars and list texts, and in the backend store's VendorCards and
 * VendorClicks lists. The paging tests seed 27 click rows and expect a first page of 20.
 */
package com.velmedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.activity.BillingCardActivity;
import com.velmedex.ui.activity.BillingCardListActivity;
import com.velmedex.ui.activity.BuyClickActivity;
import com.velmedex.ui.activity.BuyClicksListActivity;
import com.velmedex.ui.activity.EditDescriptionActivity;
import com.velmedex.ui.activity.MainContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Calendar;

import static com.velmedex.AppTestSupport.backend;
import static com.velmedex.AppTestSupport.confirm;
import static com.velmedex.AppTestSupport.idle;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.pickDate;
import static com.velmedex.AppTestSupport.settingRow;
import static com.velmedex.AppTestSupport.signIn;
import static com.velmedex.AppTestSupport.snackbar;
import static com.velmedex.AppTestSupport.swipe;
import static com.velmedex.AppTestSupport.texts;
import static com.velmedex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Saved cards and buying clicks, from the settings' rows; the card SDK stand-in answers
 * unpaid, and only the tests that apply {@link PaidStripe} get a token.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingCardsAndClicksTest {

    /** The card service as paid: it issues the token "tok_" + the card's last four digits. */
    @Implements(Stripe.class)
    public static class PaidStripe {

        @Implementation
        protected void createToken(Card card, TokenCallback callback) {
            callback.onSuccess(new Token("tok_" + card.getLast4()));
        }
    }

    @Test
    public void withTheCardSdkAsItIsAddingACardShowsTheCardErrorAndSavesNothing() throws Exception {
        BillingCardListActivity list = cardList();
        // Vendor "511"'s stored card count is taken first, so the last assert shows no row was
        // added.
        int cards = cardsOf("511");
        Activity card = addCard(list, "4242 4242 4242 4242", "12/35", "123");

        assertEquals(OptionItem.errorInCardAddFinal, snackbar(card));
        // After the error the add-card screen stays open, unlike the paid case where the test
        // waits for it to finish.
        assertFalse(card.isFinishing());
        assertEquals(cards, cardsOf("511"));
    }

    @Test
    @Config(shadows = PaidStripe.class, instrumentedPackages = "com.stripe.android")
    public void aCardAddedFromTheListIsSavedAndListed() throws Exception {
        BillingCardListActivity list = cardList();
        Activity card = addCard(list, "5555 5555 5555 4444", "11/34", "321");

        // The card screen finishes once the token is saved. Its result then reaches the list only
        // through receiveResult, with the intent the list started it with, because separately
        // built activities do not pass results to each other.
        waitUntil(card::isFinishing);
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
                shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        // The saved card shows masked except its last four digits: 5555 5555 5555 4444 is listed
        // as XXXX XXXX XXXX 4444.
        waitUntil(() -> texts(list.findViewById(R.id.recycler_view)).contains("XXXX XXXX XXXX 4444"));
        assertTrue(texts(list.findViewById(R.id.recycler_view)).contains("Pat Payout"));
    }

    @Test
    @Config(shadows = PaidStripe.class, instrumentedPackages = "com.stripe.android")
    public void boughtClicksAreListedAndTheAutoReplyIsAskedFor() throws Exception {
        Intent main = signIn("payout@seed.example", "Seed#Vendor1");
        // Settings row 12 of the signed-in main intent opens the clicks list; menu item 1 starts
        // the buy screen.
        BuyClicksListActivity list = Robolectric.buildActivity(BuyClicksListActivity.class, settingRow(main, 12)).setup().get();
        shadowOf(list).clickMenuItem(1);
        Intent buyIntent = nextStarted(list);
        BuyClickActivity buy = Robolectric.buildActivity(BuyClickActivity.class, buyIntent).setup().get();
        ((EditText) buy.findViewById(R.id.edt_no_of_click)).setText("100");
        ((EditText) buy.findViewById(R.id.edt_amount)).setText("50");
        // The end date is set through the date field's picker; the list later shows it as Mar 31,
        // 2027.
        pickDate(buy.findViewById(R.id.date), 2027, Calendar.MARCH, 31);
        swipe(buy.findViewById(R.id.btn_submit), true);

        // A valid purchase does not finish the buy screen at once; it starts the card screen for
        // payment.
        Intent cardIntent = nextStarted(buy);
        Activity card = Robolectric.buildActivity(BillingCardActivity.class, cardIntent).setup().get();
        enterCard(card, "4242 4242 4242 4242", "12/35", "123");
        swipe(card.findViewById(R.id.swipe_button), true);
        // With PaidStripe applied, the card screen returns the token in the "token" extra,
        // tok_4242 for this card.
        assertEquals("tok_4242", shadowOf(card).getResultIntent().getStringExtra("token"));
        // Results go back in reverse start order, card to buy screen and then buy screen to list,
        // each keyed by the intent that started it.
        shadowOf(buy).receiveResult(cardIntent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        waitUntil(buy::isFinishing);
        shadowOf(list).receiveResult(buyIntent, shadowOf(buy).getResultCode(), shadowOf(buy).getResultIntent());

        // No auto-reply is set for this vendor: the list asks for one.
        confirm();
        // After the confirmation, the next screen the list starts is the description editor on its
        // "setting" fragment.
        Intent autoReply = nextStarted(list);
        assertEquals(EditDescriptionActivity.class.getName(), autoReply.getComponent().getClassName());
        assertEquals("setting", autoReply.getStringExtra("extra_fragment"));
        // A second list screen reads the purchase back from the backend; an amount of 50 is shown
        // as $50.00.
        BuyClicksListActivity again = Robolectric.buildActivity(BuyClicksListActivity.class, settingRow(main, 12)).setup().get();
        waitUntil(() -> texts(again.findViewById(R.id.recycler_view)).contains("Number of clicks: 100"));
        assertTrue(texts(again.findViewById(R.id.recycler_view)).contains("Amount ($): $50.00"));
        assertTrue(texts(again.findViewById(R.id.recycler_view)).contains("End date: Mar 31, 2027"));
    }

    @Test
    public void theClicksListLoadsItsNextPageOnScrolling() throws Exception {
        // 27 stored rows against a first page of 20 leave 7 for the second page.
        Intent row = clicksOfNewVendor(27);
        RecyclerView list = Robolectric.buildActivity(BuyClicksListActivity.class, row).setup().visible().get().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);

        // Scrolling to position 19, the last loaded row, must fetch the next page; the count
        // reaches 27 only once the other 7 are appended.
        list.scrollToPosition(19);
        waitUntil(() -> list.getAdapter().getItemCount() == 27);
    }

    @Test
    public void aPageMissedOfflineLoadsOnScrollingOnceOnlineAgain() throws Exception {
        Intent row = clicksOfNewVendor(27);
        BuyClicksListActivity screen = Robolectric.buildActivity(BuyClicksListActivity.class, row).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);

        // The active network info is saved before it is cleared, so it can be restored later. With
        // no active network the scroll is refused with networkCheckFinal.
        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        list.scrollToPosition(19);
        assertEquals(OptionItem.networkCheckFinal, snackbar(screen));
        shadowOf(network).setActiveNetworkInfo(online);
        // Scrolling back to 10 and idling first makes the later scroll to 19 a real move that
        // reaches the end again.
        list.scrollToPosition(10);
        idle();
        list.scrollToPosition(19);
        waitUntil(() -> list.getAdapter().getItemCount() == 27);
    }

    @Test
    public void anIncompleteCardIsRefused() throws Exception {
        // An empty CVC leaves the card incomplete: invalidCardDetailsFinal shows and the screen
        // stays open.
        Activity card = addCard(cardList(), "4242 4242 4242 4242", "12/35", "");

        assertEquals(OptionItem.invalidCardDetailsFinal, snackbar(card));
        assertFalse(card.isFinishing());
    }

    @Test
    public void anEmptyAmountAndThenAMissingEndDateAreRefused() throws Exception {
        Intent clicks = settingRow(signIn("payout@seed.example", "Seed#Vendor1"), 12);
        BuyClicksListActivity list = Robolectric.buildActivity(BuyClicksListActivity.class, clicks).setup().get();
        shadowOf(list).clickMenuItem(1);
        BuyClickActivity buy = Robolectric.buildActivity(BuyClickActivity.class, nextStarted(list)).setup().get();
        ((EditText) buy.findViewById(R.id.edt_no_of_click)).setText("100");

        // The number of clicks is set but the amount is empty, so the amount check is the one that
        // reports.
        swipe(buy.findViewById(R.id.btn_submit), true);
        assertEquals(OptionItem.enterAmountFinal, snackbar(buy));

        ((EditText) buy.findViewById(R.id.edt_amount)).setText("50");
        swipe(buy.findViewById(R.id.btn_submit), true);
        // The end-date message is looked for anywhere in the window's views, not in a snackbar,
        // and no further screen may have been started.
        waitUntil(() -> texts(buy.getWindow().getDecorView()).contains(OptionItem.endDateFinal));
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    /** A new vendor signed in with that many bought clicks in the store; returns the clicks row's screen. */
    private static Intent clicksOfNewVendor(int count) throws Exception {
        // signInNewVendor(true) returns the new vendor's JSON record; its VendorId owns every
        // seeded row.
        String vendorId = GetApprovedTest.signInNewVendor(true).get("VendorId").getAsString();
        for (int i = 0; i < count; i++) {
            JsonObject clicks = new JsonObject();
            // The store's newId string is parsed as a long, so VendorClickId and RowId are stored
            // as the same number; parseLong throws if the id is not numeric.
            long id = Long.parseLong(backend().store().newId());
            clicks.addProperty("VendorClickId", id);
            clicks.addProperty("RowId", id);
            clicks.addProperty("UserId", vendorId);
            clicks.addProperty("Clicks", 10);
            clicks.addProperty("Amount", 5);
            // All rows share fixed purchase and end dates in the MM/dd/yyyy hh:mm:ss a form.
            clicks.addProperty("DateOfPurchase", "03/01/2027 10:00:00 AM");
            clicks.addProperty("EndDate", "03/31/2027 10:00:00 AM");
            // Rows are appended straight into the store list, without going through any app
            // screen.
            backend().store().list("VendorClicks").add(clicks);
        }
        // Built from a plain main-screen intent after the sign-in above, pointed at settings row
        // 12.
        return settingRow(new Intent(RuntimeEnvironment.getApplication(), MainContainerActivity.class), 12);
    }

    private static BillingCardListActivity cardList() throws Exception {
        // Settings row 11 of the seeded payout vendor's main intent opens the saved-cards list.
        Intent cards = settingRow(signIn("payout@seed.example", "Seed#Vendor1"), 11);
        return Robolectric.buildActivity(BillingCardListActivity.class, cards).setup().get();
    }

    /** Opens the add-card screen from the list's "+" and swipes the card in. */
    private static Activity addCard(BillingCardListActivity list, String number, String expiry, String cvc) {
        shadowOf(list).clickMenuItem(1);
        // peekNextStartedActivity leaves the intent queued, which
        // aCardAddedFromTheListIsSavedAndListed later takes with getNextStartedActivityForResult.
        Activity card = Robolectric.buildActivity(BillingCardActivity.class, shadowOf(list).peekNextStartedActivity()).setup().get();
        enterCard(card, number, expiry, cvc);
        swipe(card.findViewById(R.id.swipe_button), true);
        return card;
    }

    private static void enterCard(Activity card, String number, String expiry, String cvc) {
        // The widget's first three children are cast as the number, expiry and CVC fields, in that
        // order.
        ViewGroup widget = card.findViewById(R.id.card_input_widget);
        ((EditText) widget.getChildAt(0)).setText(number);
        ((EditText) widget.getChildAt(1)).setText(expiry);
        ((EditText) widget.getChildAt(2)).setText(cvc);
    }

    /**
     * Linear count over VendorCards by UserId; a row without UserId would throw.
     */
    private static int cardsOf(String vendorId) {
        int count = 0;
        for (JsonElement card : backend().store().list("VendorCards")) {
            // Adds one per row whose UserId string equals vendorId exactly.
            count += vendorId.equals(card.getAsJsonObject().get("UserId").getAsString()) ? 1 : 0;
        }
        return count;
    }
}
