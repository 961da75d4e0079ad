/*
 * Decides where the app goes next, using the stored sign-in state and extras on the launching
 * intent. onCreate clears the app's notifications and may re-send the push token. It installs a
 * swipe handler that routes to the language, sign-up, home or sign-in screen, then handles a token
 * and account id passed as extras. With such extras, a signed-in user with a different id is asked
 * to log out: the session is closed on the server, preferences are wiped, and the token is traded
 * for credentials through retrieveUserNamePwd. A signed-out user goes straight to that exchange.
 * The shared progress dialog mBar is shown before each blocking request and dismissed on each of
 * its response paths.
 */
package com.velmedex.ui.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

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
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.velmedex.interfaces.PrefKeys;
import com.velmedex.R;
import com.velmedex.apis.CallServer;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.OnSwipeTouchListener;
import com.velmedex.viewmodel.GeneralOptionViewModel;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivityIDS extends BaseActivity {

    /**
     * Root layout of the screen; it receives the swipe listener and anchors every snackbar this
     * activity shows.
     */
    @BindView(R.id.splash)
    RelativeLayout splash;
    /**
     * Progress dialog shared by retrieveUserNamePwd and logout; it is created in onCreate before
     * any request can use it.
     */
    private ProgressDialog mBar;
    /**
     * Token and account id from the EXTRA_TITLE and EXTRA_UID extras; they start empty, become
     * null if an extra is absent, and token is read again after a successful logout.
     */
    private String token = "", idsId = "";

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_splash_ids;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // The option request is fired here, before the extras are handled; its success only
        // navigates when the intent carries a Type extra.
        subscribeOptionVm();

        // Must be created before the extras block below, because retrieveUserNamePwd calls
        // mBar.isShowing and would throw on a null dialog.
        mBar = new ProgressDialogUtils().getDialog(this);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes all notifications this app currently shows.
        notificationManager.cancelAll();

        // Only a stored value of exactly 1 triggers the push-token upload; the default 0 for an
        // unset key skips it.
        if (PrefUtils.getPrefInt(this, "pref_fcm_token", 0) == 1)
            sendRegistrationToServer();

        // Either swipe direction leaves the splash: both handlers route by the stored sign-in
        // state in the same way, then finish this screen so back does not return to it.
        splash.setOnTouchListener(new OnSwipeTouchListener(SplashActivityIDS.this) {

            @Override
            public void onSwipeLeft() {
                // Unknown states, including 0 when the key was never written, fall to the default
                // case and open language selection; vendor-data-up goes to sign-up, signed-in to
                // the home container, logged-out to sign-in.
                switch (PrefUtils.getPrefInt(SplashActivityIDS.this, "pref_is_sign_in", 0)) {
                    default:
                        startActivity(new Intent(SplashActivityIDS.this, ChooseLanguageActivity.class));
                        break;
                    case PrefKeys.KEY_VENDOR_DATA_UP:
                        startActivity(new Intent(SplashActivityIDS.this, SignUpActivity.class));
                        break;
                    case PrefKeys.KEY_SIGN_IN:
                        startActivity(new Intent(SplashActivityIDS.this, MainContainerActivity.class).putExtra("isFirst", ""));
                        break;
                    case PrefKeys.KEY_LOG_OUT:
                        startActivity(new Intent(SplashActivityIDS.this, SignInActivity.class));
                        break;
                }
                finish();
            }

            @Override
            public void onSwipeRight() {
                switch (PrefUtils.getPrefInt(SplashActivityIDS.this, "pref_is_sign_in", 0)) {
                    default:
                        startActivity(new Intent(SplashActivityIDS.this, ChooseLanguageActivity.class));
                        break;
                    case PrefKeys.KEY_VENDOR_DATA_UP:
                        startActivity(new Intent(SplashActivityIDS.this, SignUpActivity.class));
                        break;
                    case PrefKeys.KEY_SIGN_IN:
                        startActivity(new Intent(SplashActivityIDS.this, MainContainerActivity.class).putExtra("isFirst", ""));
                        break;
                    case PrefKeys.KEY_LOG_OUT:
                        startActivity(new Intent(SplashActivityIDS.this, SignInActivity.class));
                        break;
                }
                finish();
            }
        });

        // Without extras, only a swipe moves on from this screen, since the view model path also
        // needs an extra.
        if (getIntent().getExtras() != null) {
            token = getIntent().getExtras().getString(Intent.EXTRA_TITLE);
            idsId = getIntent().getExtras().getString(Intent.EXTRA_UID);

            // For a signed-in user, an empty incoming id or one equal to the stored pref_user_id
            // (compared ignoring case) keeps the current session; any other id opens the confirm
            // dialog.
            if (PrefUtils.getPrefInt(SplashActivityIDS.this, "pref_is_sign_in", 0) == PrefKeys.KEY_SIGN_IN) {
                if (TextUtils.isEmpty(idsId) || PrefUtils.getPrefString(SplashActivityIDS.this, "pref_user_id", "").equalsIgnoreCase(idsId)) {
                    // Already signed in with the same account: nothing to do.
                } else {
                    // No just closes the dialog and leaves the current user signed in; Yes ends
                    // the session and logs out.
                    new AlertDialog.Builder(SplashActivityIDS.this).setTitle("Confirm")
                            .setMessage("You are already Sign-In with another account, are you want to logout and Sign-up/Sign-in with new account?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The session call goes first because it reads
                                    // pref_session_start and pref_user_id synchronously while
                                    // building its body, before logout's success handler wipes all
                                    // preferences.
                                    callSessionService();
                                    logout();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            } else {

                // Not signed in: a non-empty token is exchanged for credentials, otherwise the
                // sign-up screen opens; this screen is not finished in that case.
                if (!TextUtils.isEmpty(token))
                    retrieveUserNamePwd(token);
                else
                    startActivity(new Intent(SplashActivityIDS.this, SignUpActivity.class));
            }
        }
    }

    /**
     * Observes GeneralOptionViewModel and issues its request with an empty argument; the result is
     * only acted on when the launch intent names a notification Type.
     */
    private void subscribeOptionVm() {
        GeneralOptionViewModel optionViewModel = ViewModelProviders.of(SplashActivityIDS.this).get(GeneralOptionViewModel.class);

        optionViewModel.data().observe(SplashActivityIDS.this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                // A null Resource carries nothing to act on.
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    case SUCCESS:

                        // These checks skip a plain launch: only an intent whose extras hold a
                        // non-null Type opens the notification detail.
                        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("Type")) {
                            if (getIntent().getExtras().getString("Type") != null) {
                                // The home-level screen is started first so the notification
                                // detail lands above it; here the logged-out state has no case of
                                // its own and reaches language selection through default.
                                switch (PrefUtils.getPrefInt(SplashActivityIDS.this, "pref_is_sign_in", 0)) {
                                    default:
                                        startActivity(new Intent(SplashActivityIDS.this, ChooseLanguageActivity.class));
                                        break;
                                    case PrefKeys.KEY_VENDOR_DATA_UP:
                                        startActivity(new Intent(SplashActivityIDS.this, SignUpActivity.class));
                                        break;
                                    case PrefKeys.KEY_SIGN_IN:
                                        startActivity(new Intent(SplashActivityIDS.this, MainContainerActivity.class).putExtra("isFirst", ""));
                                        break;
                                }

                                // The four notification fields are copied from the launch intent
                                // unchanged; a missing one is passed on as null.
                                Intent intent = new Intent(SplashActivityIDS.this, NotificationDetailActivity.class);
                                intent.putExtra("Id", getIntent().getStringExtra("Id"));
                                intent.putExtra("Type", getIntent().getStringExtra("Type"));
                                intent.putExtra("LanguageId", getIntent().getStringExtra("LanguageId"));
                                intent.putExtra("NotifyLogId", getIntent().getStringExtra("NotifyLogId"));
                                startActivity(intent);
                                // Finishing removes the splash, so backing out of the detail
                                // returns to the screen chosen by the switch.
                                finish();
                            }
                        }
                        break;
                    case ERROR:
                        swipeRefreshHelper.showRefreshingProgress(false);
                        break;
                }
            }
        });

        // Issued after observe is attached, so the result is delivered to the observer above.
        optionViewModel.getData("");
    }

    /**
     * Sends device, app version, push token and time zone data for the stored user id; both
     * callbacks are empty, so the reply and any failure are ignored and the UI does not change.
     */
    private void sendRegistrationToServer() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("AppVersionOnDevice", String.valueOf(AppInformation.getVersionCode(this)));
        jsonObject.addProperty("DeviceOSVersion", Build.VERSION.RELEASE);
        jsonObject.addProperty("DeviceTypeId", "1");
        jsonObject.addProperty("Id", PrefUtils.getPrefString(getApplicationContext(), "pref_user_id", ""));
        jsonObject.addProperty("PushNotificationId", FirebaseInstanceId.getInstance().getToken());
        jsonObject.addProperty("SmartPhoneId", DeviceId.getInstance().getDeviceId());
        jsonObject.addProperty("TimeZone", TimeUtils.getTimeZone());
        jsonObject.addProperty("UserType", "Vendor");

        CallServer.get().getAPIName().updateFCMToken(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    /**
     * Exchanges the incoming token for a user name and password and hands them to the sign-in
     * screen; every outcome dismisses mBar, and failures are reported in a snackbar.
     */
    private void retrieveUserNamePwd(String token) {
        // Offline, no request is made; the dialog is dismissed in case it is showing, and the
        // network message is shown.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            if (mBar.isShowing()) {
                mBar.dismiss();
            }
            Snackbar.make(splash, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Token", token);

        CallServer.get().getAPIName().retrieveUserNamePwd(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    // Status is compared ignoring case, so Success and SUCCESS both count; any
                    // other status shows the server's Message field instead.
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        // The token is forwarded along with the credentials, and finish removes
                        // the splash from the back stack.
                        Intent intent = new Intent(SplashActivityIDS.this, SignInActivity.class);
                        intent.putExtra("extra_email", response.body().get("UserName").getAsString());
                        intent.putExtra("extra_password", response.body().get("Password").getAsString());
                        intent.putExtra("extra_token", token);
                        startActivity(intent);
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
                    // For a non-2xx reply the body is not read; the HTTP reason phrase from the
                    // response is shown.
                    Snackbar.make(splash, response.message(), Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (mBar.isShowing()) {
                    mBar.dismiss();
                }
                // Network or conversion failures end here with the generic server-issue text.
                Snackbar.make(splash, OptionItem.serverIssueFinal, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports the end of the current session, stamping pref_session_end with the current time
     * first and then sending it with the stored start time, user id and device id.
     */
    private void callSessionService() {

        // The pattern uses a 12-hour clock with an AM/PM marker, so 14:05:09 is written as
        // 02:05:09 PM after the date part.
        PrefUtils.setPrefString(this, "pref_session_end", TimeUtils.formatDateTime("MM/dd/yyyy hh:mm:ss a", new Date().getTime()));

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DeviceId", DeviceId.getInstance().getDeviceId());
        jsonObject.addProperty("DeviceTypeId", "1");
        jsonObject.addProperty("FinishSessionTime", PrefUtils.getPrefString(this, "pref_session_end", ""));
        // An empty string is sent if no session start was stored.
        jsonObject.addProperty("StartSessionTime", PrefUtils.getPrefString(this, "pref_session_start", ""));
        jsonObject.addProperty("UserId", PrefUtils.getPrefString(this, "pref_user_id", ""));
        jsonObject.addProperty("UserTypeId", "Vendor");

        CallServer.get().getAPIName().markSessionStatusNew(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // Only a confirmed Success clears both stamps; on any other reply or on
                    // failure they stay stored.
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        PrefUtils.setPrefString(SplashActivityIDS.this, "pref_session_start", "");
                        PrefUtils.setPrefString(SplashActivityIDS.this, "pref_session_end", "");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    /**
     * Signs the user out on the server with the same device payload used for token registration,
     * then resets local state and continues with the incoming token.
     */
    private void logout() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("AppVersionOnDevice", String.valueOf(AppInformation.getVersionCode(this)));
        jsonObject.addProperty("DeviceOSVersion", Build.VERSION.RELEASE);
        jsonObject.addProperty("DeviceTypeId", "1");
        jsonObject.addProperty("Id", PrefUtils.getPrefString(SplashActivityIDS.this, "pref_user_id", ""));
        jsonObject.addProperty("PushNotificationId", FirebaseInstanceId.getInstance().getToken());
        jsonObject.addProperty("SmartPhoneId", DeviceId.getInstance().getDeviceId());
        jsonObject.addProperty("TimeZone", TimeUtils.getTimeZone());
        jsonObject.addProperty("UserType", "Vendor");

        // The payload is built before the network check, but offline the method returns without
        // showing the dialog or sending anything.
        if (!NetworkUtils.isNetworkAvailable(SplashActivityIDS.this)) {
            Snackbar.make(splash, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }

        new ProgressDialogUtils().showDialog(mBar);

        CallServer.get().getAPIName().logout(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // The dialog is dismissed as soon as a 2xx reply arrives, before the status is
                    // checked, so a following retrieveUserNamePwd can show it again.
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        // Language id and name are read before the wipe and written back after it,
                        // so the chosen language survives logout while every other preference is
                        // cleared.
                        String lanId = PrefUtils.getPrefString(SplashActivityIDS.this, "pref_lan_id", "");
                        String lanName = PrefUtils.getPrefString(SplashActivityIDS.this, "pref_lan_name", "");

                        PrefUtils.cleanAllPreferences(SplashActivityIDS.this);

                        PrefUtils.setPrefString(SplashActivityIDS.this, "pref_lan_name", lanName);
                        PrefUtils.setPrefString(SplashActivityIDS.this, "pref_lan_id", lanId);
                        // Marks the device as logged out, so a later swipe routes to the sign-in
                        // screen.
                        PrefUtils.setPrefInt(SplashActivityIDS.this, "pref_is_sign_in", PrefKeys.KEY_LOG_OUT);

                        Snackbar.make(splash, "Logout successfully.", Snackbar.LENGTH_SHORT).show();
                        // With a token from the launch intent, the new account's credentials are
                        // fetched right away; otherwise the mail sign-up screen opens in a new
                        // task with the old task cleared.
                        if (!TextUtils.isEmpty(token))
                            retrieveUserNamePwd(token);
                        else
                            startActivity(new Intent(SplashActivityIDS.this, SignUpWithMailActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
                    Snackbar.make(splash, response.message(), Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (mBar.isShowing()) {
                    mBar.dismiss();
                }
                Snackbar.make(splash, OptionItem.serverIssueFinal, Snackbar.LENGTH_SHORT).show();
            }
        });
    }
}
