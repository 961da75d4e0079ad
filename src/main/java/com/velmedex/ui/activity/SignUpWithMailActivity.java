/*
 * Registers a vendor account by email and password. The screen loads its localized texts from a
 * view model, then checks the terms checkbox and the form. It creates the account with Firebase
 * Auth and registers the new Firebase user with the backend through SignInVendor. The backend
 * reply is stored in preferences and chooses the next screen: an unverified account gets a
 * verification-mail request and the email verification screen, and a verified one goes to
 * event-type selection or the main container. When Firebase reports a collision, the address's
 * existing sign-in methods choose the alert text.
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
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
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
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bound fields are filled by SignUpWithMailActivity_ViewBinding, so they stay null until
 * ButterKnife.bind runs in onCreate.
 */
public class SignUpWithMailActivity extends BaseActivity {

  @BindView(R.id.text_view_Sign_up)
  TextView txtSignUp;
  @BindView(R.id.edt_email)
  EditText edtEmail;
  @BindView(R.id.edt_pwd)
  EditText edtPassword;
  @BindView(R.id.edt_confirm_password)
  EditText edtConfirmPassword;
  @BindView(R.id.btn_Signup)
  Button btnSubmit;
  @BindView(R.id.txt_log_in)
  TextView txtLogIn;
  @BindView(R.id.rootView)
  RelativeLayout rootView;
  @BindView(R.id.txtCheckBox)
  TextView txtCheckBox;
  @BindView(R.id.chkTerm)
  CheckBox chkTerm;

  /**
   * Progress dialog shared by the whole sign-up flow; onClick shows it before account creation,
   * and signIn, showMessage or the server callbacks dismiss it.
   */
  private ProgressDialog mBar;
  private FirebaseAuth auth;
  private SignUpViewModel signUpModel;
  String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
  String languageId;

  @Override
  protected int getResourceLayout() {
    return R.layout.activity_email_signup;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding must happen before subscribeSignUpVm, because the observer writes into the bound
    // views.
    ButterKnife.bind(this);
    mBar = new ProgressDialogUtils().getDialog(this);
    languageId = PrefUtils.getPrefString(SignUpWithMailActivity.this, "pref_lan_id", "");
    auth = FirebaseAuth.getInstance();

    // A stored id of "1" gives English Firebase Auth messages; any other value, including the
    // empty default, gives Spanish.
    auth.setLanguageCode(languageId.equalsIgnoreCase("1") ? "en" : "es");

    // The view model is scoped to this activity; the observer is attached before the load is
    // requested so the loaded texts reach the views.
    signUpModel = ViewModelProviders.of(this).get(SignUpViewModel.class);
    subscribeSignUpVm();
  }

  private void subscribeSignUpVm() {

    // Only a SUCCESS result touches the screen; null and other statuses leave the layout's own
    // texts in place.
    signUpModel.getEmailSignUpData().observe(this, data -> {
      if (data == null) return;
      switch (data.status) {
        case SUCCESS:
          // Steps 1 to 9 map in order to the title, the three field hints, the button, the log-in
          // prompt with its highlighted link word, and the terms sentence with its link text.
          Config.setHtmlText(txtSignUp, data.data.getStep1());
          Config.setHtmlTextHint(edtEmail, data.data.getStep2());
          Config.setHtmlTextHint(edtPassword, data.data.getStep3());
          Config.setHtmlTextHint(edtConfirmPassword, data.data.getStep4());
          btnSubmit.setText(data.data.getStep5());
          Config.setHtmlText(txtLogIn, data.data.getStep6()
              + "<U> <b><font color='#B4DB4E'>"
              + data.data.getStep7()
              + "</font></b> </U>");

          // The terms document address gets the stored language id and ".pdf" appended, so each
          // language opens its own file.
          txtCheckBox.setText(Html.fromHtml(data.data.getStep8()
                  + "<a href=https://www.terms.example/Services/VendorTerms"
                  + PrefUtils.getPrefString(SignUpWithMailActivity.this, "pref_lan_id", "") + ".pdf>"
                  + data.data.getStep9() + "</a>"));
          // Without LinkMovementMethod the anchor would render, but tapping it would not open the
          // link.
          txtCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
          break;
      }
    });

    // Starts the load whose result the observer above handles.
    signUpModel.getEmailSignUp();
  }

