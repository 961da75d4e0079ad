/*
 * Drives the e-mail sign-up form under Robolectric and checks its results: the next screen
 * started, the vendor record in the backend store's Vendors list, the stored user id, the sent
 * mails, and the alerts or snackbars shown on refusal. emailForm starts the app and reaches the
 * form through the sign-up choice screen. submit fills every field and clicks sign-up, and mailsTo
 * counts SentMails entries for an address. EmailVerificationTest reuses all three helpers, so
 * their behaviour is shared by both classes.
 */
package com.velmedex;

import android.widget.CheckBox;
import android.widget.EditText;

import com.base.utils.PrefUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.activity.EmailVerificationActivity;
import com.velmedex.ui.activity.SignUpActivity;
import com.velmedex.ui.activity.SignUpWithMailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velmedex.AppTestSupport.alert;
import static com.velmedex.AppTestSupport.backend;
import static com.velmedex.AppTestSupport.idle;
import static com.velmedex.AppTestSupport.launch;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.snackbar;
import static com.velmedex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sign up by e-mail (e-mail, password twice, terms). */
@RunWith(RobolectricTestRunner.class)
public class EmailSignUpTest {

    @Test
    public void aNewEmailSignsUpAndWaitsForVerification() throws Exception {
        SignUpWithMailActivity form = emailForm();

        submit(form, "new.mail@test.example", "Secret#1", "Secret#1", true);

        // On success the verification screen is started. The user id saved in preferences must
        // equal the VendorId the store gave the new record, so the test reads the record rather
        // than expecting a fixed id.
        assertEquals(EmailVerificationActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        JsonObject vendor = backend().store().find("Vendors", "Email", "new.mail@test.example");
        assertEquals(vendor.get("VendorId").getAsString(), PrefUtils.getPrefString(form, "pref_user_id", ""));
        // The mail is checked through waitUntil rather than asserted at once, and the count must
        // reach exactly one, not merely a positive number.
        waitUntil(() -> mailsTo("new.mail@test.example") == 1);
    }

    @Test
    public void theSameEmailAgainIsRefusedAsTaken() throws Exception {
        SignUpWithMailActivity form = emailForm();
        // The address is registered with FirebaseAuth before the form is submitted, so the form's
        // sign-up meets an existing account.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("taken@test.example", "Secret#1");

        submit(form, "taken@test.example", "Secret#2", "Secret#2", true);

        // The expected text is the OptionItem template with its #Email placeholder replaced by the
        // submitted address, and no vendor record may be created for it.
        assertEquals(OptionItem.alreadyExitEmailFinal.replace("#Email", "taken@test.example"),
                shadowOf(alert()).getMessage().toString());
        assertNull(backend().store().find("Vendors", "Email", "taken@test.example"));
    }

    @Test
    public void mismatchedPasswordsAndAnUntickedTermsBoxAreRefused() throws Exception {
        SignUpWithMailActivity form = emailForm();

        // Both refusals use the same form. The second submit overwrites all four fields, so only
        // the unticked terms box differs from a valid entry.
        submit(form, "mismatch@test.example", "Secret#1", "Secret#9", true);
        assertEquals(OptionItem.passwordConfirmPasswordNotMatchFinal, snackbar(form));

        submit(form, "mismatch@test.example", "Secret#1", "Secret#1", false);
        assertEquals(OptionItem.validateTermFinal, snackbar(form));
        // Neither refusal may start a screen or store a vendor.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertNull(backend().store().find("Vendors", "Email", "mismatch@test.example"));
    }

    /** The e-mail form as the sign-up choice screen opens it, after the app's start. */
    static SignUpWithMailActivity emailForm() throws Exception {
        backend();
        launch();
        // The choice screen is built and clicked only to get the intent it starts. The form is
        // then built from that intent, so it receives whatever extras the choice screen puts in
        // it.
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        signUp.findViewById(R.id.btn_Signup).performClick();
        return Robolectric.buildActivity(SignUpWithMailActivity.class, nextStarted(signUp)).setup().visible().get();
    }

    /**
     * Sets all four fields on every call, so a later call fully replaces the earlier input. A
     * false terms value unticks the box. After the click, idle() runs pending main-looper work so
     * the caller's assertions see the outcome.
     */
    static void submit(SignUpWithMailActivity form, String email, String password, String confirm, boolean terms) {
        ((EditText) form.findViewById(R.id.edt_email)).setText(email);
        ((EditText) form.findViewById(R.id.edt_pwd)).setText(password);
        ((EditText) form.findViewById(R.id.edt_confirm_password)).setText(confirm);
        ((CheckBox) form.findViewById(R.id.chkTerm)).setChecked(terms);
        form.findViewById(R.id.btn_Signup).performClick();
        idle();
    }

    /** How many verification mails to the address the stand-in was asked for. */
    static int mailsTo(String email) {
        // Counts each SentMails entry whose To equals the address exactly (case-sensitive
        // String.equals). The result is zero when no entry matches, and an entry without a To
        // value would throw instead of being skipped.
        int count = 0;
        for (JsonElement mail : backend().store().list("SentMails")) {
            count += mail.getAsJsonObject().get("To").getAsString().equals(email) ? 1 : 0;
        }
        return count;
    }
}
