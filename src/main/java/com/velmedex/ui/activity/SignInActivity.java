/*
 * Takes a returning vendor from one of three credential sources to a server session: e-mail and
 * password, a Facebook access token, or a Google account. Each is turned into a Firebase
 * credential and signed in with FirebaseAuth. A Firebase success hands the user to signIn, which
 * posts device and account data to SignInVendor, stores the returned vendor state in preferences
 * and picks the next screen. A Firebase account collision goes to getProvider, which says which
 * provider owns the e-mail. Every path shares the progress dialog mBar: each shows it before its
 * asynchronous step, and showMessage, signIn's network check and the server callbacks close it.
 * Screen texts come from two view models and are applied only when they load.
 */
package com.velmedex.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.utils.AppInformation;
import com.base.utils.DeviceId;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.TimeUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.SignInMethodQueryResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.velmedex.interfaces.PrefKeys;
import com.velmedex.R;
import com.velmedex.apis.CallServer;
import com.velmedex.model.ChooseLanguage;
import com.velmedex.model.ForgotPasswordItem;
import com.velmedex.model.InitialiseVendor;
import com.velmedex.model.Language;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.BooleanTypeAdapter;
import com.velmedex.utils.FingerPrintUtil;
import com.velmedex.viewmodel.ForgotPasswordViewModel;
import com.velmedex.viewmodel.SignUpViewModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen for returning vendors: e-mail/password, Facebook or Google through Firebase Auth,
 * then SignInVendor registers the session with the server as on the sign-up screens. Started with
 * "extra_email" and "extra_password" (the splash hand-off) it signs in with them at once.
 */
