/*
 * Exercises a vendor's suspension history and a suspension's detail screen against seeded
 * suspensions. The history opens from settings row 14, and its rows open the detail screen; the
 * detail screen can also be opened with a suspension id alone. The detail shows the suspension's
 * fields and a comment thread, and lets the vendor send a comment unless the suspension has been
 * lifted. The last test seeds 21 suspensions for a new vendor to check that the history pages by
 * 20.
 */
package com.velmedex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velmedex.ui.activity.SuspensionDetailActivity;
import com.velmedex.ui.activity.SuspenstionHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import static com.velmedex.AppTestSupport.backend;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.row;
import static com.velmedex.AppTestSupport.settingRow;
import static com.velmedex.AppTestSupport.signIn;
import static com.velmedex.AppTestSupport.snackbar;
import static com.velmedex.AppTestSupport.texts;
import static com.velmedex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The suspensions of vendor 514 (seed-suspensions.json): 701 lifted, 702 under review with
 * an admin's comment.
 */
@RunWith(RobolectricTestRunner.class)
public class SuspensionsTest {

    @Test
    public void aSuspensionShowsItsDetailsAndASentCommentComesBackInItsThread() throws Exception {
        Intent history = settingRow(signIn("suspended@seed.example", "Seed#Vendor1"), 14);
        Activity list = Robolectric.buildActivity(SuspenstionHistoryActivity.class, history).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The history loads asynchronously, so both seeded suspensions must be present before the
        // rows are read.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(texts(rows).contains("Reason : Late delivery of photos"));
        // Row 0 is 702, the suspension under review, as the admin comment and the texts checked
        // below show.
        row(rows, 0).performClick();

        Activity detail = Robolectric.buildActivity(SuspensionDetailActivity.class, nextStarted(list)).setup().get();
        RecyclerView thread = detail.findViewById(R.id.recycler_view);
        waitUntil(() -> texts(thread).contains("A customer reported a missed event. Please tell us what happened."));
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains("Customer complaint under review"));
        assertTrue(shown.contains("Until further notice"));

        // nanoTime makes the comment unique, so the store lookup at the end finds only this run's
        // comment.
        String comment = "The event date was changed by the customer " + System.nanoTime();
        // Typed: the field drops whitespace put in at its start in one go.
        EditText message = detail.findViewById(R.id.edt_message);
        message.setText("The");
        message.append(comment.substring(3));
        // Sending must add the comment to the thread, with the vendor's seeded name as its sender.
        detail.findViewById(R.id.img_send).performClick();

        waitUntil(() -> texts(thread).contains(comment));
        assertTrue(texts(thread).contains("Sid Suspended"));
        // The store keeps comments Base64-encoded from UTF-8, so the lookup has to use the encoded
        // text.
        String sent = Base64.getEncoder().encodeToString(comment.getBytes(StandardCharsets.UTF_8));
        assertEquals("702", backend().store().find("SuspensionComments", "Comment", sent).get("SuspensionId").getAsString());
    }

    @Test
    public void openedByIdTheSuspensionLoadsWithItsThreadAndALiftedOneTakesNoComment() throws Exception {
        signIn("suspended@seed.example", "Seed#Vendor1");
        // As a push of type 49/50 or the profile's suspended link opens it: the suspension id only.
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), SuspensionDetailActivity.class)
                .putExtra("extra_title", "").putExtra("extra_vendor_Id", "701");
        // extra_title is empty and extra_vendor_Id carries the suspension id 701.
        Activity detail = Robolectric.buildActivity(SuspensionDetailActivity.class, byId).setup().get();

        waitUntil(() -> texts(detail.findViewById(R.id.recycler_view)).contains("Your account is paused for 7 days."));
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains("Late delivery of photos"));
        assertTrue(shown.contains("Lifted automatically after 7 days"));
        // A lifted suspension hides the message field, so no comment can be sent on it.
        assertEquals(View.GONE, detail.findViewById(R.id.edt_message).getVisibility());
    }

    @Test
    public void aSuspensionThatFailsToLoadSaysSoAndSendingThenDoesNotCrash() throws Exception {
        signIn("suspended@seed.example", "Seed#Vendor1");
        // 799 is not among the seeded suspensions, so the load fails.
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), SuspensionDetailActivity.class)
                .putExtra("extra_title", "").putExtra("extra_vendor_Id", "799");
        Activity detail = Robolectric.buildActivity(SuspensionDetailActivity.class, byId).setup().get();

        assertEquals("Suspension not found.", snackbar(detail));
        // After the failed load no dialog, including the progress dialog, is still showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        ((EditText) detail.findViewById(R.id.edt_message)).setText("Hello");
        // The test passes as long as this click throws nothing.
        detail.findViewById(R.id.img_send).performClick();
    }

    @Test
    public void theHistoryLoadsItsNextTwentyOnScrolling() throws Exception {
        // A new approved vendor has no suspensions, so the history holds only the 21 added here.
        JsonObject vendor = GetApprovedTest.signInNewVendor(true);
        for (int i = 1; i <= 21; i++) {
            JsonObject suspension = new JsonObject();
            suspension.addProperty("SuspensionId", backend().store().newId());
            suspension.addProperty("VendorId", vendor.get("VendorId").getAsString());
            suspension.addProperty("Reason", "Reason " + i);
            // All 21 share one date and a time-based revoke after 7 days.
            suspension.addProperty("SuspensionDate", "03/02/2026 09:00:00 AM");
            suspension.addProperty("IsTimeBased", true);
            suspension.addProperty("RevokeAfter", "7");
            suspension.addProperty("RevokedOn", "03/09/2026 09:00:00 AM");
            backend().store().list("Suspensions").add(suspension);
        }
        // Built with no extras, so the list is the signed-in vendor's history; visible() gives the
        // list a window to lay out and scroll in.
        Activity list = Robolectric.buildActivity(SuspenstionHistoryActivity.class).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The first page stops at 20 of the 21.
        waitUntil(() -> rows.getAdapter().getItemCount() == 20);

        // Scrolling far past the end reaches the last row, which loads the next page holding the
        // one remaining suspension.
        rows.scrollBy(0, 100000);
        waitUntil(() -> rows.getAdapter().getItemCount() == 21);
    }
}
