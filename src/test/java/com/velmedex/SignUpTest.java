/*
 * Covers signing up with Google and with Facebook from the sign-up screen. Each provider button
 * starts its library's own sign-in activity for a result; the test checks that activity, clears
 * it, and sends back a result built by hand in the form that activity returns. The app then stores
 * a vendor in the backend, saves its id in the preferences and opens the event-type wizard. The
 * terms checkbox has to be ticked first; until then the Google button only shows a snackbar.
 */
package com.velmedex;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Base64;
import android.widget.CheckBox;

import com.base.utils.PrefUtils;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.activity.ChooseTypeOfEventActivity;
import com.velmedex.ui.activity.SignInActivity;
import com.velmedex.ui.activity.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;

import static com.velmedex.AppTestSupport.backend;
import static com.velmedex.AppTestSupport.launch;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.snackbar;
import static com.velmedex.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign up choosing how. The Google and Facebook libraries end at their own sign-in screens
 * (their servers are not reachable); the tests hand the app what those screens return.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Test
    public void googleNeedsTheTermsThenSignsUpAVerifiedVendorOnTheWizard() throws Exception {
        SignUpActivity signUp = signUpScreen();
        // With the terms unticked, the Google button shows the terms message and starts nothing
        // for a result.
        tap(signUp.findViewById(R.id.btn_google));
        assertEquals(OptionItem.validateTermFinal, snackbar(signUp));
        assertNull(shadowOf(signUp).peekNextStartedActivityForResult());

        // The log-in link opens sign-in; the started list is then cleared so that the next
        // nextStarted sees only what comes after.
        tap(signUp.findViewById(R.id.txt_log_in));
        assertEquals(SignInActivity.class.getName(), nextStarted(signUp).getComponent().getClassName());
        shadowOf(signUp).clearNextStartedActivities();

        ((CheckBox) signUp.findViewById(R.id.chkTerm)).setChecked(true);
        tap(signUp.findViewById(R.id.btn_google));
        // The Google library's sign-in activity is started for a result, and its intent is kept so
        // it can be answered.
        ShadowActivity.IntentForResult google = shadowOf(signUp).getNextStartedActivityForResult();
        assertTrue(google.intent.getComponent().getClassName().endsWith("SignInHubActivity"));
        shadowOf(signUp).clearNextStartedActivities();

        // The claims JSON is encoded URL-safe with no padding and no line breaks, and it becomes
        // the middle of three dot-separated token parts.
        String claims = Base64.encodeToString("{\"sub\":\"g-4711\",\"email\":\"google.user@test.example\"}".getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        // The account carries the id g-4711, the token and the e-mail; the remaining arguments are
        // left null, 0 or empty.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-4711", "eyJhbGciOiJub25lIn0." + claims + ".c2ln",
                "google.user@test.example", null, null, null, null, 0L, "g-4711", new HashSet<>());
        // The account goes back under googleSignInAccount with RESULT_OK, answering the request
        // that was kept.
        shadowOf(signUp).receiveResult(google.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        assertEquals(ChooseTypeOfEventActivity.class.getName(), nextStarted(signUp).getComponent().getClassName());
        // The vendor must be stored with the Google id and marked verified, and its id must be the
        // one saved as pref_user_id.
        JsonObject vendor = backend().store().find("Vendors", "Email", "google.user@test.example");
        assertEquals("g-4711", vendor.get("GoogleId").getAsString());
        assertTrue(vendor.get("IsVerified").getAsBoolean());
        assertEquals(vendor.get("VendorId").getAsString(), PrefUtils.getPrefString(signUp, "pref_user_id", ""));
    }

    @Test
    public void facebookHandsItsTokenOnToSignInVendor() throws Exception {
        SignUpActivity signUp = signUpScreen();
        ((CheckBox) signUp.findViewById(R.id.chkTerm)).setChecked(true);
        // With the terms ticked, the Facebook button starts FacebookActivity for a result.
        tap(signUp.findViewById(R.id.btn_fb));
        ShadowActivity.IntentForResult facebook = shadowOf(signUp).getNextStartedActivityForResult();
        assertTrue(facebook.intent.getComponent().getClassName().endsWith("FacebookActivity"));
        shadowOf(signUp).clearNextStartedActivities();

        // What the library's login screen returns: its request, answered with a token.
        Parcelable request = facebook.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token names the app id the SDK was set up with and the email and public_profile
        // permissions; its other arguments are null.
        AccessToken token = new AccessToken("fb-token-4712", FacebookSdk.getApplicationId(), "fb-user-4712",
                Arrays.asList("email", "public_profile"), null, null, null, null, null, null);
        // createTokenResult is looked up by reflection with the request's runtime class as its
        // first parameter type, and setAccessible lets the static call go through from here.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // The result goes back under the key the library's login fragment reads.
        shadowOf(signUp).receiveResult(facebook.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token)));

        assertEquals(ChooseTypeOfEventActivity.class.getName(), nextStarted(signUp).getComponent().getClassName());
        // The vendor is found by the uid of the Firebase user now signed in, which ties the stored
        // record to this sign-in.
        JsonObject vendor = backend().store().find("Vendors", "FireBaseId", FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(vendor.get("VendorId").getAsString(), PrefUtils.getPrefString(signUp, "pref_user_id", ""));
    }

    private static SignUpActivity signUpScreen() throws Exception {
        // The backend comes up before the app is launched and the screen is built.
        backend();
        launch();
        return Robolectric.buildActivity(SignUpActivity.class).setup().visible().get();
    }
}
