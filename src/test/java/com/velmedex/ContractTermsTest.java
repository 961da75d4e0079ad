/*
 * Robolectric tests that drive the contract screens of seeded invites: each test opens screens
 * through ProjectScreens and AppTestSupport helpers, acts on their views, and most then check the
 * invite saved in the backend store. Every screen is started from the intent its predecessor
 * fired. Robolectric does not pass a finished activity's result back to its caller, so each result
 * is handed over by hand with receiveResult. The amounts checked here all follow from the price
 * typed into the billing rate field.
 */
package com.velmedex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.base.Config;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.activity.AddContractActivity;
import com.velmedex.ui.activity.AddMileStoneActivity;
import com.velmedex.ui.activity.ContractRejectActivity;
import com.velmedex.ui.activity.EventDetailsActivity;
import com.velmedex.ui.activity.MainContainerActivity;
import com.velmedex.ui.activity.MilesStoneActivity;
import com.velmedex.ui.activity.NotificationDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static com.velmedex.AppTestSupport.backend;
import static com.velmedex.AppTestSupport.confirm;
import static com.velmedex.AppTestSupport.hold;
import static com.velmedex.AppTestSupport.idle;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.row;
import static com.velmedex.AppTestSupport.snackbar;
import static com.velmedex.AppTestSupport.start;
import static com.velmedex.AppTestSupport.swipe;
import static com.velmedex.AppTestSupport.waitUntil;
import static com.velmedex.ProjectScreens.firstInvite;
import static com.velmedex.ProjectScreens.newVendorsInvite;
import static com.velmedex.ProjectScreens.openInvite;
import static com.velmedex.ProjectScreens.shown;
import static com.velmedex.ProjectScreens.status;
import static com.velmedex.ProjectScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContractTermsTest {

    /**
     * Titles of seeded invites that openInvite looks up; each test picks the invite whose current
     * state its flow needs.
     */
    private static final String BOTH_WANT = "Nora and Sam's Wedding", SENT = "Priya and Arjun's Wedding",
            CUSTOMER_WANTS = "Maya and Jon's Wedding", ACCEPTED = "Grace's 60th Birthday";

    @Test
    public void milestonesSummingToTheContractAndAnUploadedContractAreSubmittedForApproval() throws Exception {
        // The terms helper waits for the details screen's milestone row before opening it; the
        // 1000 typed here drives every amount checked below.
        MilesStoneActivity terms = terms(start(openInvite(BOTH_WANT)));
        ((EditText) terms.findViewById(R.id.billing_rate)).setText("1000");

        terms.findViewById(R.id.edit_milstone).performClick();
        Intent add = nextStarted(terms);
        AddMileStoneActivity first = start(add);
        // With no milestones saved yet, the add screen offers the whole contract amount: 1000 plus
        // 8.875% tax is 1088.75.
        assertEquals("1088.75", text(first, R.id.edt_Amount));
        ((EditText) first.findViewById(R.id.edt_mileStone)).setText("Deposit");
        ((EditText) first.findViewById(R.id.edt_Amount)).setText("");
        // An empty amount is refused with the enter-amount snackbar and the screen stays open, so
        // the same screen is reused once 500 is typed.
        swipe(first.findViewById(R.id.swipe_button), true);
        assertEquals(OptionItem.enterAmountFinal, snackbar(first));
        ((EditText) first.findViewById(R.id.edt_Amount)).setText("500");
        saveMilestone(terms, add, first);
        // Balance is saved without typing an amount, so it keeps the offered one; the stored
        // 588.75 below is 1088.75 less the 500 deposit.
        addMilestone(terms, "Balance");

        // 10% service fee and the event's 8.875% sales tax on the $1000 price.
        assertEquals("$ 100.00", text(terms, R.id.fee));
        // The fee is taken off the price (1000 - 100 = 900 received), while tax is added on top of
        // it (1000 + 88.75 = 1088.75).
        assertEquals("$ 900.00", text(terms, R.id.receive));
        assertEquals("$ 88.75", text(terms, R.id.tax));
        assertEquals("$ 1088.75", text(terms, R.id.contract_amount));

        terms.findViewById(R.id.contract).performClick();
        Intent upload = nextStarted(terms);
        AddContractActivity contract = start(upload);
        contract.findViewById(R.id.image_add).performClick();
        // The picker's answer is a file Uri of a generated PNG, returned as RESULT_OK to the
        // intent the add button started.
        shadowOf(contract).receiveResult(nextStarted(contract), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // clickMenuItem takes a menu item id; item 1 closes the upload screen, which the wait
        // below relies on.
        shadowOf(contract).clickMenuItem(1);
        waitUntil(contract::isFinishing);
        // The terms screen gets the upload screen's code and intent by hand, matched to the
        // request by the intent that started it.
        shadowOf(terms).receiveResult(upload, shadowOf(contract).getResultCode(), shadowOf(contract).getResultIntent());

        // Lets the main looper run the work queued by the result before the submit swipe.
        idle();
        swipe(terms.findViewById(R.id.btn_Submit), true);
        assertEquals(MainContainerActivity.class.getName(), nextStarted(terms).getComponent().getClassName());
        // status reads the invite's stored status code; submitting changes it to 13.
        assertEquals("13", status("607"));
        JsonObject invite = backend().store().find("Invites", "InviteId", "607");
        JsonArray milestones = invite.getAsJsonArray("Milestones");
        // Titles are stored encoded and read through Config.decodeString, while fees are stored as
        // plain strings in save order.
        assertEquals("Deposit 500 Balance 588.75", Config.decodeString(milestones.get(0).getAsJsonObject().get("Title").getAsString())
                + " " + milestones.get(0).getAsJsonObject().get("MilestoneFee").getAsString()
                + " " + Config.decodeString(milestones.get(1).getAsJsonObject().get("Title").getAsString())
                + " " + milestones.get(1).getAsJsonObject().get("MilestoneFee").getAsString());
        // Only the single uploaded photo is stored as a contract item.
        assertEquals(1, invite.getAsJsonArray("ContractItems").size());
    }

    @Test
    public void theDefaultMilestonesOfACentsContractAmountAreSaved() throws Exception {
        // The invite object returned here is the one the store holds, so its Milestones can be
        // read after the save without a lookup.
        JsonObject invite = newVendorsInvite();
        MilesStoneActivity terms = terms(firstInvite());
        // A non-empty milestone button shows the screen has loaded its data before the rate is
        // typed.
        waitUntil(() -> !text(terms, R.id.edit_milstone).isEmpty());

        // $90 makes a $97.99 contract, split by Done into $48.99 and $49.00.
        EditText rate = terms.findViewById(R.id.billing_rate);
        // 90 * 1.08875 = 97.9875, which rounds to 97.99; half of that is 48.995, so the first
        // milestone gets 48.99 and the second the remaining 49.00, and the two add up exactly.
        rate.setText("90");
        // Calling onEditorAction with Done runs the field's editor listener as a keyboard Done
        // would.
        rate.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A frame passes, which lays out the buttons that Done showed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The save swipe, not the submit one, sends the terms and returns to the main screen.
        swipe(terms.findViewById(R.id.btn_Save), true);
        assertEquals(MainContainerActivity.class.getName(), nextStarted(terms).getComponent().getClassName());
        JsonArray milestones = invite.getAsJsonArray("Milestones");
        assertEquals("48.99 49.00", milestones.get(0).getAsJsonObject().get("MilestoneFee").getAsString()
                + " " + milestones.get(1).getAsJsonObject().get("MilestoneFee").getAsString());
    }

    @Test
    public void aContractSentForApprovalIsCancelledWithAReason() throws Exception {
        EventDetailsActivity details = start(openInvite(SENT));
        // The menu is used only after the status text shows the approval-pending label.
        waitUntil(() -> OptionItem.contractApprovalPendingFinal.equals(text(details, R.id.status)));
        // Menu item id 1 opens the cancel screen for the pending contract.
        shadowOf(details).clickMenuItem(1);
        ContractRejectActivity cancel = start(nextStarted(details));
        ((EditText) cancel.findViewById(R.id.edtNotes)).setText("The customer moved the event");
        swipe(cancel.findViewById(R.id.btn_submit), true);
        // confirm answers the dialog the swipe raises; only then does the screen finish.
        confirm();
        waitUntil(cancel::isFinishing);
        // Cancelling sets status code 15 and stores the typed reason encoded in CancelRemarks.
        assertEquals("15", status("608"));
        assertEquals("The customer moved the event",
                Config.decodeString(backend().store().find("Invites", "InviteId", "608").get("CancelRemarks").getAsString()));
    }

    @Test
    public void theCustomersContractRequestIsApproved() throws Exception {
        NotificationDetailActivity request = start(openInvite(CUSTOMER_WANTS));
        // The invite opens a notification screen whose Type extra is "23".
        assertEquals("23", request.getIntent().getStringExtra("Type"));
        swipe(request.findViewById(R.id.swipeContract), true);
        confirm();
        // Approving starts a further screen; its intent is taken but not started.
        nextStarted(request);
        assertEquals("12", status("612"));
    }

    @Test
    public void theContractRowOffersTheCustomerAContract() throws Exception {
        EventDetailsActivity details = start(openInvite(ACCEPTED));
        // The contract row shows only after the details screen has loaded the invite.
        waitUntil(() -> shown(details, R.id.layout_contract));
        details.findViewById(R.id.layout_contract).performClick();
        NotificationDetailActivity offer = start(nextStarted(details));
        swipe(offer.findViewById(R.id.swipeContract), true);
        confirm();
        nextStarted(offer);
        // Offering the contract sets the stored status code to 13's neighbour value 10.
        assertEquals("10", status("613"));
    }

    @Test
    public void aContractFileDeletedAndSavedIsGoneFromTheStandIn() throws Exception {
        JsonObject invite = newVendorsInvite();
        String inviteId = invite.get("InviteId").getAsString();
        // Two PDF entries with fresh ids are put on the invite before any screen opens, so the
        // upload screen lists both.
        JsonArray files = new JsonArray();
        for (String name : new String[]{"contract_a.pdf", "contract_b.pdf"}) {
            JsonObject file = new JsonObject();
            file.addProperty("ContractItemId", backend().store().newId());
            file.addProperty("IsPdf", true);
            file.addProperty("Name", name);
            files.add(file);
        }
        invite.add("ContractItems", files);

        MilesStoneActivity terms = terms(firstInvite());
        terms.findViewById(R.id.contract).performClick();
        AddContractActivity contract = start(nextStarted(terms));
        waitUntil(() -> ((RecyclerView) contract.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        // hold long-presses the first row; confirm accepts the delete prompt that follows.
        hold(row(contract.findViewById(R.id.recyclerView), 0));
        confirm();
        // The long press is not also a tap that opens the file.
        assertNull(shadowOf(contract).peekNextStartedActivity());
        // The row leaves the list at once, but the backend keeps both files until menu item 1
        // saves the list.
        waitUntil(() -> ((RecyclerView) contract.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        shadowOf(contract).clickMenuItem(1);

        waitUntil(contract::isFinishing);
        assertEquals(1, backend().store().find("Invites", "InviteId", inviteId).getAsJsonArray("ContractItems").size());
    }

    @Test
    public void anAmountThatIsNoNumberIsRefused() throws Exception {
        MilesStoneActivity terms = terms(start(openInvite(BOTH_WANT)));
        ((EditText) terms.findViewById(R.id.billing_rate)).setText("1000");
        terms.findViewById(R.id.edit_milstone).performClick();
        AddMileStoneActivity milestone = start(nextStarted(terms));
        ((EditText) milestone.findViewById(R.id.edt_mileStone)).setText("Deposit");
        ((EditText) milestone.findViewById(R.id.edt_Amount)).setText(".");

        // A lone "." is no number, so it gets the same snackbar as an empty amount.
        swipe(milestone.findViewById(R.id.swipe_button), true);
        assertEquals(OptionItem.enterAmountFinal, snackbar(milestone));
    }

    /** The contract terms screen of an invite, once its milestone row shows. */
    private static MilesStoneActivity terms(EventDetailsActivity details) {
        // The milestone row is hidden until the details screen has loaded the invite.
        waitUntil(() -> shown(details, R.id.layout_milestone));
        details.findViewById(R.id.layout_milestone).performClick();
        return start(nextStarted(details));
    }

    /**
     * Opens a fresh add screen and saves it with only a title, keeping the amount it offers.
     */
    private static void addMilestone(MilesStoneActivity terms, String title) {
        terms.findViewById(R.id.edit_milstone).performClick();
        Intent add = nextStarted(terms);
        AddMileStoneActivity milestone = start(add);
        ((EditText) milestone.findViewById(R.id.edt_mileStone)).setText(title);
        saveMilestone(terms, add, milestone);
    }

    /**
     * Waits for the add screen to close and hands its result intent to the terms screen under the
     * intent that started it; the code passed is always RESULT_OK, whatever the screen set.
     */
    private static void saveMilestone(MilesStoneActivity terms, Intent add, AddMileStoneActivity milestone) {
        swipe(milestone.findViewById(R.id.swipe_button), true);
        waitUntil(milestone::isFinishing);
        shadowOf(terms).receiveResult(add, Activity.RESULT_OK, shadowOf(milestone).getResultIntent());
    }

    /** A photo of the signed contract, as the gallery would hand it over. */
    private static File photo() throws Exception {
        // The cache directory needs no storage permission; PNG is lossless, so the quality value
        // 100 has no effect.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "signed_contract.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
