/*
 * Drives the sign-in screen against the backend and the Firebase Auth library: a correct sign-in,
 * error alerts in Spanish, the forgot-password dialog, and the splash handing a token's account to
 * sign-in. signInScreen brings up the backend, launches the app and creates the seeded vendor's
 * account before it builds the screen; signIn clears earlier alerts, then types the credentials
 * and taps the button. Assertions read the newest alert through alert(), so every attempt begins
 * with ShadowAlertDialog.reset.
 */
package com.velmedex;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.base.utils.PrefUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.activity.MainContainerActivity;
import com.velmedex.ui.activity.SignInActivity;
import com.velmedex.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.velmedex.AppTestSupport.alert;
import static com.velmedex.AppTestSupport.backend;
import static com.velmedex.AppTestSupport.idle;
import static com.velmedex.AppTestSupport.launch;
import static com.velmedex.AppTestSupport.launcherIntent;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.signInSeededVendor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Sign in by e-mail and password, forgot password, and the splash's token hand-off. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void theRightPasswordReachesTheMainScreen() throws Exception {
        // signInSeededVendor returns the intent that the successful sign-in started.
        Intent next = signInSeededVendor();

        assertEquals(MainContainerActivity.class.getName(), next.getComponent().getClassName());
        // A sign-in stores the vendor's id 501 and a signed-in flag of 2 in the app preferences.
        assertEquals("501", PrefUtils.getPrefString(RuntimeEnvironment.getApplication(), "pref_user_id", ""));
        assertEquals(2, PrefUtils.getPrefInt(RuntimeEnvironment.getApplication(), "pref_is_sign_in", 0));
    }

    @Test
    public void inSpanishAWrongPasswordAndAnUnknownEmailShowTheirErrors() throws Exception {
        // The language prefs are set before the screen is built so that it comes up with Spanish
        // texts.
        PrefUtils.setPrefString(RuntimeEnvironment.getApplication(), "pref_lan_id", "2");
        PrefUtils.setPrefString(RuntimeEnvironment.getApplication(), "pref_lan_name", "Spanish");
        SignInActivity signIn = signInScreen();

        signIn(signIn, "vendor@seed.example", "Wrong#Password");
        // The wrong-password message comes from OptionItem, while the unknown e-mail gets a fixed
        // Spanish text.
        assertEquals(OptionItem.pwdInvalidNotHvPwdFinal, shadowOf(alert()).getMessage().toString());

        signIn(signIn, "nobody@test.example", "Secret#1");
        assertEquals("No hay ningún usuario con este correo. Puede que se haya eliminado.", shadowOf(alert()).getMessage().toString());

        // Forgot password with the unknown e-mail tells the same.
        ShadowAlertDialog.reset();
        signIn.findViewById(R.id.txt_forgot_password).performClick();
        AlertDialog dialog = alert();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(OptionItem.noUserRecordFinal, shadowOf(alert()).getMessage().toString());
    }

    @Test
    public void forgotPasswordShowsItsLabelsAndSendsTheResetMail() throws Exception {
        // Under the default language the dialog's labels are in English.
        SignInActivity signIn = signInScreen();
        signIn.findViewById(R.id.txt_forgot_password).performClick();
        AlertDialog dialog = alert();
        assertEquals("Forgot password", shadowOf(dialog).getTitle().toString());
        assertEquals("Send", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Enter your e-mail and we will send you a link to reset your password.",
                ((TextView) dialog.findViewById(R.id.txt_forgot_message)).getText().toString());

        ((EditText) dialog.findViewById(R.id.edt_forgot_email)).setText("vendor@seed.example");
        // Pressing Send with the seeded vendor's address must give the reset-mail confirmation
        // from OptionItem.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals(OptionItem.restMailSentFinal, shadowOf(alert()).getMessage().toString());
    }

    @Test
    public void theSplashHandsATokensAccountToSignIn() throws Exception {
        // The backend comes up before the account is created and the splash is built, the same
        // order signInScreen uses.
        backend();
        // This account is the one the splash's token must resolve to; the token itself travels in
        // EXTRA_TITLE of the launcher intent.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("vendor@seed.example", "Seed#Vendor1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                launcherIntent().putExtra(Intent.EXTRA_TITLE, "hand-off-token-1")).setup().get();
        Intent handOff = nextStarted(splash);
        // The hand-off carries the account's e-mail under extra_email, and a sign-in screen built
        // from it goes straight to the main screen with nothing typed.
        assertEquals("vendor@seed.example", handOff.getStringExtra("extra_email"));

        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, handOff).setup().get();

        assertEquals(MainContainerActivity.class.getName(), nextStarted(signIn).getComponent().getClassName());
    }

    /**
     * The sign-in screen as the sign-up screen's link opens it, after the app's start; the seeded
     * vendor has its account with the sign-in stand-in.
     */
    private static SignInActivity signInScreen() throws Exception {
        // The backend comes up before the app's launch, and the seeded vendor's account exists
        // before the screen is built, so a sign-in on it can match the account.
        backend();
        launch();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("vendor@seed.example", "Seed#Vendor1");
        // visible() shows the activity's window, as a real start would.
        return Robolectric.buildActivity(SignInActivity.class).setup().visible().get();
    }

    private static void signIn(SignInActivity signIn, String email, String password) {
        // Clearing the recorded alerts means alert() returns only what this attempt shows.
        ShadowAlertDialog.reset();
        idle();
        ((EditText) signIn.findViewById(R.id.edt_email)).setText(email);
        ((EditText) signIn.findViewById(R.id.edt_pwd)).setText(password);
        // The result of the click arrives either as an alert or as a started activity.
        signIn.findViewById(R.id.btn_SignIn).performClick();
    }
}
