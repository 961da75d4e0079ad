/*
 * Lets a signed-in Firebase user change their password on a screen whose labels, hints and
 * swipe-button text come from ChangePasswordViewModel. onCreate binds the views, creates the
 * shared progress dialog, reads the title extra and subscribes to the view model before it wires
 * the swipe button. A completed swipe hides the keyboard and runs updatePassword. That method
 * validates the fields, reauthenticates with the account email and the old password, and only then
 * sets the new password, reporting each outcome in a Snackbar. All three password fields mask
 * every character with an asterisk through the inner transformation method.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseActivity;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.velmedex.R;
import com.velmedex.model.OptionItem;
import com.velmedex.model.PasswordItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.viewmodel.ChangePasswordViewModel;

import rx.functions.Action1;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.txt_current_password)
    TextView txtCurrentPassword;

    @BindView(R.id.txt_new_password)
    TextView txtNewPassword;

    @BindView(R.id.txt_confirm_password)
    TextView txtConfirmPassword;

    @BindView(R.id.edt_old_password)
    EditText edtOldPassword;
    @BindView(R.id.edt_new_password)
    EditText edtNewPassword;
    @BindView(R.id.edt_confirm_password)
    EditText edtConfirmPassword;

    @BindView(R.id.swipe_button)
    SwipeButton swipebutton;


    /**
     * One dialog is created in onCreate and shown by updatePassword; every completion path checks
     * isShowing before it dismisses it.
     */
    private ProgressDialog mBar;
    private ChangePasswordViewModel changePasswordViewModel;
    /**
     * Stays null when the intent carries no extras, and is put on the action bar only after the
     * view model reports SUCCESS.
     */
    private String title;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The annotated view fields must be bound before subscribeViewModel or the swipe
        // subscription touch them.
        ButterKnife.bind(this);


        ProgressDialogUtils pBar = new ProgressDialogUtils();
        mBar = pBar.getDialog(this);

        // Without this check getString would be called on null extras; a missing "extra_title" key
        // simply leaves title null.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("extra_title");
        }

        subscribeViewModel();

        // Runs each time the swipe gesture completes: it hides the keyboard first, then starts the
        // password update.
        swipebutton.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                hideKeyBoard();
                updatePassword();
            }
        });
    }

    /**
     * Chains two Firebase tasks: reauthentication first, then updatePassword inside its completion
     * listener, so the new password is sent only after the old one has been accepted.
     */
    private void updatePassword() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        // When a check fails, isValidFields has already shown its own Snackbar, so no dialog
        // appears and no request is made.
        if (isValidFields()) {
            // A fresh ProgressDialogUtils is used only to show the dialog that was built in
            // onCreate.
            ProgressDialogUtils pBar = new ProgressDialogUtils();
            pBar.showDialog(mBar);

            // Firebase needs a recent sign-in before it changes a password, so a credential is
            // built from the account email and the typed old password.
            AuthCredential credential = EmailAuthProvider
                    .getCredential(user.getEmail(), edtOldPassword.getText().toString());

            user.reauthenticate(credential).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        // The confirm field has already been checked to equal this text in
                        // isValidFields.
                        user.updatePassword(edtNewPassword.getText().toString()).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (task.isSuccessful()) {
                                    if (mBar.isShowing())
                                        mBar.dismiss();

                                    // The fields are cleared only on success, so a failed attempt
                                    // keeps what the user typed.
                                    edtOldPassword.setText("");
                                    edtConfirmPassword.setText("");
                                    edtNewPassword.setText("");

                                    Snackbar.make(edtConfirmPassword, OptionItem.passwordUpdatedFinal, Snackbar.LENGTH_SHORT).show();

                                } else {

                                    // The exception message is compared, ignoring case, with
                                    // OptionItem.passwordInvalidFinal to choose the
                                    // invalid-password message; both branches dismiss the dialog.
                                    if (task.getException().getMessage().equalsIgnoreCase(OptionItem.passwordInvalidFinal)) {
                                        if (mBar.isShowing())
                                            mBar.dismiss();
                                        Snackbar.make(edtConfirmPassword, OptionItem.passwordInvalidFinal, Snackbar.LENGTH_SHORT).show();

                                    } else {
                                        if (mBar.isShowing())
                                            mBar.dismiss();
                                    }

                                    // This runs after either branch above, so on an
                                    // invalid-password failure it follows the message shown there.
                                    Snackbar.make(edtConfirmPassword, OptionItem.passwordUpdateErrorFinal, Snackbar.LENGTH_SHORT).show();


                                }
                            }
                        });
                    } else {
                        // Any reauthentication failure is reported as an incorrect password, and
                        // the password is left unchanged.
                        if (mBar.isShowing())
                            mBar.dismiss();
                        Snackbar.make(edtConfirmPassword, OptionItem.incorrectPasswordFinal, Snackbar.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Attaches the observer first and then asks the view model to load. LOADING and ERROR are
     * ignored, so the screen keeps its layout defaults until SUCCESS arrives.
     */
    private void subscribeViewModel() {
        changePasswordViewModel = ViewModelProviders.of(this).get(ChangePasswordViewModel.class);
        changePasswordViewModel.data().observe(this, new Observer<Resource<PasswordItem>>() {
            @Override
            public void onChanged(Resource<PasswordItem> passwordItemResource) {
                // A null resource is skipped so that status and data are never read from it.
                if (passwordItemResource == null) return;

                switch (passwordItemResource.status) {
                    case LOADING:
                        break;
                    case ERROR:
                        break;
                    case SUCCESS:
                        txtCurrentPassword.setText(passwordItemResource.data.getStep1());
                        txtNewPassword.setText(passwordItemResource.data.getStep2());
                        txtConfirmPassword.setText(passwordItemResource.data.getStep3());

                        // For example, if getStep4 returns "Password", the button reads
                        // swipeRightToNewFinal followed by " password ›".
                        swipebutton.setText(OptionItem.swipeRightToNewFinal + " " + passwordItemResource.data.getStep4().toLowerCase() + " ›");

                        //set hints

                        edtOldPassword.setHint(passwordItemResource.data.getStep5());
                        // All three fields share the step5 hint text.
                        edtConfirmPassword.setHint(passwordItemResource.data.getStep5());
                        edtNewPassword.setHint(passwordItemResource.data.getStep5());


                        // Each field gets its own instance, which replaces the default dot masking
                        // with asterisks.
                        edtNewPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());
                        edtOldPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());
                        edtConfirmPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());



                        // The toolbar is set up here rather than in onCreate, so the title and
                        // back arrow appear only after a successful load.
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            getSupportActionBar().setTitle(title);
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }


                        break;
                }
            }
        });

        changePasswordViewModel.getData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow closes the screen, and the item is still passed on to super, whose return
        // value is used.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks run in a fixed order: old, new and confirm must each be non-empty, then new must
     * equal confirm. The first failure shows one Snackbar and returns false. The match is exact
     * and case-sensitive, so "abc" and "ABC" fail; a field holding only a space counts as
     * non-empty.
     */
    private boolean isValidFields() {
        if (TextUtils.isEmpty(edtOldPassword.getText().toString())) {
            Snackbar.make(edtOldPassword, OptionItem.enterPasswordFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edtNewPassword.getText().toString())) {

            Snackbar.make(edtNewPassword, OptionItem.enterPasswordFinal, Snackbar.LENGTH_SHORT).show();
            return false;

        }
        if (TextUtils.isEmpty(edtConfirmPassword.getText().toString())) {

            Snackbar.make(edtConfirmPassword, OptionItem.enterConfirmPasswordFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        }
        if (!edtNewPassword.getText().toString().equals(edtConfirmPassword.getText().toString())) {

            Snackbar.make(edtConfirmPassword, OptionItem.passwordConfirmPasswordNotMatchFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Replaces the platform's password masking so that every character is drawn as '*'.
     */
    public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordCharSequence(source);
        }

        /**
         * Wraps the real text: length and subSequence pass through to the source, so the sizes and
         * ranges match what was typed, while charAt masks every position.
         */
        private class PasswordCharSequence implements CharSequence {
            private CharSequence mSource;

            public PasswordCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }

            @Override
            public int length() {
                return mSource.length(); // Return default
            }

            @Override
            public CharSequence subSequence(int i, int i1) {
                return mSource.subSequence(i, i1); // Return default
            }

            @Override
            public char charAt(int i) {
                return '*'; // Every character is shown as an asterisk
            }
        }
    }
}
