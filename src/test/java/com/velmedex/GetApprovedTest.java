/*
 * Seeds vendor records straight into the backend store's Vendors list and signs them in with
 * AppTestSupport.signIn. MainContainerActivity is then opened to check what a vendor that is not
 * yet approved sees. The tests change the returned JsonObject in place to move the backend's state
 * on. Flipping IsApproved and advancing the main looper by 30 seconds must set pref_is_approved
 * and let the float button switch to the dashboard. The submission tests add an address, replace
 * the cover with EditProfileTest's crop helpers and watch IsProfileSubmitted. Until then the
 * profile stays in place and the approval-status dialog is shown.
 */
package com.velmedex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.base.utils.PrefUtils;
import com.google.gson.JsonObject;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.activity.MainContainerActivity;
import com.velmedex.ui.fragment.DashBoardFragment;
import com.velmedex.ui.fragment.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.velmedex.AppTestSupport.alert;
import static com.velmedex.AppTestSupport.confirm;
import static com.velmedex.AppTestSupport.idle;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.snackbar;
import static com.velmedex.AppTestSupport.start;
import static com.velmedex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A vendor not yet approved sees the profile until the approval poll finds the approval. */
@RunWith(RobolectricTestRunner.class)
public class GetApprovedTest {

    /**
     * A vendor of the store's, signed in through the app, set up and (or not yet) approved, with
     * a business name; returns its record.
     */
    static JsonObject signInNewVendor(boolean approved) throws Exception {
        // Treats the profile as already submitted by default.
        return signInNewVendor(approved, true);
    }

    /** The same, with the profile submitted for approval or not yet. */
    static JsonObject signInNewVendor(boolean approved, boolean submitted) throws Exception {
        String id = AppTestSupport.backend().store().newId();
        JsonObject vendor = new JsonObject();
        vendor.addProperty("VendorId", id);
        vendor.addProperty("Email", "vendor" + id + "@test.example");
        vendor.addProperty("LanguageId", "1");
        vendor.addProperty("IsApproved", approved);
        // Every seeded vendor is verified and has its initial data. Only IsApproved and
        // IsProfileSubmitted vary with the arguments, and the image and Stripe fields start as
        // empty strings.
        vendor.addProperty("IsVerified", true);
        vendor.addProperty("IsProfileSubmitted", submitted);
        vendor.addProperty("IsInitialDataReceived", true);
        vendor.addProperty("StripeVendorId", "");
        vendor.addProperty("StripeAccountId", "");
        vendor.addProperty("BusinessName", "Q2VkYXIgU3R1ZGlv");
        vendor.addProperty("ProfileImage", "");
        vendor.addProperty("CoverImage", "");
        // The record is added before signing in, and sign-in must land on MainContainerActivity.
        AppTestSupport.backend().store().list("Vendors").add(vendor);
        Intent main = AppTestSupport.signIn("vendor" + id + "@test.example", "Test#Pass1");
        assertEquals(MainContainerActivity.class.getName(), main.getComponent().getClassName());
        return vendor;
    }

    @Test
    public void notApprovedVendorSeesTheProfileUntilThePollFindsTheApproval() throws Exception {
        JsonObject vendor = signInNewVendor(false);
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProfileFragment);
        // No county is set yet: its line shows an empty value.
        waitUntil(() -> ((TextView) main.findViewById(R.id.county)).getText().length() > 0);
        // The county line must fill with text that does not contain "null", even though no county
        // is stored.
        assertFalse(((TextView) main.findViewById(R.id.county)).getText().toString().contains("null"));

        main.findViewById(R.id.img_float).performClick();
        AlertDialog dialog = alert();
        assertEquals(OptionItem.approvalStatusFinal, shadowOf(dialog).getMessage().toString());
        // The dialog is dismissed so that the later float-button click is not covered by it.
        dialog.dismiss();

        vendor.addProperty("IsApproved", true);
        // Advancing the main looper by 30 seconds runs any work scheduled within that time. The
        // test then waits until the approved flag is stored in preferences.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitUntil(() -> PrefUtils.getPrefBoolean(main, "pref_is_approved", false));
        main.findViewById(R.id.img_float).performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashBoardFragment);
    }

    @Test
    public void backOnTheProfileOfANotApprovedVendorShowsTheNotApprovedDialog() throws Exception {
        signInNewVendor(false);
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        // Back on the profile of a vendor that is not yet approved keeps the ProfileFragment and
        // shows the same approval-status dialog.
        main.onBackPressed();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProfileFragment);
        assertEquals(OptionItem.approvalStatusFinal, shadowOf(alert()).getMessage().toString());
    }

    @Test
    public void aProfileWithoutAnIntroductionIsNotSubmitted() throws Exception {
        JsonObject vendor = unsubmittedVendorWithAddress();
        MainContainerActivity main = profile();

        // Without a BusinessDetail, submission is refused with the address-details snackbar and
        // the record stays unsubmitted.
        main.findViewById(R.id.profile_submission).performClick();
        assertEquals(OptionItem.addrssDetailsFinal, snackbar(main));
        assertFalse(vendor.get("IsProfileSubmitted").getAsBoolean());
    }

    @Test
    public void aProfileWithItsPictureIsSubmittedAfterANewCover() throws Exception {
        JsonObject vendor = unsubmittedVendorWithAddress();
        vendor.addProperty("BusinessDetail", "UG9ydHJhaXRzIGFuZCB3ZWRkaW5ncy4=");
        MainContainerActivity main = profile();

        // The crop screen's result code and intent are handed back to the main screen as the
        // result of the crop request. The test then waits until the record's CoverImage is no
        // longer empty.
        Intent crop = EditProfileTest.pickCover(main);
        Activity cropScreen = EditProfileTest.cropDone(crop);
        shadowOf(main).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        waitUntil(() -> !vendor.get("CoverImage").getAsString().isEmpty());

        main.findViewById(R.id.profile_submission).performClick();
        // confirm() answers the submission dialog, after which the record must become submitted.
        confirm();
        waitUntil(() -> vendor.get("IsProfileSubmitted").getAsBoolean());
    }

    /** A vendor not yet approved nor submitted, with a profile picture and an address. */
    private static JsonObject unsubmittedVendorWithAddress() throws Exception {
        // Starts from a vendor that is neither approved nor submitted, then adds a profile picture
        // and an address.
        JsonObject vendor = signInNewVendor(false, false);
        vendor.addProperty("ProfileImage", "portrait.jpg");
        vendor.addProperty("Addr", "5 Park Avenue");
        vendor.addProperty("City", "New York");
        vendor.addProperty("State", "NY");
        return vendor;
    }

    /** The main screen on the vendor's profile, once the profile is read. */
    private static MainContainerActivity profile() {
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        // Waits until the city line ends with "New York", so the profile has been read before any
        // test acts on it.
        waitUntil(() -> ((TextView) main.findViewById(R.id.city)).getText().toString().endsWith("New York"));
        return main;
    }
}
