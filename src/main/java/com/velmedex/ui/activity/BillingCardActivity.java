/*
 * Collects card details from a Stripe CardInputWidget and tokenizes them when the swipe button
 * completes. onCreate binds the views, creates the BillingViewModel observers through
 * subscribeOptionVm, then subscribes generateStripeToken to the swipe button's completion stream.
 * The token path depends on the launching intent: with an "extra_fragment" extra the token goes to
 * addBillingType, and that LiveData observer reports the outcome; without the extra the token id
 * is returned at once. The progress dialog mBar is shared by the Stripe callbacks and the
 * observers, so each one dismisses it only when it is showing. A separate label request fills the
 * toolbar title and the instruction text.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseActivity;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.model.BillingCardItem;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.viewmodel.BillingViewModel;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;

import rx.functions.Action1;

/**
 * Screen where the user enters a card and swipes to submit it. On success it returns a Stripe
 * token id to the caller with RESULT_OK; opened from the card list, it saves the card instead.
 */
public class BillingCardActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call; the
     * swipe button's completion stream starts tokenization.
     */
    @BindView(R.id.swipe_button)
    SwipeButton mBtnSwipe;

    @BindView(R.id.card_input_widget)
    CardInputWidget mCardInputWidget;

    @BindView(R.id.enter_card_details)
    TextView mTxtCardDetails;

    /**
     * One dialog, created in onCreate and reused: it is shown before tokenizing and dismissed by
     * whichever callback or observer sees the outcome.
     */
    private ProgressDialog mBar;

    /**
     * Assigned in subscribeOptionVm; the token success callback needs it to be set before any
     * swipe completes.
     */
    private BillingViewModel billingViewModel;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBar = new ProgressDialogUtils().getDialog(this);
        // Must run before any bound view is touched, because mBtnSwipe and the other view fields
        // stay null until it runs.
        ButterKnife.bind(this);
        // Creates billingViewModel, registers both observers and fires the label request.
        subscribeOptionVm();
        // The toolbar is first set up without a title; the label observer sets it up again with
        // the step2 label as title.
        if (isToolbarAvailable()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }
        // Joins two OptionItem strings, lowercasing the second, and ends with a single
        // right-pointing angle quote (U+203A).
        mBtnSwipe.setText(OptionItem.swipeRightToNewFinal + " " + OptionItem.submitFinal.toLowerCase()+ " \u203A");
        // Each completed swipe emits once and starts one tokenization attempt.
        mBtnSwipe.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                generateStripeToken();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen without calling setResult, so the caller receives RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the input and connectivity before any dialog appears, then tokenizes asynchronously;
     * the result is handled only in the callbacks.
     */
    private void generateStripeToken() {
        Card card = mCardInputWidget.getCard();
        // The widget returns null when the entered details are incomplete or invalid, so no
        // request is made.
        if (card == null) {
            hideKeyBoard();
            Snackbar.make(mBtnSwipe, OptionItem.invalidCardDetailsFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        if(!NetworkUtils.isNetworkAvailable(this)){
            Snackbar.make(mBtnSwipe, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        // Shown only after both checks pass, so the early returns never leave a dialog open.
        new ProgressDialogUtils().showDialog(mBar);
        // The request is asynchronous; exactly one of onSuccess or onError then runs with a token
        // or an exception.
        new Stripe(this, "YOUR_STRIPE_PUBLISHABLE_KEY")
                .createToken(card, new TokenCallback() {
                    @Override public void onSuccess(Token token) {
                        // Dismissed before branching so neither path leaves it visible; in the
                        // save path the observer later finds it already hidden.
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        JsonObject data = new JsonObject();
                        // From the card list the card is saved for the vendor; the addBillingType()
                        // observer then closes the screen. BuyClickActivity gets the token back.
                        if (getIntent().hasExtra("extra_fragment")) {
                            // The vendor id is read from preferences and falls back to an empty
                            // string when unset.
                            data.addProperty("IDSVendorId", PrefUtils.getPrefString(BillingCardActivity.this, "pref_user_id", ""));
                            data.addProperty("Token", token.getId());
                            billingViewModel.addBillingType(data);
                            return;
                        }
                        Intent returnIntent = new Intent();
                        // Only the token id string is returned, under the key "token"; the Card
                        // object is not put in the result.
                        returnIntent.putExtra("token", token.getId());
                        BillingCardActivity.this.setResult(RESULT_OK,returnIntent);
                        BillingCardActivity.this.finish();

                    }
                    // On failure the screen stays open, so the user can correct the card and swipe
                    // again.
                    @Override public void onError(Exception error) {
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        hideKeyBoard();
                        Snackbar.make(mBtnSwipe, OptionItem.errorInCardAddFinal, Snackbar.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_billing_card;
    }

    /**
     * Must run before any swipe can complete, because the token success callback calls
     * billingViewModel.
     */
    private void subscribeOptionVm() {
        billingViewModel = ViewModelProviders.of(this).get(BillingViewModel.class);
        // Receives the outcome of saving a card; only SUCCESS and ERROR are handled, and any other
        // status is ignored.
        billingViewModel.addBillingType().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> data) {
                if (data == null) {
                    return;
                }
                switch (data.status) {
                    case SUCCESS:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        PrefUtils.setPrefString(BillingCardActivity.this, "pref_is_log_out", data.data);
                            Snackbar.make(mBtnSwipe, OptionItem.newCardFinal, Snackbar.LENGTH_SHORT).show();
                            Intent returnIntent = new Intent();
                            // Returns RESULT_OK with an empty intent, which makes the list screen
                            // reload; no token is passed back on this path.
                            BillingCardActivity.this.setResult(RESULT_OK,returnIntent);
                            BillingCardActivity.this.finish();
                        break;
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        // Shows the view model's error message and leaves the screen open.
                        Snackbar.make(mBtnSwipe, data.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        // Supplies the on-screen labels: step2 becomes the toolbar title and step1 becomes the
        // text above the card widget.
        billingViewModel.billingTypeLabel().observe(this, new Observer<Resource<BillingCardItem>>() {
            @Override
            public void onChanged(Resource<BillingCardItem> data) {
                if (data == null) {
                    return;
                }
                switch (data.status) {
                    case SUCCESS:
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            getSupportActionBar().setTitle(data.data.getStep2());
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }
                        mTxtCardDetails.setText(data.data.getStep1());
                        break;
                }
            }
        });

        // Sends the label request once per onCreate; the observer registered just above receives
        // its result.
        billingViewModel.getBillingType("");
    }

}
