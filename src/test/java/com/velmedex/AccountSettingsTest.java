/*
 * Runs the account settings rows end to end under Robolectric. Each test signs a vendor in against
 * the test backend, opens a settings row by its id and acts on the screen that row starts. It then
 * checks what the screen shows, what the backend store holds and which password the sign-in
 * service accepts.
 */
package com.velmedex;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.base.utils.PrefUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.activity.ChangePasswordActivity;
import com.velmedex.ui.activity.EditDescriptionActivity;
import com.velmedex.ui.activity.LanquagePreferenceActivity;
import com.velmedex.ui.activity.MainContainerActivity;
import com.velmedex.ui.activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velmedex.AppTestSupport.backend;
import static com.velmedex.AppTestSupport.confirm;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.openSettings;
import static com.velmedex.AppTestSupport.row;
import static com.velmedex.AppTestSupport.settingRow;
import static com.velmedex.AppTestSupport.signIn;
import static com.velmedex.AppTestSupport.signInSeededVendor;
import static com.velmedex.AppTestSupport.snackbar;
import static com.velmedex.AppTestSupport.swipe;
import static com.velmedex.AppTestSupport.tapSetting;
import static com.velmedex.AppTestSupport.texts;
import static com.velmedex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account settings rows (language, password, auto-reply, log-out). */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @Test
    public void switchingTheLanguageShowsTheOtherLanguagesLabels() throws Exception {
        // Row 3 opens the language list.
        Intent languages = settingRow(signIn("language@seed.example", "Seed#Vendor1"), 3);
        Activity screen = Robolectric.buildActivity(LanquagePreferenceActivity.class, languages).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        // Picking position 1 should store LanguageId "2" for vendor 512 in the backend store.
        row(list, 1).performClick();

        // The choice restarts the main screen, whose settings tab must then show the Spanish
        // labels.
        Intent main = nextStarted(screen);
        assertEquals(MainContainerActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("2", backend().store().vendor("512").get("LanguageId").getAsString());
        MainContainerActivity home = openSettings(main);
        assertEquals("Ajustes", home.getTitle().toString());
        assertTrue(texts(home.findViewById(R.id.container)).contains("Idioma"));
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheRightOneThenChangesIt() throws Exception {
        // Row 7 opens the password change screen.
        Intent change = settingRow(signIn("password@seed.example", "Seed#Vendor1"), 7);
        Activity screen = Robolectric.buildActivity(ChangePasswordActivity.class, change).setup().get();

        enterPasswords(screen, "Not#ThePassword", "New#Vendor2");
        // A wrong old password shows the incorrect-password snackbar, and the original password
        // must still sign in.
        assertEquals(OptionItem.incorrectPasswordFinal, snackbar(screen));
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("password@seed.example", "Seed#Vendor1").isSuccessful());

        // Corrected on the same screen, the same bar is swiped again.
        enterPasswords(screen, "Seed#Vendor1", "New#Vendor2");
        // Success is read as the updated message anywhere in the window; after it the new password
        // must sign in.
        waitUntil(() -> texts(screen.getWindow().getDecorView()).contains(OptionItem.passwordUpdatedFinal));
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("password@seed.example", "New#Vendor2").isSuccessful());
    }

    @Test
    public void theAutoReplyTextIsSavedAndReadBack() throws Exception {
        Intent main = signInSeededVendor();
        Activity editor = Robolectric.buildActivity(EditDescriptionActivity.class, settingRow(main, 13)).setup().get();
        // The nanoTime suffix keeps this text apart from anything an earlier run saved.
        String reply = "Thanks for your message, I answer within a day. " + System.nanoTime();
        ((EditText) editor.findViewById(R.id.edt_description)).setText(reply);

        // Swiping the save bar right submits the text, and the editor finishes once it is saved.
        swipe(editor.findViewById(R.id.swipe_button), true);

        waitUntil(editor::isFinishing);
        // A fresh editor from the same row must load the saved text again, not take it from the
        // closed screen.
        Activity again = Robolectric.buildActivity(EditDescriptionActivity.class, settingRow(main, 13)).setup().get();
        waitUntil(() -> reply.equals(((EditText) again.findViewById(R.id.edt_description)).getText().toString()));
    }

    @Test
    public void logOutSendsItsTwoCallsAndOpensSignInWithTheLanguageKept() throws Exception {
        JsonObject vendor = backend().store().vendor("501");
        // The Sessions count before log-out, so that exactly one new entry can be expected after
        // it.
        int sessions = vendor.has("Sessions") ? vendor.getAsJsonArray("Sessions").size() : 0;
        MainContainerActivity home = openSettings(signInSeededVendor());

        // Row 10 is log-out; it asks for confirmation before it does anything.
        tapSetting(home, 10);
        confirm();

        assertEquals(SignInActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        waitUntil(() -> vendor.has("Sessions") && vendor.getAsJsonArray("Sessions").size() == sessions + 1);
        // The session reported runs from the sign-in to the log-out.
        assertFalse(vendor.getAsJsonArray("Sessions").get(sessions).getAsJsonObject().get("StartSessionTime").getAsString().isEmpty());
        // The device record must be marked as signed out.
        assertTrue(vendor.getAsJsonArray("Devices").toString().contains("\"SignedIn\":false"));
        // The language choice survives log-out, while the user id is cleared and the sign-in state
        // becomes 3.
        assertEquals("English", PrefUtils.getPrefString(home, "pref_lan_name", ""));
        assertEquals("1", PrefUtils.getPrefString(home, "pref_lan_id", ""));
        assertEquals(3, PrefUtils.getPrefInt(home, "pref_is_sign_in", 0));
        assertEquals("", PrefUtils.getPrefString(home, "pref_user_id", ""));
    }

    /**
     * Types the new password into both the new and confirm fields, then swipes the bar right to
     * submit.
     */
    private static void enterPasswords(Activity screen, String old, String changed) {
        ((EditText) screen.findViewById(R.id.edt_old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.edt_new_password)).setText(changed);
        ((EditText) screen.findViewById(R.id.edt_confirm_password)).setText(changed);
        swipe(screen.findViewById(R.id.swipe_button), true);
    }
}
