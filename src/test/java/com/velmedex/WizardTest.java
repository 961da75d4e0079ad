package com.velmedex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.activity.ChooseTypeOfEventActivity;
import com.velmedex.ui.activity.EnterBusinessNameActivity;
import com.velmedex.ui.activity.EnterZipCodeActivity;
import com.velmedex.ui.activity.InvalidZipCodeActivity;
import com.velmedex.ui.activity.MainContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.rowWithText;
import static com.velmedex.AppTestSupport.snackbar;
import static com.velmedex.AppTestSupport.start;
import static com.velmedex.AppTestSupport.swipe;
import static com.velmedex.AppTestSupport.texts;
import static com.velmedex.AppTestSupport.visibleFields;
import static com.velmedex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new vendor's set-up wizard, from the event types to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WizardTest {

    @Test
    public void newVendorWalksTheWizardAndTheBackendHoldsTheAnswers() throws Exception {
        // A fresh address on each call keeps this vendor apart from other rows in the shared
        // store, so the lookup by Email at the end meets this test's row.
        String email = "wizard" + System.nanoTime() + "@test.example";
        // The returned intent is whatever the app started after sign-in; for a vendor whose
        // initial data is not received, it must name the event-type screen.
        Intent next = signInNewVendor(email);
        assertEquals(ChooseTypeOfEventActivity.class.getName(), next.getComponent().getClassName());

        // Event types: Wedding is chosen at first. With all cleared (entry 0 twice) the swipe is
        // refused; Wedding and Birthday chosen, the same bar swiped again goes on.
        Activity events = start(next);
        // Opens the multiple-choice dialog; the newest AlertDialog shadow is then used to click
        // its entries.
        events.findViewById(R.id.multiple_spinner).performClick();
        ShadowAlertDialog types = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        types.clickOnItem(0);
        types.clickOnItem(0);
        swipe(events.findViewById(R.id.swipe_button), true);
        // A refused swipe shows this text in a snackbar and starts no activity, as the next
        // assertion checks.
        assertEquals(OptionItem.selectEventFinal, snackbar(events));
        assertNull(shadowOf(events).peekNextStartedActivity());
        // These two picks must match the EventTypes array asserted at the end, ids 1 and 2, in
        // that order.
        types.clickOnItem(1);
        types.clickOnItem(2);
        swipe(events.findViewById(R.id.swipe_button), true);

        Activity zip = start(nextStarted(events));
        ((EditText) zip.findViewById(R.id.edt_zip_code)).setText("10001");
        // 10001 must be a served zip; the second test shows that an unserved one opens
        // InvalidZipCodeActivity instead of the next screen.
        swipe(zip.findViewById(R.id.swipe_button), true);

        Activity name = start(nextStarted(zip));
        ((EditText) name.findViewById(R.id.edt_business_name)).setText("Lumen Studio");
        ((EditText) name.findViewById(R.id.edt_business_email)).setText("studio@lumen.example");
        ((EditText) name.findViewById(R.id.edt_business_description)).setText("Portraits and weddings.");
        // All three fields are filled because an empty name is refused with
        // enterBusinessNameFinal, as the second test shows.
        swipe(name.findViewById(R.id.swipe_button), true);

        Activity distance = start(nextStarted(name));
        ((SeekBar) distance.findViewById(R.id.simpleSeekBar)).setProgress(40);
        // Progress 40 is later expected as Radius "40" in the store and as "40" on the main
        // screen.
        swipe(distance.findViewById(R.id.swipe_button), true);

        Activity categories = start(nextStarted(distance));
        ViewGroup list = categories.findViewById(R.id.recyclerView);
        // Two categories give two VendorTypes in the store and four price questions on the price
        // screen.
        rowWithText(list, "Photography").performClick();
        rowWithText(list, "Catering").performClick();
        swipe(categories.findViewById(R.id.swipe_button), true);

        Activity priceIntro = start(nextStarted(categories));
        // This screen takes no input; the swipe alone moves on.
        swipe(priceIntro.findViewById(R.id.swipe_button), true);

        // Two questions per category; a missing answer is refused.
        Activity prices = start(nextStarted(priceIntro));
        List<EditText> answers = visibleFields(prices.findViewById(R.id.recycler_view));
        // Four fields means two questions for each of the two categories picked.
        assertEquals(4, answers.size());
        answers.get(0).setText("120");
        answers.get(1).setText("3");
        answers.get(2).setText("45");
        // One of the four answers is still empty here, so the swipe must be refused with
        // selectPriceValidationFinal.
        swipe(prices.findViewById(R.id.swipe_button), true);
        assertEquals(OptionItem.selectPriceValidationFinal, snackbar(prices));
        answers.get(3).setText("50");
        // With the fourth answer set, the swipe goes on; "50" is checked later in the stored
        // Pricing.
        swipe(prices.findViewById(R.id.swipe_button), true);

        Activity finalIntro = start(nextStarted(prices));
        swipe(finalIntro.findViewById(R.id.swipe_button), true);

        // The profile image: picked, uploaded, attached; then the main screen.
        Activity profileImage = start(nextStarted(finalIntro));
        // Tapping the image starts the picking intent, which is then answered by hand.
        profileImage.findViewById(R.id.image_view).performClick();
        Intent pick = nextStarted(profileImage);
        // Answers the pick with RESULT_OK and a file URI, so the screen uploads the picture and
        // then starts the main screen.
        shadowOf(profileImage).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(profileImage)));
        next = nextStarted(profileImage);
        assertEquals(MainContainerActivity.class.getName(), next.getComponent().getClassName());

        JsonObject vendor = AppTestSupport.backend().store().find("Vendors", "Email", email);
        // Compared as exact JSON text, so key order, the string ids and the order of the two types
        // all matter.
        assertEquals("[{\"EventTypeId\":\"1\",\"Name\":\"Wedding\"},{\"EventTypeId\":\"2\",\"Name\":\"Birthday\"}]",
                vendor.get("EventTypes").toString());
        assertEquals("studio@lumen.example", vendor.get("BusinessEmail").getAsString());
        assertEquals("40", vendor.get("Radius").getAsString());
        assertEquals(2, vendor.getAsJsonArray("VendorTypes").size());
        // The stored pricing entry for the fourth answer carries an empty EventTypeId.
        assertTrue(vendor.get("Pricing").toString().contains("{\"VendorTypeId\":\"4\",\"Id\":\"5\",\"Value\":\"50\",\"EventTypeId\":\"\"}"));
        // A non-empty name here shows that the upload was made and attached to the vendor.
        assertFalse(vendor.get("ProfileImage").getAsString().isEmpty());

        // The main screen's profile reads the answers back.
        Activity main = start(next);
        TextView zipShown = main.findViewById(R.id.zip);
        // The profile fills its views after the screen starts, so the test polls until the zip
        // appears before reading any text.
        waitUntil(() -> zipShown.getText().length() > 0);
        List<String> shown = texts(main.getWindow().getDecorView());
        assertEquals("10001", zipShown.getText().toString());
        assertEquals("Lumen Studio", ((TextView) main.findViewById(R.id.text_view_store)).getText().toString());
        // containsAll ignores order and extra strings; it only needs each answer to be shown
        // somewhere.
        assertTrue(shown.containsAll(Arrays.asList("Portraits and weddings.", "Photography", "Catering", "Wedding", "Birthday", "40")));
    }

    @Test
    public void unservedZipOpensInvalidZipCodeAndAnEmptyBusinessNameIsRefused() throws Exception {
        // The returned intent is ignored; the sign-in only makes a vendor current for the screens
        // started by hand below.
        signInNewVendor("wizard" + System.nanoTime() + "@test.example");

        Activity zip = start(new Intent(RuntimeEnvironment.getApplication(), EnterZipCodeActivity.class));
        ((EditText) zip.findViewById(R.id.edt_zip_code)).setText("99999");
        swipe(zip.findViewById(R.id.swipe_button), true);
        Intent invalid = nextStarted(zip);
        assertEquals(InvalidZipCodeActivity.class.getName(), invalid.getComponent().getClassName());
        // The refused zip is handed on to the invalid-zip screen under the extra key
        // "extra_zip_code".
        assertEquals("99999", invalid.getStringExtra("extra_zip_code"));

        // The zip is passed in with the same extra key the zip screen uses; the business name is
        // left empty on purpose.
        Activity name = start(new Intent(zip, EnterBusinessNameActivity.class).putExtra("extra_zip_code", "10001"));
        ((EditText) name.findViewById(R.id.edt_business_email)).setText("studio@lumen.example");
        ((EditText) name.findViewById(R.id.edt_business_description)).setText("Portraits.");
        swipe(name.findViewById(R.id.swipe_button), true);
        assertEquals(OptionItem.enterBusinessNameFinal, snackbar(name));
        // The refusal must not start any screen.
        assertNull(shadowOf(name).peekNextStartedActivity());
    }

    /** A vendor who signed up and verified the e-mail but has not given the set-up answers yet. */
    private static Intent signInNewVendor(String email) throws ClassNotFoundException {
        JsonObject vendor = new JsonObject();
        vendor.addProperty("VendorId", AppTestSupport.backend().store().newId());
        vendor.addProperty("Email", email);
        vendor.addProperty("LanguageId", "1");
        // Verified but not approved, with no profile submitted and no initial data; this
        // combination is what sends the sign-in to the event-type screen in the first test.
        vendor.addProperty("IsApproved", false);
        vendor.addProperty("IsVerified", true);
        vendor.addProperty("IsProfileSubmitted", false);
        vendor.addProperty("IsInitialDataReceived", false);
        // Both payment ids start empty, as for a vendor who has set up no payout account yet.
        vendor.addProperty("StripeVendorId", "");
        vendor.addProperty("StripeAccountId", "");
        // Added straight into the store's Vendors list, so the sign-in below finds this e-mail.
        AppTestSupport.backend().store().list("Vendors").add(vendor);
        return AppTestSupport.signIn(email, "Wizard#Pass1");
    }

    /** A picture file of the device, as a gallery pick returns it. */
    private static Uri picture(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 64 by 48 bitmap saved as PNG, where the quality value of 100 has no effect because
            // PNG is lossless.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file URI stands as the data of the picking result.
        return Uri.fromFile(file);
    }
}
