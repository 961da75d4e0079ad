/*
 * Shows the pending email-verification screen for a vendor account and lets the user either resend
 * the verification mail or ask the server whether the address is now verified. onCreate sets the
 * Firebase language and fills the labels from OptionItem strings. The click handler then
 * dispatches to sendMail or verify, and each of these reads the saved email from preferences,
 * checks connectivity, shows the shared progress dialog and enqueues a Retrofit call. Callbacks
 * report through a snackbar or an alert, and a verified result starts fingerprint setup and
 * replaces the task with the next screen.
 */
package com.velmedex.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.ui.base.BaseActivity;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonObject;
import com.velmedex.interfaces.PrefKeys;
import com.velmedex.R;
import com.velmedex.apis.CallServer;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.FingerPrintUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailVerificationActivity extends BaseActivity {

    @BindView(R.id.text_email_verification)
    TextView txtEmailVerification;
    @BindView(R.id.btn_resend)
    Button btnResendEmail;
    @BindView(R.id.btn_verify)
    TextView btnVerifyEmail;


    private FirebaseAuth mAuth;
    private FirebaseUser user;
    String languageId;
    /**
     * A single progress dialog is shared by both network calls, and callbacks check isShowing
     * before dismissing it so that a path which already closed it is harmless.
     */
    private ProgressDialog mBar;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_email_verification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mBar = new ProgressDialogUtils().getDialog(this);

        languageId = PrefUtils.getPrefString(this, "pref_lan_id", "");
        mAuth = FirebaseAuth.getInstance();
        // A stored language id of "1" gives "en", while "2" or the empty default gives "es", and
        // Firebase uses this code for its localized messages.
        mAuth.setLanguageCode(languageId.equalsIgnoreCase("1")?"en":"es");
        user = mAuth.getCurrentUser();

        // The "#Email" placeholder in the template is replaced with the signed-in user's address,
        // so getCurrentUser must return a user when the screen opens.
        txtEmailVerification.setText(OptionItem.verificationEmailFinal.replace("#Email",user.getEmail()));
        btnResendEmail.setText(OptionItem.resendFinal);
        btnVerifyEmail.setText(OptionItem.verifyFinal);

    }

    /**
     * One handler serves all three bound views, and the id decides the action; back only closes
     * the screen, without a network call.
     */
    @OnClick({R.id.btn_verify,R.id.btn_resend, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_verify:

                verify();
                 break;
            case R.id.btn_resend:
                sendMail();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Asks the server to send the verification mail again, using the email, user id and language
     * id stored in preferences; a missing key is sent as an empty string.
     */
    private void sendMail(){

        JsonObject sendObj = new JsonObject();
        sendObj.addProperty("Email", PrefUtils.getPrefString(this, "pref_email", ""));
        sendObj.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        sendObj.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));

        // The offline check runs before the progress dialog is shown, so no dialog is left open
        // when there is no network.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(txtEmailVerification,
                    OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
        } else {
            new ProgressDialogUtils().showDialog(mBar);


            CallServer.get().getAPIName().SendVendorEmailVerificationMail(sendObj).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // isSuccessful covers HTTP 2xx only; the body's Status field then separates an
                    // accepted request from an application-level refusal, whose Message text is
                    // shown instead.
                    if (response.isSuccessful()) {

                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            showMessage(OptionItem.emailSentFinal);
                        } else {
                            Snackbar.make(btnResendEmail, response.body().get("Message").getAsString(), Snackbar.LENGTH_SHORT).show();
                        }
                        if (mBar.isShowing())
                            mBar.dismiss();
                    } else {
                        if (mBar.isShowing())
                            mBar.dismiss();
                        // response.message() is the HTTP reason phrase, for example "Not Found"
                        // for a 404.
                        Snackbar.make(btnResendEmail, response.message(), Snackbar.LENGTH_SHORT).show();
                    }
                }


                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (mBar.isShowing())
                        mBar.dismiss();
                    Snackbar.make(txtEmailVerification, OptionItem.serverIssueFinal, Snackbar.LENGTH_SHORT).show();
                }
            });

        }

    }



    /**
     * Asks the server whether the stored email belongs to a verified account, sending the email
     * together with the fixed user type "Vendor".
     */
    private void verify(){

        JsonObject sendObj = new JsonObject();
        sendObj.addProperty("Email", PrefUtils.getPrefString(this, "pref_email", ""));
        sendObj.addProperty("UserType", "Vendor");

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(txtEmailVerification,
                    OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
        } else {
            new ProgressDialogUtils().showDialog(mBar);


            CallServer.get().getAPIName().IsUserVerified(sendObj).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    if (response.isSuccessful()) {

                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {

                            // IsTrue carries the verification answer; when it is false the user
                            // stays here and the on-screen prompt is repeated in a dialog.
                            if(response.body().get("IsTrue").getAsBoolean()) {
                                // The callback records touch login as enabled only when the
                                // reported event is "validation", and any other event is ignored.
                                FingerPrintUtil.CallBack callBack = (event,type) ->{
                                    if(event.equalsIgnoreCase("validation")){

                                        PrefUtils.setPrefBoolean(EmailVerificationActivity.this, "pref_is_touch_id_Enabled", true);
                                    }

                                };

                                FingerPrintUtil fpUtil = new FingerPrintUtil(EmailVerificationActivity.this, callBack);
                                fpUtil.checkFingerPrintSetting(true);

                                // This preference chooses the next screen: new users go to
                                // event-type selection, while other users are marked signed in and
                                // sent to the main container.
                                if (PrefUtils.getPrefBoolean(EmailVerificationActivity.this, "pref_is_new_user", false)) {
                                    PrefUtils.setPrefBoolean(EmailVerificationActivity.this, "pref_is_new_user", true);
                                    Intent splashScreenIntent = new Intent(EmailVerificationActivity.this, ChooseTypeOfEventActivity.class);
                                    splashScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // NEW_TASK with CLEAR_TASK starts the target as the root of a
                                    // fresh task, so Back cannot return to this screen.
                                    splashScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(splashScreenIntent);
                                    if (mBar.isShowing())
                                        mBar.dismiss();
                                    finish();
                                    // Returning here skips the shared dismissal below, because the
                                    // dialog was already closed before finishing.
                                    return;
                                } else {
                                    PrefUtils.setPrefInt(EmailVerificationActivity.this, "pref_is_sign_in", PrefKeys.KEY_SIGN_IN);
                                    Intent splashScreenIntent = new Intent(EmailVerificationActivity.this, MainContainerActivity.class);
                                    splashScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    splashScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(splashScreenIntent);
                                    finish();
                                }

                            }else{
                                showMessage(txtEmailVerification.getText().toString());
                            }
                            // This dismissal serves both the not-yet-verified case and the
                            // existing-user branch, which does not close the dialog itself.
                            if (mBar.isShowing())
                                mBar.dismiss();
                        } else {
                            if (mBar.isShowing())
                                mBar.dismiss();
                            Snackbar.make(btnResendEmail, response.body().get("Message").getAsString(), Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        if (mBar.isShowing())
                            mBar.dismiss();
                        Snackbar.make(btnResendEmail, response.message(), Snackbar.LENGTH_SHORT).show();
                    }
                }


                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (mBar.isShowing())
                        mBar.dismiss();
                    Snackbar.make(txtEmailVerification, OptionItem.serverIssueFinal, Snackbar.LENGTH_SHORT).show();
                }
            });

        }

    }

    /**
     * Closes any open progress dialog first, then shows an untitled alert with a single OK button,
     * so either request can report through it.
     */
    private void showMessage(final String message) {

        if (mBar.isShowing())
            mBar.dismiss();
        new AlertDialog.Builder(this).setTitle("").setMessage(message)
                .setPositiveButton(OptionItem.okFinal, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                }).show();
    }

}
