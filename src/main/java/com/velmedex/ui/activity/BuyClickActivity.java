/*
 * Lets a vendor buy a number of clicks for an amount, valid until a chosen end date. Labels and a
 * price-message template arrive through BuyClicksViewModel, and the template's #CHARGE, #AMOUNT
 * and #DAY placeholders are filled when the user finishes the click count or picks a date. Swiping
 * submit validates the fields and then opens BillingCardActivity. The token it returns drives
 * callService, which posts the purchase. A successful purchase returns RESULT_OK to the calling
 * screen, with the response text under "extra_title".
 */
package com.velmedex.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.ui.base.BaseActivity;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.base.utils.TimeUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.model.BuyClicksItem;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.viewmodel.BuyClicksViewModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class BuyClickActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.last_amount)
    TextView txtAmount;
    @BindView(R.id.edt_amount)
    EditText edt_amount;
    @BindView(R.id.end_date_label)
    TextView endDateLabel;
    @BindView(R.id.date)
    EditText txtDate;
    @BindView(R.id.txt_no_of_click)
    TextView txtNoOfClick;
    @BindView(R.id.click_amount)
    TextView txtNoOfClickAmount;
    @BindView(R.id.edt_no_of_click)
    EditText edtNoOfClick;
    @BindView(R.id.btn_submit)
    SwipeButton btnSubmit;
    @BindView(R.id.note)
    TextView txtNote;
    private BuyClicksViewModel buyClicksViewModel;
    private ProgressDialog mBar;
    /**
     * Toolbar title from the "extra_title" extra; it stays null when the intent has no extras.
     */
    private String title;
    /**
     * Price-message template from the label response. It is null until labels load, which is why
     * every use checks it first.
     */
    private String clickAmount;
    /**
     * Always two decimals, e.g. 0.25 gives "0.25" and 3.3333 gives "3.33".
     */
    DecimalFormat precision = new DecimalFormat("0.00");

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_buy_click;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The view model is created inside subscribeViewModel, so this call must come before
        // anything that uses buyClicksViewModel.
        subscribeViewModel();
        mBar = new ProgressDialogUtils().getDialog(this);
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("extra_title");
        }
        edt_amount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_NEXT) {

                }

                // Returning false leaves the editor action to its default handling.
                return false;
            }
        });
        edtNoOfClick.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs on Enter or the Done action; any other action leaves the message unchanged.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (clickAmount != null && !TextUtils.isEmpty(edt_amount.getText().toString()) && !TextUtils.isEmpty(edtNoOfClick.getText().toString())) {
                        txtNoOfClickAmount.setVisibility(View.VISIBLE);
                        // The per-click rate is amount divided by clicks, e.g. 50 / 200 = 0.25,
                        // shown as "$0.25". Here the raw float is used, so 10 / 3 shows all its
                        // digits, unlike the two-decimal form in onDateSet.
                        float amount = Float.valueOf(edt_amount.getText().toString()) / Float.valueOf(edtNoOfClick.getText().toString());
                        txtNoOfClickAmount.setText(clickAmount.replace("#CHARGE", "$" + String.valueOf(amount)));
                    } else {
                        // The message is hidden while the template or either field is missing.
                        txtNoOfClickAmount.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });
        btnSubmit.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                hideKeyBoard();
                // Billing opens only after validation passes; the purchase itself is sent later,
                // from onActivityResult.
                if (isValidField()) {
                    startActivityForResult(new Intent(BuyClickActivity.this, BillingCardActivity.class), 101);
                }
            }
        });
    }

    /**
     * Builds the purchase request from the current fields and the billing token, then sends it
     * through the view model. Rate is recomputed from the fields and formatted to two decimals,
     * while ClicksCount and Amount are sent as the typed text.
     */
    private void callService(String token) {
        float amount = Float.valueOf(edt_amount.getText().toString()) / Float.valueOf(edtNoOfClick.getText().toString());
        JsonObject object = new JsonObject();
        object.addProperty("IDSVendorId", PrefUtils.getPrefString(BuyClickActivity.this, "pref_user_id", ""));
        object.addProperty("LanguageId", PrefUtils.getPrefString(BuyClickActivity.this, "pref_lan_id", ""));
        object.addProperty("ClicksCount", edtNoOfClick.getText().toString());
        object.addProperty("Rate", precision.format(amount));
        object.addProperty("Amount", edt_amount.getText().toString());
        // Purchase time is the current UTC time. The end date is the chosen day at a fixed
        // 11:59am, passed through TimeUtils.LocalToUtc with the same pattern for input and output.
        object.addProperty("DateOfPurchase", TimeUtils.getCurrentUTCDateTime("MM/dd/yyyy hh:mma"));
        object.addProperty("EndDate", TimeUtils.LocalToUtc("MM/dd/yyyy hh:mma", txtDate.getText().toString() + " 11:59am", "MM/dd/yyyy hh:mma"));
        object.addProperty("Token", token);
        // The network check comes after the request is built but before the dialog is shown, so no
        // dialog is left open when there is no network.
        if (!NetworkUtils.isNetworkAvailable(BuyClickActivity.this)) {
            Snackbar.make(btnSubmit, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        buyClicksViewModel.addBuyClicksType(object);
    }

    @OnClick(R.id.date)
    void onClick() {
        final Calendar currentDate = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setMinDate(Calendar.getInstance());
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        // Cancelling only dismisses the dialog; the date field keeps any value it already had.
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Checks run in order: click count, then amount, then end date. The date counts as unset while
     * the field is empty and shows the hint from the label response.
     */
    private boolean isValidField() {
        // An empty count and a zero count are both rejected, because the count is the divisor of
        // the rate; "0" and "0.0" both equal 0f. The amount and the date are checked only for
        // emptiness.
        if (TextUtils.isEmpty(edtNoOfClick.getText().toString()) || Float.valueOf(edtNoOfClick.getText().toString()) == 0f) {
            Snackbar.make(edt_amount, OptionItem.clickValidationFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edt_amount.getText().toString())) {
            Snackbar.make(edt_amount, OptionItem.enterAmountFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(txtDate.getText().toString())) {
            Snackbar.make(edt_amount, OptionItem.endDateFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Creates the view model, attaches the label observer, requests labels, then attaches the
     * purchase observer. Labels react only to SUCCESS; the purchase observer handles SUCCESS and
     * ERROR.
     */
    private void subscribeViewModel() {
        buyClicksViewModel = ViewModelProviders.of(this).get(BuyClicksViewModel.class);
        buyClicksViewModel.clickLabel().observe(this, new Observer<Resource<BuyClicksItem>>() {
            @Override
            public void onChanged(Resource<BuyClicksItem> resource) {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    case SUCCESS: {
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            getSupportActionBar().setTitle(title);
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }
                        txtNoOfClick.setText(resource.data.getStep1());
                        txtNote.setText(resource.data.getStep8());
                        edtNoOfClick.setHint(resource.data.getStep1());
                        txtAmount.setText(resource.data.getStep2());
                        endDateLabel.setText(resource.data.getStep11());
                        txtDate.setHint(resource.data.getStep12());
                        edt_amount.setHint(resource.data.getStep2());
                        // Step4 is lower-cased and joined to the fixed swipe prefix and a trailing
                        // chevron.
                        btnSubmit.setText(OptionItem.swipeRightToNewFinal+" " + resource.data.getStep4().toLowerCase() + " ›");
                        // Storing the template is what allows the price message in the click-count
                        // listener and in onDateSet.
                        clickAmount = resource.data.getStep3();
                        break;
                    }
                }
            }
        });
        buyClicksViewModel.clickLabel("");
        buyClicksViewModel.addBuyClicksType().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    case SUCCESS: {
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        // The response string goes back to the caller as the "extra_title" extra
                        // before the screen finishes.
                        Intent intent = new Intent();
                        intent.putExtra("extra_title", resource.data);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                    }
                    case ERROR: {
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        // On failure the screen stays open and shows the response message.
                        Snackbar.make(edt_amount, resource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 101 pairs with the BillingCardActivity launch, and that result must carry a
        // "token" extra.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            callService(data.getExtras().getString("token"));
        }

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 1 is added. There is no zero padding, e.g. monthOfYear 2
        // and day 5 give "3/5/" followed by the year.
        txtDate.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
        long futureTime = TimeUtils.getDateTimeLong("MM/dd/yyyy", (monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
        long currentTime = TimeUtils.getDateTimeLong("MM/dd/yyyy", TimeUtils.getCurrentDateTime("MM/dd/yyyy"));
        long diff =  futureTime - currentTime;
        // The chosen date and today are both parsed with the MM/dd/yyyy pattern. Rounding to the
        // nearest day means a difference of 23 hours still counts as 1 day, and picking today
        // gives 0.
        long diffDays = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));

        if (clickAmount != null && !TextUtils.isEmpty(edt_amount.getText().toString()) && !TextUtils.isEmpty(edtNoOfClick.getText().toString())) {
            txtNoOfClickAmount.setVisibility(View.VISIBLE);
            float amount = Float.valueOf(edt_amount.getText().toString()) / Float.valueOf(edtNoOfClick.getText().toString());
            // Fills all three placeholders: #CHARGE with the two-decimal rate, #AMOUNT with the
            // amount as typed, and #DAY with the day count. For example, amount 50 and 200 clicks
            // give "$0.25" and "$50".
            txtNoOfClickAmount.setText(clickAmount.replace("#CHARGE", "$" + (precision.format(amount))).replace("#AMOUNT", "$" + (edt_amount.getText().toString())).replace("#DAY", ""+diffDays));
        } else {
            txtNoOfClickAmount.setVisibility(View.GONE);
        }
    }
}