  /**
   * Handles the three clicks wired by the view binding. Sign-up requires, in order, the ticked
   * terms checkbox, valid fields and a network connection before the progress dialog is shown.
   */
  @OnClick({ R.id.txt_log_in, R.id.btn_Signup, R.id.backPress }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.backPress:
        finish();
        break;
      case R.id.txt_log_in:
        // Switching to sign-in replaces this screen rather than stacking on top of it.
        startActivity(new Intent(this, SignInActivity.class));
        finish();
        break;
      case R.id.btn_Signup:
        hideKeyBoard();
        if (chkTerm.isChecked()) {
          if (isValidField()) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
              Snackbar.make(txtLogIn, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
              return;
            }
            // The dialog stays up until signIn, showMessage or a server callback dismisses it.
            new ProgressDialogUtils().showDialog(mBar);
            signUpMail();
          }
        } else {
          Snackbar.make(txtCheckBox, OptionItem.validateTermFinal, Snackbar.LENGTH_SHORT).show();
        }
        break;
    }
  }

  /**
   * Creates the Firebase account from the raw field text. On success, the now-current user and the
   * typed password go to signIn. A collision with a non-empty email goes to getProvider, and any
   * other failure shows an alert.
   */
  private void signUpMail() {

    auth.createUserWithEmailAndPassword(edtEmail.getText().toString(),
        edtPassword.getText().toString()).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
      @Override public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
          signIn(auth.getCurrentUser(), edtPassword.getText().toString());
        } else {
          // With a non-empty email, a collision is explained by the address's existing sign-in
          // methods; otherwise the exception message is matched against the known texts.
          if (task.getException() instanceof FirebaseAuthUserCollisionException) {
            if (!TextUtils.isEmpty(edtEmail.getText().toString())) {
              getProvider(edtEmail.getText().toString());
            } else {
              String errorMessage;
              // An unrecognised message falls back to the invalid-password text, so the alert
              // never shows the raw exception text.
              if (task.getException().getMessage().equalsIgnoreCase(OptionItem.emailAlreadyInUseFinal)) {
                errorMessage = OptionItem.emailAlreadyInUseFinal;
              } else if (task.getException().getMessage().equalsIgnoreCase(OptionItem.passwordInvalidFinal)) {
                errorMessage = OptionItem.passwordInvalidFinal;
              } else {
                errorMessage = OptionItem.passwordInvalidFinal;
              }
              showMessage(errorMessage);
            }
          }else{
            String errorMessage;
            // Same matching as the collision fallback: any message other than the known in-use
            // text ends as the invalid-password text.
            if (task.getException().getMessage().equalsIgnoreCase(OptionItem.emailAlreadyInUseFinal)) {
              errorMessage = OptionItem.emailAlreadyInUseFinal;
            } else if (task.getException().getMessage().equalsIgnoreCase(OptionItem.passwordInvalidFinal)) {
              errorMessage = OptionItem.passwordInvalidFinal;
            } else {
              errorMessage = OptionItem.passwordInvalidFinal;
            }
            showMessage(errorMessage);
          }
        }
      }
    });
  }

  private void getProvider() {
    Task<SignInMethodQueryResult> task =
        auth.fetchSignInMethodsForEmail("user@mail.example");
    SignInMethodQueryResult res = task.getResult();
    List<String> emailIds = res.getSignInMethods();

    Log.e("","" + emailIds );
  }

  private boolean validEmail(String mail) {
    return Patterns.EMAIL_ADDRESS.matcher(mail).matches();
  }

  /**
   * Checks in a fixed order and reports only the first failure in a snackbar: empty email,
   * malformed email, empty password, empty confirmation, then mismatch. Returns true only when all
   * checks pass. The passwords are compared exactly, so "abc" and "abc " differ.
   */
  private boolean isValidField() {
    boolean isValid = false;
    if (!TextUtils.isEmpty(edtEmail.getText().toString())) {
      if (validEmail(edtEmail.getText().toString())) {
        if (!TextUtils.isEmpty(edtPassword.getText().toString())) {
          if (!TextUtils.isEmpty(edtConfirmPassword.getText().toString())) {
            if (edtPassword.getText().toString().contentEquals(edtConfirmPassword.getText().toString())) {
              isValid = true;
            } else {
              Snackbar.make(rootView, OptionItem.passwordConfirmPasswordNotMatchFinal, Snackbar.LENGTH_SHORT).show();
            }
          } else {
            Snackbar.make(rootView, OptionItem.enterConfirmPasswordFinal, Snackbar.LENGTH_SHORT).show();
          }
        } else {
          Snackbar.make(rootView, OptionItem.enterPasswordFinal, Snackbar.LENGTH_SHORT).show();
        }
      } else {
        Snackbar.make(rootView, OptionItem.enterValidEmailFinal, Snackbar.LENGTH_SHORT).show();
      }
    } else {
      Snackbar.make(rootView, OptionItem.enterEmailFinal, Snackbar.LENGTH_SHORT).show();
    }
    return isValid;
  }

  /**
   * The toolbar home item closes the screen, and the superclass still receives the event.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Registers the Firebase user with the backend. It sends device, push, time zone, vendor and
   * language details along with the password, and the reply decides the stored session state and
   * the next screen.
   */
  private void signIn(FirebaseUser user, String password) {

    if (!NetworkUtils.isNetworkAvailable(SignUpWithMailActivity.this)) {
      Snackbar.make(txtLogIn, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
      if (mBar.isShowing()) mBar.dismiss();
      return;
    }

    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("AppVersionOnDevice", String.valueOf(AppInformation.getVersionCode(SignUpWithMailActivity.this)));
    jsonObject.addProperty("DeviceOSVersion", Build.VERSION.RELEASE);
    jsonObject.addProperty("DeviceTypeId", "1");
    jsonObject.addProperty("Email", user.getEmail());
    // Social ids are sent empty because this account was created with email and password.
    jsonObject.addProperty("FacebookId", "");
    jsonObject.addProperty("FireBaseId", user.getUid());
    jsonObject.addProperty("GoogleId", "");
    jsonObject.addProperty("PushNotificationId", FirebaseInstanceId.getInstance().getToken());
    jsonObject.addProperty("Pwd", password);
    jsonObject.addProperty("DeviceName", Build.MODEL);
    jsonObject.addProperty("SmartPhoneId", DeviceId.getInstance().getDeviceId());
    jsonObject.addProperty("TimeZone", TimeUtils.getTimeZone());
    // "0" is sent when no vendor or language id has been stored yet.
    jsonObject.addProperty("VendorId", PrefUtils.getPrefString(this, "pref_user_id", "0"));
    jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", "0"));

    // A missing push token is recorded in preferences as the value 1.
    if (TextUtils.isEmpty(FirebaseInstanceId.getInstance().getToken())) {
      PrefUtils.setPrefInt(this, "pref_fcm_token", 1);
    }

    CallServer.get().getAPIName().SignInVendor(jsonObject).enqueue(new Callback<InitialiseVendor>() {
      @Override public void onResponse(Call<InitialiseVendor> call, Response<InitialiseVendor> response) {
        if (response.isSuccessful()) {
          // Only a body status of "Success" counts; an HTTP success with any other status shows
          // the server's message instead.
          if ("Success".equalsIgnoreCase(response.body().getStatus())) {
            if (mBar.isShowing()) mBar.dismiss();
            // The returned vendor id replaces the stored one; sendMail reads it back from
            // preferences, so it sends this account's id.
            PrefUtils.setPrefString(SignUpWithMailActivity.this, "pref_user_id",
                response.body().getVendorId());
            PrefUtils.setPrefString(SignUpWithMailActivity.this, "pref_stripe_Account_id",
                response.body().getStripeAccountId());
            PrefUtils.setPrefString(SignUpWithMailActivity.this, "pref_email", user.getEmail());
            PrefUtils.setPrefString(SignUpWithMailActivity.this, "pref_session_start",
                TimeUtils.formatDateTime("MM/dd/yyyy hh:mm:ss a", new Date().getTime()));
            PrefUtils.setPrefString(SignUpWithMailActivity.this, "pref_is_log_out", response.body().getStripeVendorId());
            PrefUtils.setPrefBoolean(SignUpWithMailActivity.this, "pref_is_approved", response.body().isApproved());
            PrefUtils.setPrefBoolean(SignUpWithMailActivity.this, "pref_is_profile_submiited", response.body().isProfileSubmitted());
            // The server's language wins when it differs from the stored one, and updateLanguage
            // stores it only if Language.json lists that id.
            if (!PrefUtils.getPrefString(SignUpWithMailActivity.this, "pref_lan_id", "").equalsIgnoreCase(response.body().getLanguageId())) {
              updateLanguage(response.body().getLanguageId());
            }
            // A verified account goes straight in. Fingerprint setup runs, and a "validation"
            // callback enables touch id.
            if (response.body().isVerified()) {
              new FingerPrintUtil(SignUpWithMailActivity.this, (tag, response1) -> {
                if (tag.equalsIgnoreCase("validation")) {
                  PrefUtils.setPrefBoolean(SignUpWithMailActivity.this, "pref_is_touch_id_Enabled", true);
                }
              }).checkFingerPrintSetting(true);
              // New users, or users whose initial data was not received, go to event-type
              // selection first; the others are marked signed in and open the main container.
              if (response.body().isNewUser() || !response.body().isInitialDataReceived()) {
                PrefUtils.setPrefBoolean(SignUpWithMailActivity.this, "pref_is_new_user", true);
                Intent homeIntent = new Intent(SignUpWithMailActivity.this, ChooseTypeOfEventActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                finish();
                return;
              } else {
                PrefUtils.setPrefInt(SignUpWithMailActivity.this, "pref_is_sign_in", PrefKeys.KEY_SIGN_IN);
                Intent homeIntent = new Intent(SignUpWithMailActivity.this, MainContainerActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setFlags replaces the CLEAR_TOP flag added above, so the intent carries only
                // CLEAR_TASK and NEW_TASK and starts the container on a cleared back stack.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
                finish();
              }
            } else {
              auth.getCurrentUser();
              // sendMail reads the email and vendor id from preferences written just above, so it
              // must stay after those writes.
              sendMail();
              if (response.body().isNewUser() || !response.body().isInitialDataReceived()) {
                PrefUtils.setPrefBoolean(SignUpWithMailActivity.this, "pref_is_new_user", true);
              }
              startActivity(new Intent(SignUpWithMailActivity.this, EmailVerificationActivity.class));
            }
            // Closes this screen after the unverified path; the verified path has already called
            // finish.
            finish();
          } else {
            if (mBar.isShowing()) mBar.dismiss();
            Snackbar.make(rootView, response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
          }
        } else {
          // An HTTP error shows the response's status message.
          if (mBar.isShowing()) mBar.dismiss();
          Snackbar.make(rootView, response.message(), Snackbar.LENGTH_SHORT).show();
        }
      }

      // Network or parsing failures show the throwable's message.
      @Override public void onFailure(Call<InitialiseVendor> call, Throwable t) {
        if (mBar.isShowing()) mBar.dismiss();
        Snackbar.make(rootView, t.getMessage(), Snackbar.LENGTH_SHORT).show();
      }
    });
  }

  private void updateLanguage(String id) {

    try {
      InputStream is = getAssets().open("Language.json");

      int size = is.available();

      byte[] buffer = new byte[size];

      is.read(buffer);

      is.close();

      JsonObject jsonObject = Config.getParseJsonObjectFromString(new String(buffer, "UTF-8"));
      Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
          .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
          .create();

      ChooseLanguage chooseLanguageBean = gson.fromJson(jsonObject, ChooseLanguage.class);

      for (int i = 0; i < chooseLanguageBean.getArrLanguage().size(); i++) {
        // Language ids are matched ignoring case.
        if (id.equalsIgnoreCase(chooseLanguageBean.getArrLanguage().get(i).getLanguageId())) {
          PrefUtils.setPrefString(this, "pref_lan_id", id);
          PrefUtils.setPrefString(this, "pref_lan_name",
              chooseLanguageBean.getArrLanguage().get(i).getLanguage());
        }
      }
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Chooses the collision alert from the first sign-in method reported for the address. A method
   * containing "facebook" or "google" gets the matching text, and anything else or an empty list
   * gets the email text, each with "#Email" replaced by the address. A failed lookup shows the
   * generic in-use message.
   */
  private void getProvider(String mailId) {
    auth.fetchSignInMethodsForEmail(mailId).addOnCompleteListener(this,
        new OnCompleteListener<SignInMethodQueryResult>() {
          @Override public void onComplete(Task<SignInMethodQueryResult> task) {
            if (task.isSuccessful()) {
              List<String> emailIds = task.getResult().getSignInMethods();
              if (emailIds != null && !emailIds.isEmpty()) {
                if (emailIds.get(0).contains("facebook")) {
                  showMessage(OptionItem.alreadyExistFbFinal.replace("#Email", mailId));
                } else if (emailIds.get(0).contains("google")) {
                  showMessage(OptionItem.alreadyExistGpFinal.replace("#Email", mailId));
                } else {
                  showMessage(OptionItem.alreadyExitEmailFinal.replace("#Email", mailId));
                }
              } else {
                showMessage(OptionItem.alreadyExitEmailFinal.replace("#Email", mailId));
              }
            } else {
              showMessage(OptionItem.emailAlreadyInUseFinal);
            }
          }
        });
  }

  private void showMessage(String message) {
    // Dismisses the progress dialog first so the alert is not left behind it; the alert has an
    // empty title and a single OK button.
    if (mBar.isShowing()) mBar.dismiss();
    new AlertDialog.Builder(this).setTitle("")
        .setMessage(message)
        .setPositiveButton(OptionItem.okFinal, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            dialog.dismiss();
          }
        })
        .show();
  }

  /**
   * Asks the backend to send the verification mail, using the email, vendor id and language from
   * preferences. When offline it shows the network snackbar and sends nothing.
   */
  private void sendMail() {

    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("Email", PrefUtils.getPrefString(this, "pref_email", ""));
    jsonObject.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
    jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));

    if (!NetworkUtils.isNetworkAvailable(this)) {
      Snackbar.make(txtCheckBox, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
      return;
    }
    CallServer.get().getAPIName().SendVendorEmailVerificationMail(jsonObject).enqueue(new Callback<JsonObject>() {
      @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {

          if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {

          }
        }
      }

      @Override public void onFailure(Call<JsonObject> call, Throwable t) {
        // A failed call shows the server-issue message; a successful one changes nothing on
        // screen.
        Snackbar.make(txtCheckBox, OptionItem.serverIssueFinal, Snackbar.LENGTH_SHORT).show();
      }
    });
  }
}
