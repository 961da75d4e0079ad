/*
 * Signs up through EmailSignUpTest's helpers and opens the verification screen from the intent the
 * form started, then exercises its resend and verify buttons against the backend store. Resend
 * must raise the e-mail-sent alert and bring the address's mail count from one to two. A verify
 * click refuses and starts nothing while the vendor record is unverified. Once the record's
 * IsVerified is set true, the same click starts ChooseTypeOfEventActivity.
 */
package com.velmedex;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.activity.ChooseTypeOfEventActivity;
import com.velmedex.ui.activity.EmailVerificationActivity;
import com.velmedex.ui.activity.SignUpWithMailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.velmedex.AppTestSupport.alert;
import static com.velmedex.AppTestSupport.backend;
import static com.velmedex.AppTestSupport.idle;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Verify the e-mail after signing up by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class EmailVerificationTest {

    @Test
    public void resendThenVerifyGoesOnToTheWizardOnceTheStandInSaysVerified() throws Exception {
        SignUpWithMailActivity form = EmailSignUpTest.emailForm();
        EmailSignUpTest.submit(form, "verify.me@test.example", "Secret#1", "Secret#1", true);
        EmailVerificationActivity verification = Robolectric.buildActivity(EmailVerificationActivity.class, nextStarted(form)).setup().visible().get();
        // Waits for the sign-up mail first, so the resend check starts from a count of exactly
        // one.
        waitUntil(() -> EmailSignUpTest.mailsTo("verify.me@test.example") == 1);

        // Clearing Robolectric's record of the latest dialog makes alert() return the dialog
        // raised by the next click, not an earlier one.
        ShadowAlertDialog.reset();
        verification.findViewById(R.id.btn_resend).performClick();
        assertEquals(OptionItem.emailSentFinal, shadowOf(alert()).getMessage().toString());
        assertEquals(2, EmailSignUpTest.mailsTo("verify.me@test.example"));

        ShadowAlertDialog.reset();
        verification.findViewById(R.id.btn_verify).performClick();
        // The refusal alert must repeat the text shown in text_email_verification, so the test
        // compares against that view instead of a fixed string.
        assertEquals(((TextView) verification.findViewById(R.id.text_email_verification)).getText().toString(),
                shadowOf(alert()).getMessage().toString());
        assertNull(shadowOf(verification).getNextStartedActivity());

        // The verification link, opened: the vendor record now says verified.
        JsonObject vendor = backend().store().find("Vendors", "Email", "verify.me@test.example");
        // The flag is set on the record returned by find. After idle(), the second verify click is
        // expected to go on to the event-type screen.
        vendor.addProperty("IsVerified", true);
        idle();
        verification.findViewById(R.id.btn_verify).performClick();

        assertEquals(ChooseTypeOfEventActivity.class.getName(), nextStarted(verification).getComponent().getClassName());
    }
}
