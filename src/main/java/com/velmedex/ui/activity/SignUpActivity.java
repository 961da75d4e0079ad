/*
 * Runs the sign-up screen: it fills its labels from a view model and routes taps to email sign-up,
 * to the sign-in screen, or to Google or Facebook sign-in, whose tokens become Firebase
 * credentials. Google results arrive through onActivityResult and go to firebaseAuthWithGoogle;
 * Facebook results go back through the callback manager to handleFacebookAccessToken. A successful
 * Firebase sign-in reaches signIn(user, googleId, facebookId), which posts device and account data
 * to the server, stores the returned vendor fields in preferences and opens the next screen. On an
 * account collision, getProvider looks up how that email already signs in and shows a matching
 * message. The shared progress dialog mBar is shown before network work and dismissed by
 * showMessage or by the server callbacks.
 */
package com.velmedex.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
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
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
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
import com.velmedex.model.InitialiseVendor;
import com.velmedex.model.Language;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.BooleanTypeAdapter;
import com.velmedex.utils.FingerPrintUtil;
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
 * Bound fields are filled when ButterKnife.bind runs in onCreate; the four clickable views send
 * their taps to onClick.
 */
public class SignUpActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.text_view_Sign_up)
    TextView txtSignUP;

    @BindView(R.id.btn_Signup)
    Button btnSignUpMail;

    @BindView(R.id.text_or)
    TextView txtOr;

    @BindView(R.id.btn_fb)
    Button btnFb;

    @BindView(R.id.btn_google)
    Button btnGoogle;


    /**
     * Must be checked before either social sign-in starts, otherwise onClick shows a terms
     * snackbar; email sign-up and the log-in link do not check it.
     */
    @BindView(R.id.chkTerm)
    CheckBox chkTerm;


    @Override
    protected int getResourceLayout() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Stops the token tracker that handleFacebookLogin may have started; the null check covers a
     * destroy before setupFacebookStuff assigned it.
     */
    @Override
    protected void onDestroy() {
        if (mAccessTokenTracker != null) {
            mAccessTokenTracker.stopTracking();
        }
        super.onDestroy();
    }

    /**
     * Shows the terms text and link built in subscribeSignUpVm, and anchors the snackbar shown
     * when the terms box is unchecked.
     */
    @BindView(R.id.txtCheckBox)
    TextView txtCheckBox;

    @BindView(R.id.button_facebook_login)
    LoginButton loginButton;


    /**
     * Besides opening the sign-in screen, this view anchors the offline and failure snackbars.
     */
    @BindView(R.id.txt_log_in)
    TextView txtLogIn;

    private SignUpViewModel signUpModel;
    /**
     * Request code sent with the Google sign-in intent and matched in onActivityResult.
     */
    private static final int RC_SIGN_IN = 41417;
    // Request code used by the Facebook SDK for its login activity
    private static final int RC_SIGN_IN_FACEBOOK = 64206;
    private String TAG = "";

    GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;
    /**
     * Shared progress dialog: shown before Firebase or server work, and dismissed on each exit
     * path by showMessage, signIn's network check or the server callbacks.
     */
    private ProgressDialog mBar;

    /**
     * Views are bound before subscribeSignUpVm can write into them, and the Facebook managers
     * exist before any click can reach handleFacebookLogin.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        signUpModel = ViewModelProviders.of(this).get(SignUpViewModel.class);
        setupFacebookStuff();
        subscribeSignUpVm();

        mBar = new ProgressDialogUtils().getDialog(this);

        // requestIdToken is needed because firebaseAuthWithGoogle builds its credential from
        // acct.getIdToken(); requestEmail supplies the address that getProvider uses on a
        // collision.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();
    }

    /**
     * Receives Facebook login results forwarded from onActivityResult and passes them to the
     * callback registered in setupFacebookStuff.
     */
    CallbackManager mFacebookCallbackManager;
    AccessTokenTracker mAccessTokenTracker;
    LoginManager mLoginManager;

    /**
     * Creates the tracker, login manager and callback manager once per activity; of the three
     * callback outcomes, only success does anything, handing the new token to
     * handleFacebookAccessToken.
     */
    private void setupFacebookStuff() {
        mAccessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken newAccessToken) {

            }
        };
        mLoginManager = LoginManager.getInstance();
        mFacebookCallbackManager = CallbackManager.Factory.create();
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
     * Acts as a toggle: with a current Facebook token it only logs out, so a second tap is needed
     * to start a login; without one it starts tracking and requests the email and public_profile
     * read permissions.
     */
    private void handleFacebookLogin() {
        if (AccessToken.getCurrentAccessToken() != null) {
            mLoginManager.logOut();
        } else {
            mAccessTokenTracker.startTracking();
            mLoginManager.logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        }
    }

    /**
     * Network is checked before the dialog is shown, so an offline tap leaves no spinner. On
     * success the Facebook user ID fills signIn's facebookId slot and googleId stays empty. On a
     * collision the Graph API is asked for the profile's email so getProvider can name the
     * provider that already owns it; if no email comes back, the Firebase exception text is shown.
     */
    private void handleFacebookAccessToken(AccessToken token) {
        if (!NetworkUtils.isNetworkAvailable(SignUpActivity.this)) {
            Snackbar.make(txtLogIn, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }

        new ProgressDialogUtils().showDialog(mBar);


        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());

        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            FirebaseUser user = mAuth.getCurrentUser();
                            signIn(user, "", token.getUserId());
                        } else if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                            GraphRequest request = GraphRequest.newMeRequest(
                                    token,
                                    new GraphRequest.GraphJSONObjectCallback() {

                                        @Override
                                        public void onCompleted(JSONObject object, GraphResponse response) {
                                            if (response.getError() != null) {
                                                // handle error
                                                showMessage(task.getException().toString());
                                            } else {
                                                String email = response.getJSONObject().optString("email");
                                                if (!TextUtils.isEmpty(email)) {
                                                    getProvider(email);
                                                } else {
                                                    showMessage(task.getException().toString());
                                                }
                                            }
                                        }
                                    });
                            // The Graph request returns only these fields; email is the only one
                            // the callback reads.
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

    /**
     * On SUCCESS the view model's step texts go into the labels and buttons; any other status
     * leaves the layout text unchanged. getData is called with an empty string to start the load.
     */
    private void subscribeSignUpVm() {
        signUpModel.data().observe(this, result -> {
            if (result == null) return;
            switch (result.status) {
                case SUCCESS:
                    Config.setHtmlText(txtSignUP, result.data.getStep1());
                    Config.setHtmlText(txtOr, result.data.getStep3());
                    btnSignUpMail.setText(result.data.getStep2());
                    btnFb.setText(result.data.getStep4());
                    btnGoogle.setText(result.data.getStep5());
                    Config.setHtmlText(txtLogIn, result.data.getAlreadyLogIn());

                    // The PDF name ends with the stored language ID, so ID 2 gives
                    // VendorTerms2.pdf, and with no stored ID the name ends right before .pdf;
                    // LinkMovementMethod makes the anchor tappable.
                    txtCheckBox.setText(Html.fromHtml(result.data.getStep8() +
                            "<a href=" + "https://www.app-host.example/Services/VendorTerms" + PrefUtils.getPrefString(SignUpActivity.this, "pref_lan_id", "") + ".pdf" + ">" + result.data.getStep9() + "</a>"));
                    txtCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
                    break;
                default:
                    break;
            }
        });
        signUpModel.getData("");
    }

    /**
     * Taps arrive here through the binding class's debouncing listeners. Email sign-up and log-in
     * open their screens directly; Google and Facebook first require the terms box.
     */
    @Override
    @OnClick({R.id.txt_log_in, R.id.btn_google, R.id.btn_Signup, R.id.btn_fb})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_log_in:
                startActivity(new Intent(SignUpActivity.this, SignInActivity.class));
                break;
            case R.id.btn_Signup:
                startActivity(new Intent(SignUpActivity.this, SignUpWithMailActivity.class));
                break;
            case R.id.btn_google:
                if (chkTerm.isChecked()) {
                    signIn();
                } else {
                    Snackbar.make(txtCheckBox, OptionItem.validateTermFinal, Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_fb:
                if (chkTerm.isChecked()) {
                    handleFacebookLogin();
                } else {
                    Snackbar.make(txtCheckBox, OptionItem.validateTermFinal, Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * getResult throws ApiException for a failed or cancelled Google sign-in, and that case is
     * only logged. The network check runs after the account is read, and the dialog is shown only
     * just before firebaseAuthWithGoogle. Facebook results must be forwarded to the callback
     * manager or the registered FacebookCallback never fires.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (!NetworkUtils.isNetworkAvailable(SignUpActivity.this)) {
                    Snackbar.make(txtLogIn, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                    return;
                }

                new ProgressDialogUtils().showDialog(mBar);

                account.getId();
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed
                Log.w(TAG, "Google sign in failed", e);
            }
        } else if (requestCode == RC_SIGN_IN_FACEBOOK) {
            // Pass the activity result back to the Facebook SDK
            mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The toolbar home action closes the screen; the super call still runs for every item.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Signing the Google client out clears its cached account before the Firebase call; the ID
     * token needed here is already in acct. On success the Google account ID fills signIn's
     * googleId slot; on a collision the Google email is passed to getProvider.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + acct.getId());
        mGoogleSignInClient.signOut();
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, register the signed-in user with the server
                            FirebaseUser user = mAuth.getCurrentUser();
                            signIn(user, acct.getId(), "");
                        } else if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                            String email = acct.getEmail();
                            if (!TextUtils.isEmpty(email)) {
                                getProvider(email);
                            } else {
                                showMessage(task.getException().toString());
                            }
                        } else {
                            showMessage(task.getException().toString());
                        }

                    }
                });
    }

    // Starts the Google sign-in flow
    private void signIn() {
        // The result comes back to onActivityResult under RC_SIGN_IN.
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    /**
     * Builds the vendor sign-in payload from the Firebase user, device data and stored
     * preferences; callers fill only one of googleId and facebookId. VendorId and LanguageId fall
     * back to "0" when unset. The offline branch dismisses mBar because both callers show it
     * before reaching here.
     */
    private void signIn(FirebaseUser user, String googleId, String facebookId) {
        if (!NetworkUtils.isNetworkAvailable(SignUpActivity.this)) {
            if (mBar.isShowing()) {
                mBar.dismiss();
            }
            Snackbar.make(txtLogIn, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("AppVersionOnDevice", String.valueOf(AppInformation.getVersionCode(SignUpActivity.this)));
        jsonObject.addProperty("DeviceOSVersion", Build.VERSION.RELEASE);
        jsonObject.addProperty("DeviceTypeId", "1");
        jsonObject.addProperty("Email", user.getEmail());
        jsonObject.addProperty("FacebookId", facebookId);
        jsonObject.addProperty("FireBaseId", user.getUid());
        jsonObject.addProperty("GoogleId", googleId);
        jsonObject.addProperty("PushNotificationId", FirebaseInstanceId.getInstance().getToken());
        jsonObject.addProperty("Pwd", "");
        jsonObject.addProperty("DeviceName", Build.MODEL);
        jsonObject.addProperty("SmartPhoneId", DeviceId.getInstance().getDeviceId());
        jsonObject.addProperty("TimeZone", TimeUtils.getTimeZone());
        jsonObject.addProperty("VendorId", PrefUtils.getPrefString(this, "pref_user_id", "0"));
        jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(SignUpActivity.this, "pref_lan_id", "0"));

        // An empty or null push token sets the pref_fcm_token flag to 1; a non-empty token leaves
        // that flag as it was.
        if (TextUtils.isEmpty(FirebaseInstanceId.getInstance().getToken())) {
            PrefUtils.setPrefInt(this, "pref_fcm_token", 1);
        }
        // Every branch of both callbacks dismisses mBar before showing a message or leaving the
        // screen.
        CallServer.get().getAPIName().SignInVendor(jsonObject).enqueue(new Callback<InitialiseVendor>() {
            @Override
            public void onResponse(Call<InitialiseVendor> call, Response<InitialiseVendor> response) {
                if (response.isSuccessful()) {
                    // On a Success status the vendor and Stripe IDs, the email, the approval and
                    // profile flags and a session start stamp in MM/dd/yyyy hh:mm:ss a format are
                    // saved before navigation.
                    if ("Success".equalsIgnoreCase(response.body().getStatus())) {
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        PrefUtils.setPrefString(SignUpActivity.this, "pref_user_id", response.body().getVendorId());
                        PrefUtils.setPrefString(SignUpActivity.this, "pref_stripe_Account_id", response.body().getStripeAccountId());
                        PrefUtils.setPrefString(SignUpActivity.this, "pref_email", user.getEmail());
                        PrefUtils.setPrefString(SignUpActivity.this, "pref_session_start", TimeUtils.formatDateTime("MM/dd/yyyy hh:mm:ss a", new Date().getTime()));
                        PrefUtils.setPrefString(SignUpActivity.this, "pref_is_log_out", response.body().getStripeVendorId());
                        PrefUtils.setPrefBoolean(SignUpActivity.this, "pref_is_approved", response.body().isApproved());
                        PrefUtils.setPrefBoolean(SignUpActivity.this, "pref_is_profile_submiited", response.body().isProfileSubmitted());

                        // The server's language wins when it differs from the stored one, compared
                        // case-insensitively; updateLanguage stores it only if Language.json lists
                        // it.
                        if (!PrefUtils.getPrefString(SignUpActivity.this, "pref_lan_id", "").equalsIgnoreCase(response.body().getLanguageId())) {
                            updateLanguage(response.body().getLanguageId());
                        }

                        // Runs the fingerprint setting check; a "validation" state enables the
                        // touch ID preference.
                        new FingerPrintUtil(SignUpActivity.this, (state, data) -> {
                            if (state.equalsIgnoreCase("validation")) {
                                PrefUtils.setPrefBoolean(SignUpActivity.this, "pref_is_touch_id_Enabled", true);
                            }
                        }).checkFingerPrintSetting(true);

                        // A new user, or one whose initial data has not been received, gets
                        // pref_is_new_user and goes to ChooseTypeOfEventActivity; others get the
                        // sign-in flag and MainContainerActivity. Either way the task is cleared
                        // and this screen finishes, so Back cannot return to sign-up.
                        if (response.body().isNewUser() || !response.body().isInitialDataReceived()) {
                            PrefUtils.setPrefBoolean(SignUpActivity.this, "pref_is_new_user", true);
                            Intent intentEvent = new Intent(SignUpActivity.this, ChooseTypeOfEventActivity.class);
                            intentEvent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intentEvent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intentEvent);
                            finish();
                        } else {
                            PrefUtils.setPrefInt(SignUpActivity.this, "pref_is_sign_in", PrefKeys.KEY_SIGN_IN);
                            Intent intent = new Intent(SignUpActivity.this, MainContainerActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        // A non-success status shows the message from the response body.
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        showMessage(response.body().getMessage());
                    }
                } else {
                    // An HTTP error shows the response's status message.
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }
                    showMessage(response.message());
                }
            }

            // Network or conversion failures end here, and the throwable's message goes to a
            // snackbar rather than the dialog.
            @Override
            public void onFailure(Call<InitialiseVendor> call, Throwable t) {
                if (mBar.isShowing()) {
                    mBar.dismiss();
                }
                Snackbar.make(txtLogIn, t.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Reads the bundled Language.json into memory, parses it with Gson using only exposed fields
     * and the custom boolean adapter, and stores the ID and display name of the entry whose ID
     * matches case-insensitively. An ID not in the list leaves both preferences unchanged; a read
     * failure is only printed.
     */
    private void updateLanguage(String languageId) {
        InputStream is;
        try {
            is = getAssets().open("Language.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            JsonObject postBody = Config.getParseJsonObjectFromString(new String(buffer, "UTF-8"));
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            ChooseLanguage chooseLanguage = gson.fromJson(postBody, ChooseLanguage.class);

            for (int i = 0; i < chooseLanguage.getArrLanguage().size(); i++) {
                if (languageId.equalsIgnoreCase(chooseLanguage.getArrLanguage().get(i).getLanguageId())) {
                    PrefUtils.setPrefString(this, "pref_lan_id", languageId);
                    PrefUtils.setPrefString(this, "pref_lan_name", chooseLanguage.getArrLanguage().get(i).getLanguage());
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Back does not finish this screen: it asks for confirmation, and Yes moves the user to the
     * home screen while the activity stays in its task; No just closes the dialog.
     * setCancelable(false) means only the two buttons close it.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage(OptionItem.extAppFinal);

        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(OptionItem.yesFinal,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent a = new Intent(Intent.ACTION_MAIN);
                                a.addCategory(Intent.CATEGORY_HOME);
                                a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(a);
                            }
                        });

        alertDialogBuilder.setNegativeButton(OptionItem.noFinal,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Only the first sign-in method decides the message: one containing "facebook" or "google"
     * gets the matching text, and any other method or an empty list gets the email-account text.
     * Each template has its #Email placeholder replaced by the address, so a Google-owned address
     * yields alreadyExistGpFinal with that address in place of #Email.
     */
    private void getProvider(String email) {
        mAuth.fetchSignInMethodsForEmail(email).addOnCompleteListener(this, new OnCompleteListener<SignInMethodQueryResult>() {
            @Override
            public void onComplete(Task<SignInMethodQueryResult> task) {
                if (task.isSuccessful()) {
                    // 1. Get sign-in methods for this email
                    List<String> signInMethods = task.getResult().getSignInMethods();

                    // 2. Check if user previously signed in with a federated provider
                    if (signInMethods != null && !signInMethods.isEmpty()) {
                        if (signInMethods.get(0).contains("facebook")) {
                            showMessage(OptionItem.alreadyExistFbFinal.replace("#Email", email));
                        } else if (signInMethods.get(0).contains("google")) {
                            showMessage(OptionItem.alreadyExistGpFinal.replace("#Email", email));
                        } else { // this is password account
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

    /**
     * Every error path ends here, so mBar is dismissed first to keep the spinner from staying
     * behind the alert; the alert has an empty title and a single OK button.
     */
    private void showMessage(String text) {
        if (mBar.isShowing()) {
            mBar.dismiss();
        }
        new AlertDialog.Builder(SignUpActivity.this)
                .setTitle("").setMessage(text)
                .setPositiveButton(OptionItem.okFinal, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
