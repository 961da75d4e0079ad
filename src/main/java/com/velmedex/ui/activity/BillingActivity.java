/*
 * Lets a vendor link a payment account, showing either a linked-account notice or an email form
 * depending on whether "pref_stripe_Account_id" holds a value. onCreate registers three observers:
 * screen text, account creation and account update. It also wires the swipe button to validate the
 * email and request creation. When creation reports that the email already has an account, a web
 * screen is started for result with request code 101. Its returned id goes through
 * updateStripeAccount, and on success that id is stored in preferences. Both account success paths
 * re-run the visibility check, so the form hides once an id is saved.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseActivity;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.viewmodel.BillingViewModel;

public class BillingActivity extends BaseActivity {

    @BindView(R.id.container)
    LinearLayout layoutContainer;
    @BindView(R.id.txt_stripe)
    TextView txtStripe;
    @BindView(R.id.txt_email)
    TextView txtEmail;
    @BindView(R.id.edt_email)
    EditText edtMail;
    @BindView(R.id.txt_add_account_help)
    TextView txtAddAccountHelp;
    @BindView(R.id.swipe_button)
    SwipeButton swipeButtonAdd;
    @BindView(R.id.txt_add_account)
    TextView txtAddAccount;
    private BillingViewModel billingViewModel;
    private ProgressDialog mBar;
    /**
     * Id returned by the web screen, held from the update request until its success callback saves
     * it.
     */
    private String stripeID;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_billing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


        subscribeViewModel();
        mBar = new ProgressDialogUtils().getDialog(this);
        // An empty or unset preference means no linked account: the notice is hidden and the form
        // is shown.
        if (TextUtils.isEmpty(PrefUtils.getPrefString(this, "pref_stripe_Account_id", ""))) {

            txtStripe.setVisibility(View.GONE);
            layoutContainer.setVisibility(View.VISIBLE);
        } else {

            txtStripe.setVisibility(View.VISIBLE);
            layoutContainer.setVisibility(View.GONE);
        }

        swipeButtonAdd.getCompleteObservable().subscribe(aVoid -> {

            hideKeyBoard();


            hideKeyBoard();
            // A validation failure shows its own snackbar and shows no progress; on valid input
            // the dialog appears before the network check, which dismisses it again when offline.
            if (isValidFields(edtMail.getText().toString())) {

                new ProgressDialogUtils().showDialog(mBar);

                addStripeAccount(edtMail.getText().toString());
            }
        });


    }

    private void subscribeViewModel() {

        // Creates the ViewModel, so this must run before any other use of billingViewModel;
        // onCreate calls it first.
        billingViewModel = ViewModelProviders.of(this).get(BillingViewModel.class);
        billingViewModel.data().observe(this, response -> {
            if (response == null) {

                return;
            }
            switch (response.status) {
                case SUCCESS:

                    if (isToolbarAvailable()) {


                        setSupportActionBar(getToolbar());


                        getSupportActionBar().setTitle(response.data.getTitle());


                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);


                    }

                    txtStripe.setText(response.data.getStep4()
                            .replace("#EmailId", PrefUtils.getPrefString(this, "pref_email", "")));

                    // The email field shows only when no email is stored. Otherwise it is hidden
                    // but filled with the stored address, so the swipe validates that address.
                    if (TextUtils.isEmpty(PrefUtils.getPrefString(this, "pref_email", ""))) {
                        txtEmail.setVisibility(View.VISIBLE);
                        edtMail.setVisibility(View.VISIBLE);
                    } else {
                        txtEmail.setVisibility(View.GONE);
                        edtMail.setVisibility(View.GONE);
                        edtMail.setText(PrefUtils.getPrefString(this, "pref_email", ""));
                    }


                    txtEmail.setText(response.data.getStep2());
                    txtAddAccountHelp.setText(response.data.getStep11());
                    edtMail.setHint(response.data.getStep3());

                    // Newlines are removed from step1 so that the heading stays on one line.
                    String title = response.data.getStep1().replace("\n", "");
                    txtAddAccount.setText(title);

                    swipeButtonAdd.setText(OptionItem.swipeRightToNewFinal + " " + response.data.getStep10().toLowerCase() + " ›");
                    break;
            }
        });

        billingViewModel.getData("");

        billingViewModel.createStripeAccount().observe(this, createEventResponse -> {
            // A null response still dismisses the progress dialog so that it doesn't stay on
            // screen.
            if (createEventResponse == null) {

                if (mBar.isShowing()) {
                    mBar.dismiss();
                }
                return;
            }
            switch (createEventResponse.status) {
                case SUCCESS:
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }

                    Snackbar.make(txtAddAccount, OptionItem.stripAccountCreatedFinal, Snackbar.LENGTH_SHORT)
                            .show();

                    // response.data is taken as the new account id, and visibility is then worked
                    // out from the preference, so an empty id keeps the form visible.
                    PrefUtils.setPrefString(this, "pref_stripe_Account_id", createEventResponse.data);
                    if (TextUtils.isEmpty(PrefUtils.getPrefString(this, "pref_stripe_Account_id", ""))) {

                        txtStripe.setVisibility(View.GONE);
                        layoutContainer.setVisibility(View.VISIBLE);
                    } else {

                        txtStripe.setVisibility(View.VISIBLE);
                        layoutContainer.setVisibility(View.GONE);
                    }

                    break;
                case ERROR:
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }

                    // An existing Stripe account has to be connected through the OAuth web flow
                    if (createEventResponse.message.equalsIgnoreCase("Stripe : An account with this email already exists.")) {

                        // The result comes back in onActivityResult under request code 101. The
                        // message must match that wording exactly apart from case; any other error
                        // only shows the message.
                        Intent stripeIntent = new Intent(this, FragmentSwitchActivity.class);
                        stripeIntent.putExtra("extra_fragment", "Web");
                        stripeIntent.putExtra("extra_from_link", "https://connect.stripe.com/oauth/authorize?response_type=code&client_id=YOUR_STRIPE_CLIENT_ID&scope=read_write");
                        stripeIntent.putExtra("extra_title", "");
                        startActivityForResult(stripeIntent, 101);

                    } else {
                        Snackbar.make(txtAddAccount, createEventResponse.message, Snackbar.LENGTH_SHORT).show();
                    }


                    break;
            }
        });


        // Update stream: it mirrors the creation stream, but on success it saves stripeID rather
        // than response data.
        billingViewModel.updateStripeAccount().observe(this, updateEventResponse -> {
            if (updateEventResponse == null) {
                if (mBar.isShowing()) {
                    mBar.dismiss();
                }
                return;
            }
            switch (updateEventResponse.status) {
                case SUCCESS:
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }

                    PrefUtils.setPrefString(this, "pref_stripe_Account_id", stripeID);
                    if (TextUtils.isEmpty(PrefUtils.getPrefString(this, "pref_stripe_Account_id", ""))) {

                        txtStripe.setVisibility(View.GONE);
                        layoutContainer.setVisibility(View.VISIBLE);
                    } else {

                        txtStripe.setVisibility(View.VISIBLE);
                        layoutContainer.setVisibility(View.GONE);
                    }

                    break;
                case ERROR:
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }

                    // The same already-exists test as for creation, so an update error can start
                    // the web screen again.
                    if (updateEventResponse.message.equalsIgnoreCase("Stripe : An account with this email already exists.")) {

                        Intent stripeIntent = new Intent(this, FragmentSwitchActivity.class);
                        stripeIntent.putExtra("extra_fragment", "Web");
                        stripeIntent.putExtra("extra_from_link", "https://connect.stripe.com/oauth/authorize?response_type=code&client_id=YOUR_STRIPE_CLIENT_ID&scope=read_write");
                        stripeIntent.putExtra("extra_title", "");
                        startActivityForResult(stripeIntent, 101);

                    } else {
                        Snackbar.make(txtAddAccount, updateEventResponse.message, Snackbar.LENGTH_SHORT).show();
                    }


                    break;
            }
        });

    }

    /**
     * s is the email. The body has a fixed Country of "US", the Email, and IDSVendorId from
     * "pref_user_id". When offline it shows a snackbar and dismisses the dialog the swipe handler
     * showed.
     */
    private void addStripeAccount(String s) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(txtAddAccount, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();

            if (mBar.isShowing()) {
                mBar.dismiss();
            }
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Country", "US");
        jsonObject.addProperty("Email", s);
        jsonObject.addProperty("IDSVendorId", PrefUtils.getPrefString(this, "pref_user_id", ""));


        billingViewModel.createStripeAccount(jsonObject);


    }

    /**
     * Emptiness is checked before the pattern so that each failure gets its own message; the
     * method returns true only when both checks pass.
     */
    private boolean isValidFields(String name) {


        if (TextUtils.isEmpty(name)) {

            Snackbar.make(edtMail, OptionItem.enterEmailFinal, Snackbar.LENGTH_SHORT).show();

            return false;
        } else if (!validEmail(name)) {

            Snackbar.make(edtMail, OptionItem.enterValidEmailFinal, Snackbar.LENGTH_SHORT).show();

            return false;

        }
        return true;
    }

    private boolean validEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {


            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 101 with RESULT_OK is handled; a missing "extra_vendor_Id" key yields an
        // empty string.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            updateStripeAccount(data.getExtras().getString("extra_vendor_Id", ""));
        }
    }

    /**
     * Sends StripeVendorId and IDSVendorId. stripeID is set only after the network check passes,
     * so an offline attempt leaves the earlier value in place.
     */
    private void updateStripeAccount(String vendorId) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(txtAddAccount, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();

            if (mBar.isShowing()) {
                mBar.dismiss();
            }
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        stripeID = vendorId;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("StripeVendorId", vendorId);
        jsonObject.addProperty("IDSVendorId", PrefUtils.getPrefString(this, "pref_user_id", ""));


        billingViewModel.updateStripeAccount(jsonObject);

    }
}
