/*
 * Drives MainContainerActivity under Robolectric, with a vendor signed in through
 * GetApprovedTest.signInNewVendor, and checks how the screen reacts to what the backend returns as
 * it starts. Each test shapes the vendor's JSON record or the app's installed version before
 * building the activity, because the screen reads that state during setup. Expected texts such as
 * UpdateMessage and SessionEndedMessage are read from the backend store's settings. This way the
 * assertions follow whatever the store holds and do not repeat fixed strings.
 */
package com.velmedex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.base.utils.PrefUtils;
import com.google.gson.JsonObject;
import com.velmedex.ui.activity.MainContainerActivity;
import com.velmedex.ui.activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.velmedex.AppTestSupport.alert;
import static com.velmedex.AppTestSupport.idle;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's answers from getNotificationCount: forced update, ad and ended session. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void anAppOlderThanTheBackendAsksForIsBlockedByTheUpdateDialog() throws Exception {
        GetApprovedTest.signInNewVendor(true);
        Context app = RuntimeEnvironment.getApplication();
        // The backend's minimum version is read rather than fixed. The installed versionCode is
        // then set one below it, so the app is always outdated: a minimum of 12 gives 11.
        int minimum = AppTestSupport.backend().store().setting("MinAppVersion").getAsInt();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = minimum - 1;

        Robolectric.buildActivity(MainContainerActivity.class).setup();
        AlertDialog update = alert();
        assertEquals(AppTestSupport.backend().store().setting("UpdateMessage").getAsString(), shadowOf(update).getMessage().toString());
        // A non-cancelable dialog cannot be dismissed with back, so the vendor cannot get past the
        // update prompt.
        assertFalse(shadowOf(update).isCancelable());
    }

    @Test
    public void anAdForTheVendorIsShownInTheAdsDialog() throws Exception {
        signInNewVendorWithAnAd();

        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        // The ads dialog is added after the backend answers, not during setup. The test therefore
        // waits for the fragment tag before reading it.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("dialog_slide_show") != null);
        DialogFragment shown = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog_slide_show");
        // The dialog's txt_ad view must show the ad's Title, which signInNewVendorWithAnAd put on
        // the vendor record.
        assertEquals("Spring offer: 20 free clicks", ((TextView) shown.getDialog().findViewById(R.id.txt_ad)).getText().toString());
    }

    @Test
    public void anAdAnsweredAfterTheVendorLeftTheMainScreenDoesNotCrashIt() throws Exception {
        signInNewVendorWithAnAd();
        Context app = RuntimeEnvironment.getApplication();
        // The stored count is seeded with -1 so the wait below can tell when the late answer has
        // been written, since the answer leaves 0.
        PrefUtils.setPrefInt(app, "pref_notification_count", -1);

        // The stand-in answers the count call only once the vendor has gone on to another screen.
        synchronized (AppTestSupport.backend().store()) {
            // Saving instance state before stop takes the activity past onSaveInstanceState. A
            // fragment commit after that point throws IllegalStateException, so showing the ad
            // dialog then would end the screen.
            Robolectric.buildActivity(MainContainerActivity.class).setup().pause().saveInstanceState(new Bundle()).stop();
        }
        // The count reaching 0 shows the late answer was handled after the stop without an
        // exception.
        waitUntil(() -> PrefUtils.getPrefInt(app, "pref_notification_count", -1) == 0);
    }

    @Test
    public void aSessionTheAdministratorEndedSignsTheVendorOut() throws Exception {
        JsonObject vendor = GetApprovedTest.signInNewVendor(true);
        // Setting SessionEnded on the vendor record makes the backend report an ended session to
        // the screen being built.
        vendor.addProperty("SessionEnded", true);

        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        AlertDialog ended = alert();
        assertEquals(AppTestSupport.backend().store().setting("SessionEndedMessage").getAsString(), shadowOf(ended).getMessage().toString());
        ended.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(SignInActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // The sign-in pref must be exactly 3 after the positive button signs the vendor out.
        assertEquals(3, PrefUtils.getPrefInt(main, "pref_is_sign_in", 0));
        // The backend clears the flag once it has been reported, so the record reads false
        // afterwards.
        assertFalse(vendor.get("SessionEnded").getAsBoolean());
    }

    /** A new approved vendor signed in, with an ad waiting in the stand-in for the main screen. */
    private static void signInNewVendorWithAnAd() throws Exception {
        // The ad is attached under "Ad" to the record that signInNewVendor returned. The main
        // screen's call then finds it for this vendor.
        JsonObject ad = new JsonObject();
        ad.addProperty("Title", "Spring offer: 20 free clicks");
        GetApprovedTest.signInNewVendor(true).add("Ad", ad);
    }
}
