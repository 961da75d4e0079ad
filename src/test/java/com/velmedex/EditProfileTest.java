/*
 * Robolectric tests in which a signed-in vendor edits the business profile on the main screen,
 * then reads each change back from the screen or the backend store. Most edits follow one path:
 * open taps a profile row and starts the editor that row fires, the editor is filled and swiped,
 * and back waits for it to finish and passes its result to the caller by hand, since Robolectric
 * does not. profile builds the main screen from a sign-in intent and waits for its zip to load, so
 * building it again reloads the profile from the backend. Two tests change the backend itself, to
 * make one call fail or to add a separate vendor.
 */
package com.velmedex;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velmedex.model.CountiesItem;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.activity.EnterMailingAddressActivity;
import com.velmedex.ui.activity.MainContainerActivity;
import com.velmedex.ui.activity.ViewChangesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static com.velmedex.AppTestSupport.alert;
import static com.velmedex.AppTestSupport.confirm;
import static com.velmedex.AppTestSupport.idle;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The approved vendor of the stand-in's seed (profile@seed.example, 521) edits the
 * business profile from the main screen's ProfileFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Test
    public void renamedBusinessAndNewIntroductionAreReadBack() throws Exception {
        // The same sign-in intent builds both main screens below, so the second one shows the same
        // vendor.
        Intent signedIn = AppTestSupport.signIn("profile@seed.example", "Profile#Pass1");
        Activity main = profile(signedIn);

        // The second tap ends editing and saves the name; the field turning disabled again is the
        // sign the save went through.
        main.findViewById(R.id.txt_edit).performClick();
        ((EditText) main.findViewById(R.id.text_view_store)).setText("Bloom and Petal");
        // Runs the work queued by the typing before the second tap.
        idle();
        main.findViewById(R.id.txt_edit).performClick();
        waitUntil(() -> !main.findViewById(R.id.text_view_store).isEnabled());

        Activity description = open(main, R.id.edit_intro);
        ((EditText) description.findViewById(R.id.edt_description)).setText("Bouquets and arches for weddings.");
        swipe(description.findViewById(R.id.swipe_button), true);
        // The editor's result updates the introduction text only after the caller receives it.
        back(main, description);
        TextView intro = main.findViewById(R.id.text_introduction);
        waitUntil(() -> intro.getText().toString().equals("Bouquets and arches for weddings."));

        // A new main screen loads from the backend, so these checks prove the values were stored
        // and not just shown.
        Activity again = profile(signedIn);
        assertEquals("Bloom and Petal", ((TextView) again.findViewById(R.id.text_view_store)).getText().toString());
        assertEquals("Bouquets and arches for weddings.", ((TextView) again.findViewById(R.id.text_introduction)).getText().toString());
    }

    @Test
    public void radiusZipAndAddressChangesAreReadBack() throws Exception {
        Activity main = profile(AppTestSupport.signIn("profile@seed.example", "Profile#Pass1"));

        Activity radius = open(main, R.id.edit_radius);
        ((SeekBar) radius.findViewById(R.id.simpleSeekBar)).setProgress(75);
        swipe(radius.findViewById(R.id.swipe_button), true);
        back(main, radius);
        waitUntil(() -> ((TextView) main.findViewById(R.id.radius)).getText().toString().equals("75"));

        Activity zip = open(main, R.id.edit_zip);
        ((EditText) zip.findViewById(R.id.edt_zip_code)).setText("11373");
        // The zip check fails on the server once: its error shows, and the same bar swiped again goes on.
        Map<String, Backend.JsonCall> calls = ReflectionHelpers.getField(AppTestSupport.backend(), "jsonCalls");
        Backend.JsonCall availability = calls.get("custAppZipCodeAvailability");
        AppTestSupport.backend().json("custAppZipCodeAvailability", (store, request) -> {
            throw new IllegalStateException("zip check down");
        });
        try {
            swipe(zip.findViewById(R.id.swipe_button), true);
            assertEquals(OptionItem.serverIssueFinal, snackbar(zip));
        } finally {
            AppTestSupport.backend().json("custAppZipCodeAvailability", availability);
        }
        // The same screen and bar work again after the error, and this swipe saves the zip.
        swipe(zip.findViewById(R.id.swipe_button), true);
        back(main, zip);
        waitUntil(() -> ((TextView) main.findViewById(R.id.zip)).getText().toString().equals("11373"));

        // The counties offered are those of the new zip.
        Activity address = open(main, R.id.edit_address);
        Spinner county = address.findViewById(R.id.spinCounty);
        // The three counties for 11373 load after the screen opens; selecting earlier would pick
        // from an empty list.
        waitUntil(() -> county.getCount() == 3);
        ((EditText) address.findViewById(R.id.edt_address)).setText("9 Orchard Road");
        // Index 1 of the three loaded entries.
        county.setSelection(1);
        assertEquals("Queens County", ((CountiesItem) county.getSelectedItem()).getName());
        // Lets the selection listener run before the swipe reads the chosen county.
        idle();
        swipe(address.findViewById(R.id.swipe_button), true);
        back(main, address);
        // The labels read as a caption, a colon and the value, so only the ending is compared.
        waitUntil(() -> ((TextView) main.findViewById(R.id.address)).getText().toString().endsWith(": 9 Orchard Road"));
        assertTrue(((TextView) main.findViewById(R.id.county)).getText().toString().endsWith(": Queens County"));

        JsonObject vendor = AppTestSupport.backend().store().vendor("521");
        assertEquals("75", vendor.get("Radius").getAsString());
        assertEquals("11373", vendor.get("Zip").getAsString());
        // The selected county is stored by its id, "3".
        assertEquals("3", vendor.get("CountyId").getAsString());
    }

    @Test
    public void theMailingAddressScreenOpenedWithoutAProfileShowsAnEmptyForm() throws Exception {
        AppTestSupport.signIn("profile@seed.example", "Profile#Pass1");
        // Started with a bare intent carrying no profile extras.
        Activity address = start(new Intent(RuntimeEnvironment.getApplication(), EnterMailingAddressActivity.class));
        // The next button's label, followed by " ›", marks the screen as laid out.
        waitUntil(() -> texts(address.getWindow().getDecorView()).contains(OptionItem.nextFinal + " ›"));
        assertEquals("", ((EditText) address.findViewById(R.id.edt_address)).getText().toString());
    }

    @Test
    public void approvedVendorsCategoryChangeIsShownInViewChangesAndCanBeCancelled() throws Exception {
        Activity main = profile(AppTestSupport.signIn("profile@seed.example", "Profile#Pass1"));
        JsonObject vendor = AppTestSupport.backend().store().vendor("521");
        TextView services = main.findViewById(R.id.service_label);
        // The label text before the change, to see it change and come back.
        String addService = services.getText().toString();

        Activity categories = open(main, R.id.service_label);
        rowWithText(categories.findViewById(R.id.recyclerView), "Videography").performClick();
        swipe(categories.findViewById(R.id.swipe_button), true);
        Activity prices = start(nextStarted(categories));
        // Only empty answers get 80, so answers the screen prefilled stay as they are.
        waitUntil(() -> visibleFields(prices.findViewById(R.id.recycler_view)).size() == 5);
        for (EditText answer : visibleFields(prices.findViewById(R.id.recycler_view))) {
            if (answer.getText().length() == 0) {
                answer.setText("80");
            }
        }
        swipe(prices.findViewById(R.id.swipe_button), true);
        // Results go back in the order the screens close: prices to categories, then categories to
        // main.
        back(categories, prices);
        back(main, categories);

        // A change request: the live profile keeps its two services; the profile shows the lock.
        waitUntil(() -> !services.getText().toString().equals(addService));
        assertEquals(2, vendor.getAsJsonArray("VendorTypes").size());
        assertTrue(vendor.has("ChangeRequest"));

        Activity locked = open(main, R.id.service_label);
        // While a change is pending, tapping the label raises a dialog; confirm accepts it and
        // leads to ViewChangesActivity.
        locked.findViewById(R.id.text_select_category_label).performClick();
        confirm();
        Intent viewChanges = nextStarted(locked);
        assertEquals(ViewChangesActivity.class.getName(), viewChanges.getComponent().getClassName());
        // Built with its controller kept, so the screen can be recreated below.
        ActivityController<ViewChangesActivity> changes = Robolectric.buildActivity(ViewChangesActivity.class, viewChanges).setup();
        waitUntil(() -> texts(changes.get().getWindow().getDecorView()).contains("Hourly rate ($)"));
        List<String> shown = texts(changes.get().getWindow().getDecorView());
        assertTrue(shown.contains("Videography"));
        // The typed price appears exactly twice among the texts of the changes screen.
        assertEquals(2, Collections.frequency(shown, "80"));
        // Turned, the screen gets its answers again: the prices show once.
        int rows = ((RecyclerView) changes.get().findViewById(R.id.recycler_view)).getAdapter().getItemCount();
        // Recreating keeps the row count, so reloading the answers does not add them a second
        // time.
        changes.recreate();
        waitUntil(() -> texts(changes.get().getWindow().getDecorView()).contains("Hourly rate ($)"));
        idle();
        assertEquals(rows, ((RecyclerView) changes.get().findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        idle();
        locked.findViewById(R.id.text_select_category_label).performClick();
        // The negative button of the first dialog leads on to a second dialog, the revert prompt.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        AlertDialog revert = alert();
        assertEquals(OptionItem.reverChangesMsgtFinal, shadowOf(revert).getMessage().toString());
        // Accepting the revert drops the change request and restores the label's earlier text.
        revert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        back(main, locked);
        waitUntil(() -> services.getText().toString().equals(addService));
        assertFalse(vendor.has("ChangeRequest"));
        assertEquals(2, vendor.getAsJsonArray("VendorTypes").size());
    }

    @Test
    public void anEventTypeAddedFromTheProfileHasItsPricesSentOnlyByASwipe() throws Exception {
        // A vendor like the seeded florist, of its own.
        JsonObject vendor = AppTestSupport.backend().store().vendor("521").deepCopy();
        vendor.addProperty("VendorId", AppTestSupport.backend().store().newId());
        vendor.addProperty("Email", "florist" + vendor.get("VendorId").getAsString() + "@test.example");
        vendor.remove("ChangeRequest");
        AppTestSupport.backend().store().list("Vendors").add(vendor);
        Activity main = profile(AppTestSupport.signIn(vendor.get("Email").getAsString(), "Test#Pass1"));

        Activity events = open(main, R.id.event_label);
        events.findViewById(R.id.multiple_spinner).performClick();
        // clickOnItem(2) ticks the third entry of the multi-choice list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        swipe(events.findViewById(R.id.swipe_button), true);
        Activity prices = start(nextStarted(events));
        waitUntil(() -> !visibleFields(prices.findViewById(R.id.recycler_view)).isEmpty());
        for (EditText answer : visibleFields(prices.findViewById(R.id.recycler_view))) {
            answer.setText("80");
        }

        // A touch that is no swipe sends nothing.
        View bar = prices.findViewById(R.id.swipe_button);
        // A down and an up at the same point 50 ms apart: a tap with no movement.
        long down = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // No progress dialog is showing after the press alone, so nothing is being sent.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        assertFalse(prices.isFinishing());

        swipe(bar, true);
        waitUntil(prices::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(prices).getResultCode());
        // The prices land in the change request's Pricing, found by searching its JSON text for a
        // Value of "80".
        assertTrue(vendor.getAsJsonObject("ChangeRequest").get("Pricing").toString().contains("\"Value\":\"80\""));
    }

    @Test
    public void coverPhotoIsCroppedToTheCoverSizeAndUploaded() throws Exception {
        Activity main = profile(AppTestSupport.signIn("profile@seed.example", "Profile#Pass1"));

        Intent crop = pickCover(main);
        // The crop intent asks for a cover size; both sides must be positive and unequal, so the
        // cover is not square.
        int width = crop.getIntExtra("image_width", 0);
        int height = crop.getIntExtra("image_height", 0);
        assertTrue(width > 0 && height > 0 && width != height);
        Activity cropScreen = cropDone(crop);
        Uri cropped = shadowOf(cropScreen).getResultIntent().getParcelableExtra("cropped_image");
        // The cropped image is read back through the content resolver and decoded to check its
        // exact size.
        try (InputStream in = cropScreen.getContentResolver().openInputStream(cropped)) {
            Bitmap result = BitmapFactory.decodeStream(in);
            assertEquals(width, result.getWidth());
            assertEquals(height, result.getHeight());
        }

        JsonObject vendor = AppTestSupport.backend().store().vendor("521");
        String before = vendor.get("CoverImage").getAsString();
        back(main, cropScreen);
        // Handing the crop result to the main screen uploads the cover, which renames the stored
        // CoverImage; the file then exists in the backend's files folder.
        waitUntil(() -> !vendor.get("CoverImage").getAsString().equals(before));
        assertTrue(new File("target/backend-files/Vendor/521/" + vendor.get("CoverImage").getAsString()).isFile());
    }

    /** Taps the profile's cover and hands the picker a 400x300 picture; returns the crop screen's intent. */
    static Intent pickCover(Activity main) throws IOException {
        // Tapping the cover starts the picker, whose answer is a file Uri of a generated 400x300
        // PNG.
        main.findViewById(R.id.image_cover).performClick();
        Intent pick = nextStarted(main);
        File file = new File(main.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return nextStarted(main);
    }

    /** The crop screen, with storage permission granted, after its Done. */
    static Activity cropDone(Intent crop) {
        // Both storage permissions are granted before the crop screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity cropScreen = start(crop);
        shadowOf(cropScreen).clickMenuItem(1);
        return cropScreen;
    }

    /** The main screen the sign-in opens: the approved vendor lands on the profile. */
    private static Activity profile(Intent signedIn) {
        // setup runs the screen through resume; a non-empty zip shows the profile has loaded.
        Activity main = Robolectric.buildActivity(MainContainerActivity.class, signedIn).setup().get();
        TextView zip = main.findViewById(R.id.zip);
        waitUntil(() -> zip.getText().length() > 0);
        return main;
    }

    /** Taps a row of the profile and starts the editor it opens. */
    private static Activity open(Activity main, int row) {
        // Runs pending work, such as an earlier result, before the tap.
        idle();
        main.findViewById(row).performClick();
        return start(nextStarted(main));
    }

    /** Waits until the screen closes and hands its result to the one that opened it. */
    private static void back(Activity caller, Activity screen) {
        waitUntil(screen::isFinishing);
        // The screen's own intent identifies the request the result answers.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
