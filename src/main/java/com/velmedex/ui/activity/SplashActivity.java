/*
 * Launch screen that routes the user onward based on the sign-in state stored under
 * "pref_is_sign_in". On creation it seeds a default language, resolves any Firebase dynamic link,
 * clears notifications, optionally re-registers the push token and installs a swipe listener that
 * navigates to the screen matching that state. Intent extras carrying a token and a user id either
 * trigger a credential lookup that opens sign-in prefilled, or, when a different account is
 * already signed in, offer to end that session and log out first. A view model observer forwards
 * notification launches to the detail screen once its load succeeds. The progress dialog and the
 * token field are shared by the network methods.
 */
package com.velmedex.ui.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseActivity;
import com.base.utils.AppInformation;
import com.base.utils.DeviceId;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.base.utils.TimeUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.velmedex.interfaces.PrefKeys;
import com.velmedex.R;
import com.velmedex.apis.CallServer;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.DynamicLinkSwitch;
import com.velmedex.utils.OnSwipeTouchListener;
import com.velmedex.viewmodel.GeneralOptionViewModel;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {
    /**
     * Created in onCreate before any network call can start; each request shows it and each
     * callback branch dismisses it only if it is still showing, so a second dismiss is a no-op.
     */
    private ProgressDialog mBar;
    @BindView(R.id.splash)
    RelativeLayout splash;
    /**
     * Filled from the EXTRA_TITLE extra; kept as a field so a successful logout can continue with
     * the credential lookup. getString may return null, which TextUtils.isEmpty treats as empty.
     */
    private String token = "";
    private String idsId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before the splash view is used for the touch listener and the
        // snackbars.
        ButterKnife.bind(this);
        // Subscribes and starts the option load at once, so its result can arrive while the rest
        // of onCreate is still setting up.
        subscribeOptionVm();
        mBar = new ProgressDialogUtils().getDialog(this);
        // Seeds language id "1" and name "English" only when no language id is stored; logout
        // later keeps whatever these two hold.
        if (TextUtils.isEmpty(PrefUtils.getPrefString(this, "pref_lan_id", ""))) {
            PrefUtils.setPrefString(this, "pref_lan_id", "1");
            PrefUtils.setPrefString(this, "pref_lan_name", "English");
        }
        // The link is resolved asynchronously, and the listeners are tied to this activity so they
        // are dropped if it is destroyed first.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    // Get deep link from result (may be null if no link is found)
                    if (pendingDynamicLinkData != null) {
                        Uri deepLink = pendingDynamicLinkData.getLink();
                        // With no stored state (0) the link is only saved for later. A positive
                        // state that matches none of the three cases falls out of the switch and
                        // does nothing.
                        if (PrefUtils.getPrefInt(this, "pref_is_sign_in", 0) > 0) {
                            switch (PrefUtils.getPrefInt(this, "pref_is_sign_in", 0)) {
                                case PrefKeys.KEY_VENDOR_DATA_UP:
                                    startActivity(new Intent(this, SignUpActivity.class));
                                    // The destination is started first and then DynamicLinkSwitch
                                    // is given the link URL and this context; finish keeps the
                                    // splash off the back stack.
                                    new DynamicLinkSwitch(deepLink.toString(), this);
                                    finish();
                                    break;
                                case PrefKeys.KEY_SIGN_IN:
                                    startActivity(new Intent(this, MainContainerActivity.class).putExtra("isFirst", ""));
                                    new DynamicLinkSwitch(deepLink.toString(), this);
                                    finish();
                                    break;
                                case PrefKeys.KEY_LOG_OUT:
                                    // A logged-out user has no screen to open yet, so the link is
                                    // stashed under "pref_dynamic_link" for a later step to pick
                                    // up.
                                    PrefUtils.setPrefString(this, "pref_dynamic_link", deepLink.toString());
                                    break;
                            }
                        } else
                            PrefUtils.setPrefString(this, "pref_dynamic_link", deepLink.toString());
                    }
                })
                .addOnFailureListener(this, e -> {
                });
        NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        // clear pending notifications
        notificationManager.cancelAll();
        // The token is sent again only when the "pref_fcm_token" flag is exactly 1.
        if (PrefUtils.getPrefInt(this, "pref_fcm_token", 0) == 1)
            sendRegistrationToServer();
        // Both swipe directions use the same routing: any state other than the three listed,
        // including the default 0 for a fresh install, opens language selection.
        splash.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeRight() {
                switch (PrefUtils.getPrefInt(SplashActivity.this, "pref_is_sign_in", 0)) {
                    default:
                        startActivity(new Intent(SplashActivity.this, ChooseLanguageActivity.class));
                        break;
                    case PrefKeys.KEY_VENDOR_DATA_UP:
                        startActivity(new Intent(SplashActivity.this, SignUpActivity.class));
                        break;
                    case PrefKeys.KEY_SIGN_IN:
                        startActivity(new Intent(SplashActivity.this, MainContainerActivity.class).putExtra("isFirst", ""));
                        break;
                    case PrefKeys.KEY_LOG_OUT:
                        startActivity(new Intent(SplashActivity.this, SignInActivity.class));
                        break;
                }
                // Finishing after any branch removes the splash so back navigation does not return
                // to it.
                finish();
            }

            @Override
            public void onSwipeLeft() {
                // Same state-to-screen table as onSwipeRight.
                switch (PrefUtils.getPrefInt(SplashActivity.this, "pref_is_sign_in", 0)) {
                    default:
                        startActivity(new Intent(SplashActivity.this, ChooseLanguageActivity.class));
                        break;
                    case PrefKeys.KEY_VENDOR_DATA_UP:
                        startActivity(new Intent(SplashActivity.this, SignUpActivity.class));
                        break;
                    case PrefKeys.KEY_SIGN_IN:
                        startActivity(new Intent(SplashActivity.this, MainContainerActivity.class).putExtra("isFirst", ""));
                        break;
                    case PrefKeys.KEY_LOG_OUT:
                        startActivity(new Intent(SplashActivity.this, SignInActivity.class));
                        break;
                }
                finish();
            }
        });
        if (getIntent().getExtras() != null) {
            token = getIntent().getExtras().getString(Intent.EXTRA_TITLE);
            idsId = getIntent().getExtras().getString(Intent.EXTRA_UID);
            // For a signed-in user the extra's user id is compared case-insensitively with the
            // stored one; an empty id or a match leaves the current session untouched.
            if (PrefUtils.getPrefInt(this, "pref_is_sign_in", 0) == PrefKeys.KEY_SIGN_IN) {
                if (TextUtils.isEmpty(idsId) || PrefUtils.getPrefString(this, "pref_user_id", "").equalsIgnoreCase(idsId)) {
                } else {
                    // A different account arrived in the extras, so the user is asked whether to
                    // drop the current session; "No" only closes the dialog.
                    new AlertDialog.Builder(this)
                            .setTitle(OptionItem.confirmFinal)
                            .setMessage(OptionItem.loggedinSignUpAlready)
                            .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    //call logout here
                                    callSessionService();
                                    logout();
                                }
                            })
                            .setNegativeButton(OptionItem.noFinal, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            } else {
                // Not signed in: a token leads to the credential lookup, otherwise the email
                // sign-up screen opens while this activity stays alive.
                if (!TextUtils.isEmpty(token)) {
                    retrieveUserNamePwd(token);
                } else {
                    startActivity(new Intent(this, SignUpWithMailActivity.class));
                }
            }
        }
    }

    private void subscribeOptionVm() {
        // The view model is scoped to this activity, so observation ends with it.
        GeneralOptionViewModel generalOptionViewModel = ViewModelProviders.of(this).get(GeneralOptionViewModel.class);
        generalOptionViewModel.data().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> resource) {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    case SUCCESS:
                        // Acts only when launched with a non-null "Type" extra. The screen for the
                        // current state opens first and the detail screen is stacked on top. No
                        // case covers KEY_LOG_OUT, which the case labels elsewhere show is
                        // distinct from the two states listed, so a logged-out user falls to
                        // language selection.
                        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("Type") && getIntent().getExtras().getString("Type") != null) {
                            switch (PrefUtils.getPrefInt(SplashActivity.this, "pref_is_sign_in", 0)) {
                                default:
                                    startActivity(new Intent(SplashActivity.this, ChooseLanguageActivity.class));
                                    break;
                                case PrefKeys.KEY_VENDOR_DATA_UP:
                                    startActivity(new Intent(SplashActivity.this, SignUpActivity.class));
                                    break;
                                case PrefKeys.KEY_SIGN_IN:
                                    startActivity(new Intent(SplashActivity.this, MainContainerActivity.class).putExtra("isFirst", ""));
                                    break;
                            }
                            // The four extras are copied as strings; getStringExtra yields null
                            // for any that are absent.
                            Intent intent = new Intent(SplashActivity.this, NotificationDetailActivity.class);
                            intent.putExtra("Id", getIntent().getStringExtra("Id"));
                            intent.putExtra("Type", getIntent().getStringExtra("Type"));
                            intent.putExtra("LanguageId", getIntent().getStringExtra("LanguageId"));
                            intent.putExtra("NotifyLogId", getIntent().getStringExtra("NotifyLogId"));
                            startActivity(intent);
                            finish();
                        }
                        break;
                    case ERROR:
                        // An error only stops the refresh indicator inherited from the base
                        // activity; the user stays on the splash screen.
                        swipeRefreshHelper.showRefreshingProgress(false);
                        break;
                    default:
                        break;
                }
            }
        });
        // Triggers the load whose result reaches the observer above.
        generalOptionViewModel.getData("");
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_splash;
    }

    /**
     * Reports the device and push token for the stored user id with user type "Vendor". Both
     * callbacks are empty, so the outcome is neither shown nor retried.
     */
    private void sendRegistrationToServer() {
        JsonObject param = new JsonObject();
        param.addProperty("AppVersionOnDevice", String.valueOf(AppInformation.getVersionCode(this)));
        param.addProperty("DeviceOSVersion", Build.VERSION.RELEASE);
        param.addProperty("DeviceTypeId", "1");
        param.addProperty("Id", PrefUtils.getPrefString(getApplicationContext(), "pref_user_id", ""));
        param.addProperty("PushNotificationId", FirebaseInstanceId.getInstance().getToken());
        param.addProperty("SmartPhoneId", DeviceId.getInstance().getDeviceId());
        param.addProperty("TimeZone", TimeUtils.getTimeZone());
        param.addProperty("UserType", "Vendor");
        Call<JsonObject> registerToken = CallServer.get().getAPIName().updateFCMToken(param);
        registerToken.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
            }
        });
    }

    private void retrieveUserNamePwd(String token) {
        // When offline, no request is made: the dialog is closed if open and a snackbar reports
        // the network problem.
        if (!NetworkUtils.isNetworkAvailable(SplashActivity.this)) {
            if (mBar.isShowing()) {
                mBar.dismiss();
            }
            Snackbar.make(splash, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
        } else {
            new ProgressDialogUtils().showDialog(mBar);
            JsonObject param = new JsonObject();
            param.addProperty("Token", token);
            Call<JsonObject> callUserNamePwd = CallServer.get().getAPIName().retrieveUserNamePwd(param);
            callUserNamePwd.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        // Success means the body's "Status" equals "Success" ignoring case; any
                        // other status shows the server's "Message" instead.
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            if (mBar.isShowing()) {
                                mBar.dismiss();
                            }
                            // The returned user name and password plus the original token are
                            // handed to the sign-in screen so it can fill in the fields.
                            Intent signUpIntent = new Intent(SplashActivity.this, SignInActivity.class);
                            signUpIntent.putExtra("extra_email", response.body().get("UserName").getAsString());
                            signUpIntent.putExtra("extra_password", response.body().get("Password").getAsString());
                            signUpIntent.putExtra("extra_token", token);
                            // NEW_TASK together with CLEAR_TASK empties the existing task, so
                            // neither the splash nor earlier screens remain behind the sign-in
                            // screen.
                            signUpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(signUpIntent);
                            finish();
                        } else {
                            if (mBar.isShowing()) {
                                mBar.dismiss();
                            }
                            Snackbar.make(splash, response.body().get("Message").getAsString(), Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        // A non-2xx response shows the HTTP status message, such as "Not Found".
                        Snackbar.make(splash, response.message(), Snackbar.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }
                    // A transport failure, with no response at all, shows the generic server-issue
                    // text.
                    Snackbar.make(splash, OptionItem.serverIssueFinal, Snackbar.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Closes the current usage session by stamping the end time in preferences first, then reading
     * it back along with the stored start time and the user id for the request.
     */
    private void callSessionService() {
        // The pattern gives a 12-hour clock with an AM/PM marker, matching how the stored start
        // time is read back.
        PrefUtils.setPrefString(this, "pref_session_end", TimeUtils.formatDateTime("MM/dd/yyyy hh:mm:ss a", new Date().getTime()));
        JsonObject param = new JsonObject();
        param.addProperty("DeviceId", DeviceId.getInstance().getDeviceId());
        param.addProperty("DeviceTypeId", "1");
        param.addProperty("FinishSessionTime", PrefUtils.getPrefString(this, "pref_session_end", ""));
        param.addProperty("StartSessionTime", PrefUtils.getPrefString(this, "pref_session_start", ""));
        param.addProperty("UserId", PrefUtils.getPrefString(this, "pref_user_id", ""));
        param.addProperty("UserTypeId", "Vendor");
        Call<JsonObject> markSessionStatusNew = CallServer.get().getAPIName().markSessionStatusNew(param);
        markSessionStatusNew.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        // Both timestamps are cleared only on a "Success" status; on any other
                        // result or failure they stay stored.
                        PrefUtils.setPrefString(SplashActivity.this, "pref_session_start", "");
                        PrefUtils.setPrefString(SplashActivity.this, "pref_session_end", "");

                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Builds the same device payload as the push registration, then asks the server to log this
     * user out.
     */
    private void logout() {
        JsonObject param = new JsonObject();
        param.addProperty("AppVersionOnDevice", String.valueOf(AppInformation.getVersionCode(this)));
        param.addProperty("DeviceOSVersion", Build.VERSION.RELEASE);
        param.addProperty("DeviceTypeId", "1");
        param.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        param.addProperty("PushNotificationId", FirebaseInstanceId.getInstance().getToken());
        param.addProperty("SmartPhoneId", DeviceId.getInstance().getDeviceId());
        param.addProperty("TimeZone", TimeUtils.getTimeZone());
        param.addProperty("UserType", "Vendor");
        // When offline, only the snackbar appears and no progress is shown, so the user stays
        // signed in locally.
        if (!NetworkUtils.isNetworkAvailable(SplashActivity.this)) {
            Snackbar.make(splash, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
        } else {
            new ProgressDialogUtils().showDialog(mBar);
            Call<JsonObject> logout = CallServer.get().getAPIName().logout(param);
            logout.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        // The dialog is closed before the status check, which makes the later
                        // dismiss in the failure branch a no-op.
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            // The language pair is read before wiping every preference and written
                            // back afterwards, so only the language choice survives logout; the
                            // state is then set to logged out.
                            String olanId = PrefUtils.getPrefString(SplashActivity.this, "pref_lan_id", "");
                            String olanName = PrefUtils.getPrefString(SplashActivity.this, "pref_lan_name", "");
                            PrefUtils.cleanAllPreferences(SplashActivity.this);
                            PrefUtils.setPrefString(SplashActivity.this, "pref_lan_name", olanName);
                            PrefUtils.setPrefString(SplashActivity.this, "pref_lan_id", olanId);
                            PrefUtils.setPrefInt(SplashActivity.this, "pref_is_sign_in", PrefKeys.KEY_LOG_OUT);
                            Snackbar.make(splash, "Logout successfully.", Snackbar.LENGTH_SHORT).show();
                            // The token from the launching intent is used right away, so the new
                            // account's credentials open in the sign-in screen without another
                            // prompt.
                            if (!TextUtils.isEmpty(token)) {
                                retrieveUserNamePwd(token);
                            } else {
                                // setFlags replaces the CLEAR_TOP added just before, so only
                                // NEW_TASK and CLEAR_TASK take effect, clearing the task before
                                // sign-up opens.
                                startActivity(new Intent(SplashActivity.this, SignUpWithMailActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                        } else {
                            if (mBar.isShowing()) {
                                mBar.dismiss();
                            }
                            // A response that is not "Success" shows the server's "Message" and
                            // leaves local preferences unchanged.
                            Snackbar.make(splash, response.body().get("Message").getAsString(), Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        // A non-2xx response shows the HTTP status message and leaves the user
                        // signed in locally.
                        Snackbar.make(splash, response.message(), Snackbar.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }
                    // A transport failure shows the generic server-issue text; nothing is cleared
                    // locally.
                    Snackbar.make(splash, OptionItem.serverIssueFinal, Snackbar.LENGTH_SHORT).show();
                }
            });
        }
    }
}