public class SignInActivity extends BaseActivity {

    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.edt_pwd)
    EditText edtPassword;
    @BindView(R.id.btn_SignIn)
    Button btnSignIn;
    @BindView(R.id.btn_fb)
    Button btnFbSignIn;
    @BindView(R.id.btn_google)
    Button btnGoogle;
    /**
     * txtLogIn is the sign-up link and the anchor of every Snackbar on this screen; txtLogin,
     * bound next, holds the heading.
     */
    @BindView(R.id.txt_log_in)
    TextView txtLogIn;
    @BindView(R.id.text_view_Sign_up)
    TextView txtLogin;
    @BindView(R.id.text_or)
    TextView txtOr;
    @BindView(R.id.backPress)
    ImageView imgBack;
    @BindView(R.id.txt_forgot_password)
    TextView txtForgotPassword;

    // Same request codes as SignUpActivity: Google by RC_SIGN_IN, the Facebook SDK by its own.
    private static final int RC_SIGN_IN = 41417;
    private static final int RC_SIGN_IN_FACEBOOK = 64206;
    private static final String TAG = "SignInActivity";

    private SignUpViewModel signUpModel;
    private ForgotPasswordItem forgotPasswordItem;
    private GoogleSignInClient mGoogleSignInClient;
    private CallbackManager mFacebookCallbackManager;
    private LoginManager mLoginManager;
    private FirebaseAuth mAuth;
    /**
     * One dialog for the whole screen, created in onCreate and reused by every sign-in path.
     */
    private ProgressDialog mBar;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mBar = new ProgressDialogUtils().getDialog(this);

        mAuth = FirebaseAuth.getInstance();
        // As on the e-mail sign-up screen: language "1" gets English Firebase mails (here the
        // password reset mail), any other Spanish.
        mAuth.setLanguageCode(PrefUtils.getPrefString(this, "pref_lan_id", "").equalsIgnoreCase("1") ? "en" : "es");

        signUpModel = ViewModelProviders.of(this).get(SignUpViewModel.class);
        // Observers are attached and the Facebook callback is registered before any button can be
        // used, so no login result arrives without a callback to take it.
        subscribeLogInVm();
        subscribeForgotPasswordVm();
        setupFacebookStuff();

        // Requesting an ID token with the web client id is what makes acct.getIdToken() available
        // for the Firebase credential in firebaseAuthWithGoogle.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // The splash hands over the account it retrieved with the token: sign in with it.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("extra_email")
                && getIntent().getExtras().containsKey("extra_password")) {
            // A null value falls back to empty, which signInWithMail rejects through isValidField
            // with a Snackbar instead of calling Firebase.
            edtEmail.setText(getIntent().getExtras().getString("extra_email", ""));
            edtPassword.setText(getIntent().getExtras().getString("extra_password", ""));
            signInWithMail();
        }
    }

    /**
     * Screen10 labels: Step1 heading, Step2/Step3 field hints, Step4 sign-in button, Step5
     * forgot-password link, Step6 "or", Step7/Step8 Facebook/Google buttons, Step9 + Step10 the
     * sign-up link (shown like the log-in link of the sign-up screens).
     */
    private void subscribeLogInVm() {
        signUpModel.LogIn().observe(this, result -> {
            if (result == null) return;
            switch (result.status) {
                case SUCCESS:
                    Config.setHtmlText(txtLogin, result.data.getStep1());
                    Config.setHtmlTextHint(edtEmail, result.data.getStep2());
                    Config.setHtmlTextHint(edtPassword, result.data.getStep3());
                    btnSignIn.setText(result.data.getStep4());
                    Config.setHtmlText(txtForgotPassword, result.data.getStep5());
                    Config.setHtmlText(txtOr, result.data.getStep6());
                    btnFbSignIn.setText(result.data.getStep7());
                    btnGoogle.setText(result.data.getStep8());
                    // e.g. Step9 "New here?" and Step10 "Sign up" give "New here?<U> <b><font
                    // color=...>Sign up</font></b> </U>", an underlined, bold, coloured link word
                    // after the prompt.
                    Config.setHtmlText(txtLogIn, result.data.getStep9()
                            + "<U> <b><font color='#B4DB4E'>"
                            + result.data.getStep10()
                            + "</font></b> </U>");
                    break;
                default:
                    break;
            }
        });
        // Requests the texts after the observer is attached; the result reaches the LogIn()
        // LiveData observed above.
        signUpModel.getLogin();
    }

    private void subscribeForgotPasswordVm() {
        ForgotPasswordViewModel forgotPasswordViewModel = ViewModelProviders.of(this).get(ForgotPasswordViewModel.class);
        forgotPasswordViewModel.data().observe(this, result -> {
            if (result == null) return;
            switch (result.status) {
                case SUCCESS:
                    // Kept for the forgot-password dialog, which does not open while this is still
                    // null, whether the load is pending or has failed.
                    forgotPasswordItem = result.data;
                    break;
                default:
                    break;
            }
        });
        forgotPasswordViewModel.getData();
    }

    @OnClick({R.id.btn_SignIn, R.id.btn_fb, R.id.btn_google, R.id.txt_log_in, R.id.backPress, R.id.txt_forgot_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_SignIn:
                hideKeyBoard();
                signInWithMail();
                break;
            case R.id.btn_fb:
                handleFacebookLogin();
                break;
            case R.id.btn_google:
                // The chosen account comes back in onActivityResult under RC_SIGN_IN.
                startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
                break;
            case R.id.txt_log_in:
                // finish means back from sign-up does not return to this screen.
                startActivity(new Intent(this, SignUpActivity.class));
                finish();
                break;
            case R.id.backPress:
                finish();
                break;
            case R.id.txt_forgot_password:
                showForgotPasswordDialog();
                break;
        }
    }

    /**
     * Validates the fields, then signs in to Firebase with an e-mail credential. A wrong password
     * or unknown user shows the matching OptionItem text.
     */
    private void signInWithMail() {
        // Validation and the network check run before the progress dialog is shown, so their
        // Snackbars leave nothing to close.
        if (!isValidField()) return;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(txtLogIn, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        // Captured for the callback; signIn needs it to tell this path from the social ones.
        final String password = edtPassword.getText().toString();
        AuthCredential credential = EmailAuthProvider.getCredential(edtEmail.getText().toString(), password);
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    signIn(mAuth.getCurrentUser(), password, "", "");
                } else if (task.getException() instanceof FirebaseAuthInvalidUserException) {
                    // Any failure other than an unknown user, network errors included, shows the
                    // invalid-password text; showMessage also closes the progress dialog.
                    showMessage(OptionItem.noUserRecordFinal);
                } else {
                    showMessage(OptionItem.pwdInvalidNotHvPwdFinal);
                }
            }
        });
    }

    private boolean isValidField() {
        String email = edtEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            Snackbar.make(txtLogIn, OptionItem.enterEmailFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Snackbar.make(txtLogIn, OptionItem.enterValidEmailFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        }
        // The password is checked only for presence; its length and content are left to Firebase.
        if (TextUtils.isEmpty(edtPassword.getText().toString())) {
            Snackbar.make(txtLogIn, OptionItem.enterPasswordFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Screen29 labels: Title, Step1 the instruction, Step2 the send button. The typed address gets
     * a Firebase password-reset mail.
     */
    private void showForgotPasswordDialog() {
        if (forgotPasswordItem == null) return;
        View view = getLayoutInflater().inflate(R.layout.dialog_forgot_password, null);
        TextView txtMessage = view.findViewById(R.id.txt_forgot_message);
        final EditText edtForgotEmail = view.findViewById(R.id.edt_forgot_email);
        Config.setHtmlText(txtMessage, forgotPasswordItem.getStep1());
        // Copies both the hint and the text of the sign-in field, so an address already typed
        // there is reused.
        edtForgotEmail.setHint(edtEmail.getHint());
        edtForgotEmail.setText(edtEmail.getText());

        new AlertDialog.Builder(this)
                .setTitle(forgotPasswordItem.getTitle())
                .setView(view)
                .setPositiveButton(forgotPasswordItem.getStep2(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendResetMail(edtForgotEmail.getText().toString());
                    }
                })
                .setNegativeButton(OptionItem.cancelFinal, null)
                .show();
    }

    private void sendResetMail(String email) {
        // The typed address goes through the same checks, in the same order, as isValidField, then
        // the network check, all before the progress dialog appears.
        if (TextUtils.isEmpty(email)) {
            Snackbar.make(txtLogIn, OptionItem.enterEmailFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Snackbar.make(txtLogIn, OptionItem.enterValidEmailFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(txtLogIn, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        mAuth.sendPasswordResetEmail(email).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    showMessage(OptionItem.restMailSentFinal);
                } else if (task.getException() instanceof FirebaseAuthInvalidUserException) {
                    showMessage(OptionItem.noUserRecordFinal);
                } else {
                    // Any other failure shows Firebase's own exception message rather than a local
                    // text.
                    showMessage(task.getException().getMessage());
                }
            }
        });
    }

    private void setupFacebookStuff() {
        mLoginManager = LoginManager.getInstance();
        mFacebookCallbackManager = CallbackManager.Factory.create();
        // Registered once per activity; the manager calls it when onActivityResult forwards a
        // Facebook result. Cancel and error leave the screen unchanged, and no progress dialog is
        // up at that point to close.
        mLoginManager.registerCallback(mFacebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleFacebookAccessToken(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }

    /**
     * As on the sign-up screen, a tap with a Facebook token present only logs out.
     */
    private void handleFacebookLogin() {
        if (AccessToken.getCurrentAccessToken() != null) {
            // The next tap then takes the login branch.
            mLoginManager.logOut();
        } else {
            // email is requested because the collision branch of handleFacebookAccessToken reads
            // it back through the Graph API.
            mLoginManager.logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        }
    }

    private void handleFacebookAccessToken(final AccessToken token) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(txtLogIn, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        // Shown after the network check; every branch of the callback below ends in signIn or
        // showMessage, and both can close it.
        new ProgressDialogUtils().showDialog(mBar);
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(final Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    // The Facebook user id from the token fills FacebookId; GoogleId stays empty.
                    signIn(mAuth.getCurrentUser(), "", "", token.getUserId());
                } else if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                    // The e-mail of the Facebook account tells which provider already owns it.
                    GraphRequest request = GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            // optString yields an empty string for a missing e-mail, which, like a
                            // Graph error, falls through to the Firebase exception text.
                            String email = response.getError() != null ? "" : response.getJSONObject().optString("email");
                            if (!TextUtils.isEmpty(email)) {
                                getProvider(email);
                            } else {
                                showMessage(task.getException().toString());
                            }
                        }
                    });
                    // Asks for name and e-mail fields; the request runs asynchronously, and the
                    // progress dialog stays up until its callback ends in showMessage, directly or
                    // through getProvider.
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "last_name,first_name,email");
                    request.setParameters(parameters);
                    request.executeAsync();
                } else {
                    showMessage(task.getException().toString());
                }
            }
        });
    }

    private void firebaseAuthWithGoogle(final GoogleSignInAccount acct) {
        // Signing the Google client out makes the next tap on the Google button ask for an account
        // again instead of reusing this one.
        mGoogleSignInClient.signOut();
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    // The Google account id fills GoogleId; FacebookId stays empty.
                    signIn(mAuth.getCurrentUser(), "", acct.getId(), "");
                } else if (task.getException() instanceof FirebaseAuthUserCollisionException
                        && !TextUtils.isEmpty(acct.getEmail())) {
                    // Reached only for a collision on an account that has an e-mail; a collision
                    // without one falls through to the exception text below.
                    getProvider(acct.getEmail());
                } else {
                    showMessage(task.getException().toString());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when the chooser is cancelled or fails; that case
                // is only logged, and since the progress dialog is shown only after an account is
                // obtained, nothing needs closing.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Snackbar.make(txtLogIn, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                new ProgressDialogUtils().showDialog(mBar);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                Log.w(TAG, "Google sign in failed", e);
            }
        } else if (requestCode == RC_SIGN_IN_FACEBOOK) {
            // Facebook results go to the callback manager, which calls the callback registered in
            // setupFacebookStuff; other request codes are ignored.
            mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Registers the Firebase user with the server and stores the session as the sign-up screens
     * do. password is "" for Facebook and Google; only the e-mail path (non-empty password) goes
     * to e-mail verification when the server says the address is not verified.
     */
    private void signIn(final FirebaseUser user, final String password, String googleId, String facebookId) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Callers have already shown the progress dialog, so this early return closes it
            // before the Snackbar.
            if (mBar.isShowing()) mBar.dismiss();
            Snackbar.make(txtLogIn, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        // Stored vendor and language ids fall back to "0" when unset, so a first sign-in on this
        // device sends "0" for both; DeviceTypeId is always "1".
        jsonObject.addProperty("AppVersionOnDevice", String.valueOf(AppInformation.getVersionCode(this)));
        jsonObject.addProperty("DeviceOSVersion", Build.VERSION.RELEASE);
        jsonObject.addProperty("DeviceTypeId", "1");
        jsonObject.addProperty("Email", user.getEmail());
        jsonObject.addProperty("FacebookId", facebookId);
        jsonObject.addProperty("FireBaseId", user.getUid());
        jsonObject.addProperty("GoogleId", googleId);
        // Gson's addProperty turns a missing push token into a JSON null, and the check below
        // marks that case in pref_fcm_token.
        jsonObject.addProperty("PushNotificationId", FirebaseInstanceId.getInstance().getToken());
        jsonObject.addProperty("Pwd", password);
        jsonObject.addProperty("DeviceName", Build.MODEL);
        jsonObject.addProperty("SmartPhoneId", DeviceId.getInstance().getDeviceId());
        jsonObject.addProperty("TimeZone", TimeUtils.getTimeZone());
        jsonObject.addProperty("VendorId", PrefUtils.getPrefString(this, "pref_user_id", "0"));
        jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", "0"));

        if (TextUtils.isEmpty(FirebaseInstanceId.getInstance().getToken())) {
            PrefUtils.setPrefInt(this, "pref_fcm_token", 1);
        }
        CallServer.get().getAPIName().SignInVendor(jsonObject).enqueue(new Callback<InitialiseVendor>() {
            @Override
            public void onResponse(Call<InitialiseVendor> call, Response<InitialiseVendor> response) {
                // Closed first so no later branch leaves it showing; a second close through
                // showMessage is skipped by its isShowing check.
                if (mBar.isShowing()) mBar.dismiss();
                // A non-2xx reply shows the HTTP status message; a 2xx reply whose Status is not
                // "Success", compared without case, shows the server's Message.
                if (!response.isSuccessful()) {
                    showMessage(response.message());
                    return;
                }
                InitialiseVendor body = response.body();
                if (!"Success".equalsIgnoreCase(body.getStatus())) {
                    showMessage(body.getMessage());
                    return;
                }
                // These writes come before sendMail, which reads pref_email and pref_user_id back;
                // moving sendMail earlier would send stale or empty values.
                PrefUtils.setPrefString(SignInActivity.this, "pref_user_id", body.getVendorId());
                PrefUtils.setPrefString(SignInActivity.this, "pref_stripe_Account_id", body.getStripeAccountId());
                PrefUtils.setPrefString(SignInActivity.this, "pref_email", user.getEmail());
                PrefUtils.setPrefString(SignInActivity.this, "pref_session_start", TimeUtils.formatDateTime("MM/dd/yyyy hh:mm:ss a", new Date().getTime()));
                PrefUtils.setPrefString(SignInActivity.this, "pref_is_log_out", body.getStripeVendorId());
                PrefUtils.setPrefBoolean(SignInActivity.this, "pref_is_approved", body.isApproved());
                PrefUtils.setPrefBoolean(SignInActivity.this, "pref_is_profile_submiited", body.isProfileSubmitted());
                // The stored language is replaced only when the server's id differs, and then only
                // with an id listed in Language.json.
                if (!PrefUtils.getPrefString(SignInActivity.this, "pref_lan_id", "").equalsIgnoreCase(body.getLanguageId())) {
                    updateLanguage(body.getLanguageId());
                }

                // The new-user flag is stored with the same test as the routing below; unlike
                // those routes, this start keeps the task's existing activities.
                if (!TextUtils.isEmpty(password) && !body.isVerified()) {
                    sendMail();
                    if (body.isNewUser() || !body.isInitialDataReceived()) {
                        PrefUtils.setPrefBoolean(SignInActivity.this, "pref_is_new_user", true);
                    }
                    startActivity(new Intent(SignInActivity.this, EmailVerificationActivity.class));
                    finish();
                    return;
                }

                // Runs the fingerprint check before leaving; only a callback state of
                // "validation", compared without case, turns on pref_is_touch_id_Enabled, and any
                // other state leaves it as it was.
                new FingerPrintUtil(SignInActivity.this, (state, data) -> {
                    if (state.equalsIgnoreCase("validation")) {
                        PrefUtils.setPrefBoolean(SignInActivity.this, "pref_is_touch_id_Enabled", true);
                    }
                }).checkFingerPrintSetting(true);

                Intent intent;
                // A new user, or one whose initial data the server has not received, goes to
                // choosing event types with pref_is_new_user set; e.g. isNewUser false with
                // isInitialDataReceived false still takes this branch. Only the remaining case
                // sets pref_is_sign_in and opens the main container.
                if (body.isNewUser() || !body.isInitialDataReceived()) {
                    PrefUtils.setPrefBoolean(SignInActivity.this, "pref_is_new_user", true);
                    intent = new Intent(SignInActivity.this, ChooseTypeOfEventActivity.class);
                } else {
                    PrefUtils.setPrefInt(SignInActivity.this, "pref_is_sign_in", PrefKeys.KEY_SIGN_IN);
                    intent = new Intent(SignInActivity.this, MainContainerActivity.class);
                }
                // Clearing the task means back from the next screen leaves the app instead of
                // returning to sign-in or the screens before it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Call<InitialiseVendor> call, Throwable t) {
                if (mBar.isShowing()) mBar.dismiss();
                // Transport failures show the throwable's message in a Snackbar rather than a
                // dialog.
                Snackbar.make(txtLogIn, t.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same request as SignUpWithMailActivity: the verification mail for the stored e-mail and id.
     */
    private void sendMail() {
        JsonObject jsonObject = new JsonObject();
        // Reads the e-mail and vendor id that signIn has just stored, together with the current
        // language id.
        jsonObject.addProperty("Email", PrefUtils.getPrefString(this, "pref_email", ""));
        jsonObject.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(txtLogIn, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        // Only a failed call is reported; the status of a reply is not inspected.
        CallServer.get().getAPIName().SendVendorEmailVerificationMail(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Snackbar.make(txtLogIn, OptionItem.serverIssueFinal, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the id and name of languageId from the bundled Language.json; an unknown id changes
     * nothing.
     */
    private void updateLanguage(String languageId) {
        try {
            // Reads the whole asset in one call sized by available(), decodes it as UTF-8 and maps
            // it with a Gson that honours only @Expose fields and reads booleans through
            // BooleanTypeAdapter.
            InputStream is = getAssets().open("Language.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            JsonObject postBody = Config.getParseJsonObjectFromString(new String(buffer, "UTF-8"));
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            ChooseLanguage chooseLanguage = gson.fromJson(postBody, ChooseLanguage.class);
            for (int i = 0; i < chooseLanguage.getArrLanguage().size(); i++) {
                Language language = chooseLanguage.getArrLanguage().get(i);
                // Matching ignores case, but the stored id is the argument as given; the name
                // comes from the matching entry.
                if (languageId.equalsIgnoreCase(language.getLanguageId())) {
                    PrefUtils.setPrefString(this, "pref_lan_id", languageId);
                    PrefUtils.setPrefString(this, "pref_lan_name", language.getLanguage());
                }
            }
        } catch (IOException ex) {
            // A read failure is only printed, leaving both language preferences unchanged.
            ex.printStackTrace();
        }
    }

    /**
     * Names the provider that already owns the e-mail, from its first sign-in method.
     */
    private void getProvider(final String email) {
        mAuth.fetchSignInMethodsForEmail(email).addOnCompleteListener(this, new OnCompleteListener<SignInMethodQueryResult>() {
            @Override
            public void onComplete(Task<SignInMethodQueryResult> task) {
                // Only the first sign-in method is inspected: e.g. ["google.com"] gives the Google
                // text with "#Email" replaced by the address, while an empty list or a method
                // naming neither provider gives the e-mail text. A failed lookup shows the
                // exception, or "null" when there is none.
                if (task.isSuccessful() && task.getResult() != null) {
                    List<String> signInMethods = task.getResult().getSignInMethods();
                    if (signInMethods != null && !signInMethods.isEmpty()) {
                        if (signInMethods.get(0).contains("facebook")) {
                            showMessage(OptionItem.alreadyExistFbFinal.replace("#Email", email));
                        } else if (signInMethods.get(0).contains("google")) {
                            showMessage(OptionItem.alreadyExistGpFinal.replace("#Email", email));
                        } else {
                            showMessage(OptionItem.alreadyExitEmailFinal.replace("#Email", email));
                        }
                    } else {
                        showMessage(OptionItem.alreadyExitEmailFinal.replace("#Email", email));
                    }
                } else {
                    showMessage(String.valueOf(task.getException()));
                }
            }
        });
    }

    private void showMessage(String text) {
        // Closes the progress dialog before showing the message, since callers reach this with it
        // still up; the title is empty and OK only dismisses.
        if (mBar.isShowing()) mBar.dismiss();
        new AlertDialog.Builder(this)
                .setTitle("").setMessage(text)
                .setPositiveButton(OptionItem.okFinal, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
