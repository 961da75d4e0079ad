/*
 * Lets a vendor enter a billing rate for an invite, shows the fee, tax and contract totals worked
 * out from it, builds a list of payment milestones, and saves or submits all of it in one JSON
 * request. onCreate reads the invite from the GetSetForLargerData holder, fills the views and the
 * adapter, and wires the two swipe buttons. calculatePrice writes each derived amount into a
 * TextView, and the rest of the class parses those texts back as numbers. Milestones are created
 * or edited in AddMileStoneActivity and merged back in onActivityResult, and AddContractActivity
 * reports whether a contract exists. The view model delivers label text asynchronously and reports
 * the save result, after which the screen moves to MainContainerActivity.
 */
package com.velmedex.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.ui.base.BaseAdapter;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.base.utils.TimeUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.adapter.MilestoneAdapter;
import com.velmedex.model.GetSetForLargerData;
import com.velmedex.model.InviteDetailInvite;
import com.velmedex.model.MilestoneItem;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.viewmodel.MilesStoneViewModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import rx.functions.Action1;

/**
 * Implements the date picker callback, so the approve-by date picked from txtDate arrives in
 * onDateSet.
 */
public class MilesStoneActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_Submit)
    SwipeButton btnSubmit;
    @BindView(R.id.edit_milstone)
    TextView txtAddMilestone;
    @BindView(R.id.contract)
    TextView txtContract;
    @BindView(R.id.fee_label)
    TextView txtFeeLabel;
    @BindView(R.id.total_label)
    TextView txtTotal;
    @BindView(R.id.fee)
    TextView txtOurFee;
    @BindView(R.id.billing_label)
    TextView txtBilling;
    @BindView(R.id.receive)
    TextView txtReceiveAmount;
    @BindView(R.id.receive_label)
    TextView txtReceiveLabel;
    @BindView(R.id.total)
    TextView txtTotalAmountForVendor;
    @BindView(R.id.receive_breakdown_label)
    TextView breakDownLabel;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.billing_rate)
    EditText edtBillingRate;
    @BindView(R.id.approve)
    TextView txtApprove;
    @BindView(R.id.linear_layout_button)
    LinearLayout mLayoutButton;
    @BindView(R.id.tax_label)
    TextView txtSalesTax;
    @BindView(R.id.tax)
    TextView txtTax;
    @BindView(R.id.tax_payable)
    TextView taxPayable;
    @BindView(R.id.contract_amount)
    TextView txtContractAmount;
    @BindView(R.id.contract_amount_label)
    TextView txtTotalAmount;
    @BindView(R.id.btn_Save)
    SwipeButton btnSave;
    @BindView(R.id.ids_fee_stripe)
    TextView txtIdsStripe;

    /**
     * Holds the milestone list. Every sum check and the Milestones array built by saveDetails are
     * read from this adapter.
     */
    private MilestoneAdapter mAdapter;
    /**
     * The approve-by date in yyyy-MM-dd form, updated together with txtDate in onCreate and
     * onDateSet.
     */
    private String fromDateStr;
    /**
     * Approve-by date. It starts at the current time, is changed by onDateSet, and gives the base
     * date for the first pre-filled milestone in addPreeMilestone.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Invite read from the shared holder in onCreate. It supplies fees, tax rate, status,
     * contracts and the stored milestones, and the code below dereferences it without a null
     * check.
     */
    private InviteDetailInvite item;
    private String inviteId;
    private MilesStoneViewModel milestoneVm;
    private ProgressDialog mBar;
    /**
     * Number of milestones loaded with the invite. Back navigation compares it with the adapter
     * count to detect milestones that were added or removed.
     */
    private int count;
    /**
     * Localized label strings from the view model. The field stays null until the first SUCCESS,
     * and the pre-filled milestones and the fee note are skipped while it is null.
     */
    MilestoneItem labelItem;
    private String paymentString;
    /**
     * Two decimals with a US decimal point, so the text it produces parses back with Float.valueOf
     * in any device locale. The pattern has no grouping, so 1234.5 becomes "1234.50".
     */
    DecimalFormat precision = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Set from the first non-zero billing rate; once set, later calculations keep that value.
     */
    private float totalMileStoneAmount = 0;
    /**
     * Contract amount loaded with the invite. Back navigation compares it with the amount
     * currently shown.
     */
    private float actualPrice = 0f;
    /**
     * Request codes for the two child screens, matched in onActivityResult.
     */
    public static int RESULT_CODE_ADD_MILESTONE = 101, RESULT_CODE_CONTRACT_UPLOAD = 102;
    /**
     * Submit is refused while this is false. It becomes true when the invite already has contracts
     * or the contract screen reports a count other than "0".
     */
    private boolean isContractUpload;

    /**
     * Cleared for statuses 6, 7 and 8. While false, a changed price alone does not raise the
     * unsaved-changes dialog.
     */
    private boolean isEdit;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_miles_stone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound straight after super.onCreate, and every later step reads the bound
        // fields.
        ButterKnife.bind(this);
        if (isToolbarAvailable()) {
            setSupportActionBar(getToolbar());
            // requireNonNull throws if the activity starts without extras. The default title is
            // replaced only by a non-empty extra_title.
            if (Objects.requireNonNull(getIntent().getExtras()).getString("extra_title") != null
                    && !TextUtils.isEmpty(getIntent().getExtras().getString("extra_title"))) {
                getSupportActionBar().setTitle(getIntent().getExtras().getString("extra_title"));
            }
            //set back button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }
        // Keeps the soft keyboard closed when the screen opens, even though the billing field can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // One progress dialog is shared by saveDetails, which shows it, and the save observer,
        // which dismisses it.
        mBar = new ProgressDialogUtils().getDialog(this);
        item = GetSetForLargerData.getInstance().getEventDetails();
        txtOurFee.setText("$ " + "0.00 ");
        txtReceiveAmount.setText("$ " + "0.00");
        txtTax.setText("$ " + "0.00");
        txtContractAmount.setText("$ " + "0.00");
        txtTotalAmountForVendor.setText("$ " + "0.00");
        // The Stripe note is shown only when the vendor has no Stripe account id.
        if (TextUtils.isEmpty(item.getVendorStripeAccountId())) {
            txtIdsStripe.setVisibility(View.VISIBLE);
        }
        // LiveData cannot call the observer before the activity is started, so mAdapter already
        // exists when the observer calls setLabelItem, even though setUpRecyclerView runs after
        // this call.
        subscribeViewModel();
        setUpRecyclerView();
        btnSave.setText(OptionItem.swipeRightToNewFinal + " " + OptionItem.saveFinal.toLowerCase() + " ›");
        btnSubmit.setText(OptionItem.swipeRightToNewFinal + " " + OptionItem.submitFinal.toLowerCase() + " ›");
        // Submit needs a positive rate, an uploaded contract, and milestones whose rounded sum
        // equals the contract amount exactly. Example: milestones 50.00 and 60.50 sum to 110.5,
        // and "$ 110.50" with "$" removed parses to 110.5, so saveDetails(true) runs.
        btnSubmit.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!TextUtils.isEmpty(edtBillingRate.getText().toString())) {
                    // "$ " is stripped before parsing. Float.valueOf throws NumberFormatException
                    // on any other non-numeric text.
                    if (Float.valueOf(edtBillingRate.getText().toString().replace("$ ", "")) <= 0) {
                        hideKeyBoard();
                        Snackbar.make(txtAddMilestone, OptionItem.enterAmountFinal, Snackbar.LENGTH_SHORT).show();
                    } else if (!isContractUpload) {
                        hideKeyBoard();
                        Snackbar.make(txtAddMilestone, OptionItem.uploadContactValidationFinal, Snackbar.LENGTH_SHORT).show();
                    } else {
                        float totalAmountAdd = 0f;
                        if (mAdapter.getItemCount() > 0) {
                            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                                MilestoneItem itemToChange2 = mAdapter.getItemAt(i);
                                totalAmountAdd = totalAmountAdd + Float.parseFloat(itemToChange2.getMilestoneFee());
                            }
                        }
                        // Formatting to two decimals and parsing back removes float accumulation
                        // error before the exact comparison. For example, 33.33 + 33.33 + 33.34
                        // becomes "100.00", which is 100.0.
                        float milestoneAmout = Float.parseFloat(precision.format(totalAmountAdd));
                        // Removing "$" leaves " 110.50"; Float.valueOf ignores the surrounding
                        // whitespace.
                        if (!TextUtils.isEmpty(txtContractAmount.getText().toString()) && milestoneAmout == Float.valueOf(txtContractAmount.getText().toString().replace("$", ""))) {
                            saveDetails(true);
                        } else {
                            hideKeyBoard();
                            Snackbar.make(edtBillingRate, OptionItem.milestoneEqualValidationFinal, Snackbar.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    hideKeyBoard();
                    Snackbar.make(txtAddMilestone, OptionItem.enterAmountFinal, Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        // Save uses the same rate check but no contract check. It accepts milestone sums up to the
        // contract amount, so a partial plan can be stored: with a contract of 100, milestones of
        // 40 pass and 120 fail.
        btnSave.getCompleteObservable().subscribe(aVoid -> {
            if (!TextUtils.isEmpty(edtBillingRate.getText().toString())) {
                if (Float.valueOf(edtBillingRate.getText().toString()) <= 0) {
                    hideKeyBoard();
                    Snackbar.make(txtAddMilestone, OptionItem.enterAmountFinal, Snackbar.LENGTH_SHORT).show();
                } else {
                    float totalAmountAdd = 0f;
                    if (mAdapter.getItemCount() > 0) {
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            MilestoneItem itemToChange2 = mAdapter.getItemAt(i);
                            totalAmountAdd = totalAmountAdd + Float.parseFloat(itemToChange2.getMilestoneFee());
                        }
                    }
                    if (!TextUtils.isEmpty(txtContractAmount.getText().toString().replace("$ ", "")) && Float.parseFloat(precision.format(totalAmountAdd)) <= Float.valueOf(txtContractAmount.getText().toString().replace("$", ""))) {
                        saveDetails(false);
                    } else {
                        hideKeyBoard();
                        Snackbar.make(edtBillingRate, OptionItem.milestoneValidationFinal, Snackbar.LENGTH_SHORT).show();
                    }
                }
            } else {
                hideKeyBoard();
                Snackbar.make(txtAddMilestone, OptionItem.enterAmountFinal, Snackbar.LENGTH_SHORT).show();
            }
        });

        // The save and submit row stays hidden until milestones exist or are created.
        mLayoutButton.setVisibility(View.GONE);
        // This id is sent as InviteId and passed to the contract screen.
        inviteId = getIntent().getExtras().getString("extra_vendor_Id");
        txtOurFee.setText("$ " + precision.format(item.getIDSFee()));
        txtReceiveAmount.setText("$ " + precision.format(item.getVendorFee()));

        // An invite that already carries contracts counts as uploaded, so Submit works without
        // visiting the contract screen.
        if (item.getArrContractItem().size() > 0) {
            isContractUpload = true;
        }
        // With a zero total fee, the field stays empty and shows "0.0" as a hint, so both buttons
        // answer with the enter-amount message. Otherwise the stored amounts fill the views, and
        // actualPrice records the loaded contract amount.
        if (item.getTotalFee() == 0) {
            edtBillingRate.setHint(String.valueOf(item.getTotalFee()));
        } else {
            edtBillingRate.setText(String.valueOf(precision.format(item.getTotalFee())));
            txtContractAmount.setText("$ " + precision.format(item.getContractAmount()));
            // "$ 216.00" with "$ " removed parses to 216.0.
            actualPrice = Float.valueOf(txtContractAmount.getText().toString().replace("$ ", ""));
            txtTax.setText("$ " + precision.format(item.getSalesTaxAmount()));
            // The vendor total is the vendor fee plus the sales tax amount.
            txtTotalAmountForVendor.setText("$ " + precision.format(item.getVendorFee() + item.getSalesTaxAmount()));
        }
        // The approve-by date starts as today in display form. This text is what saveDetails sends
        // as ApproveByDate.
        txtDate.setText(TimeUtils.formatDateTime("MMM dd, yyyy", mCalendar.getTimeInMillis()));
        fromDateStr = TimeUtils.formatDateTime("yyyy-MM-dd", mCalendar.getTimeInMillis());
        if (item.isTaxPayableByVendor()) {
            taxPayable.setVisibility(View.VISIBLE);
        }

        // A stored invite with a total fee but no stored fee is recomputed here with the same
        // formulas as calculatePrice. Example: rate 200, share 10 and tax 8 give fee 20.00, vendor
        // 180.00, tax 16.00, contract 216.00 and vendor total 196.00.
        if (item.getIDSFee() == 0.0f && item.getTotalFee() > 0) {
            float amount_idsFee = (Float.valueOf(edtBillingRate.getText().toString()) / 100) * item.getIDSSharePercent();
            String string_idsFee = precision.format(amount_idsFee);
            txtOurFee.setText("$ " + string_idsFee);
            float amount_vendorFee = Float.valueOf(edtBillingRate.getText().toString()) - amount_idsFee;
            String string_vendorFee = precision.format(amount_vendorFee);
            txtReceiveAmount.setText("$ " + string_vendorFee);
            if (totalMileStoneAmount == 0) {
                totalMileStoneAmount = Float.parseFloat(edtBillingRate.getText().toString());
            }
            float taxPrice = (Float.valueOf(edtBillingRate.getText().toString()) / 100) * Float.valueOf(item.getSalesTax());
            String string_taxFee = precision.format(taxPrice);
            txtTax.setText("$ " + string_taxFee);
            String totalPrice = (precision.format(amount_idsFee + amount_vendorFee + taxPrice));
            txtContractAmount.setText("$ " + totalPrice);

            String totalAmountForVendor = precision.format(amount_vendorFee + taxPrice);
            txtTotalAmountForVendor.setText("$ " + totalAmountForVendor);
            if (labelItem != null) {
                float amountAfterFee = Float.valueOf(txtReceiveAmount.getText().toString().replace("$", "")) - item.getiDSConvFee();
                txtIdsStripe.setText(labelItem.getStep23().replace("#AMOUNT", "$" + precision.format(amountAfterFee)).replace("#FEE", String.valueOf(precision.format(item.getiDSConvFee()))));
            }
        }

        // By default the screen is editable and has no loaded milestones. Both values are changed
        // below when the invite carries milestones.
        count = 0;
        isEdit = true;
        if (item.getArrMileStone().size() > 0) {
            count = item.getArrMileStone().size();
            mLayoutButton.setVisibility(View.VISIBLE);
            isEdit = true;
            // Statuses 6, 7 and 8 lock the screen. The buttons and the add link are hidden, and
            // the rate and date cannot be changed.
            switch(item.getStatusId()) {
                case 6:
                case 7:
                case 8:
                    isEdit = false;
                    mLayoutButton.setVisibility(View.GONE);
                    txtAddMilestone.setVisibility(View.GONE);
                    edtBillingRate.setEnabled(false);
                    txtDate.setEnabled(false);
                    break;
            }

            // Each loaded milestone gets its local id from its server id, so results from
            // AddMileStoneActivity can be matched by getMilestoneId. Dates that parse as
            // year-month-day are turned into the "MMM dd, yyyy" form that saveDetails parses back;
            // dates that don't parse are kept unchanged.
            for (int i = 0; i < item.getArrMileStone().size(); i++) {
                MilestoneItem itemToChange = item.getArrMileStone().get(i);
                itemToChange.setMilestoneId(item.getArrMileStone().get(i).getMilestoneServerId());
                if (TimeUtils.getLocalDateTime("YYYY-MM-dd", itemToChange.getMilestoneDate()) == null) {
                    itemToChange.setMilestoneDate(itemToChange.getMilestoneDate());
                } else {
                    itemToChange.setMilestoneDate(TimeUtils.formatDateTime("MMM dd, yyyy", Objects.requireNonNull(TimeUtils.getLocalDateTime("YYYY-MM-dd", itemToChange.getMilestoneDate())).getMillis()));
                }
                mAdapter.add(itemToChange, false);
            }
            // The list is refreshed once, after every loaded milestone has been added.
            mAdapter.notifyDataSetChanged();
        }


        // Enter or Done recomputes the breakdown, or resets every amount to zero when the field is
        // empty. Once labels are loaded, it also replaces the milestones with a default two-way
        // split. Example: a contract of 216.00 calls addPreeMilestone(108.0).
        edtBillingRate.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // && binds tighter than ||, so either an Enter key event or the Done action
                // triggers this branch.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (TextUtils.isEmpty(edtBillingRate.getText().toString())) {
                        txtOurFee.setText("$ " + "0.00 ");
                        txtReceiveAmount.setText("$ " + "0.00");
                        txtTax.setText("$ " + "0.00");
                        txtContractAmount.setText("$ " + "0.00");
                        txtTotalAmountForVendor.setText("$ " + "0.00");
                    } else {
                        calculatePrice();
                        if (labelItem != null) {
                            addPreeMilestone(Float.valueOf(txtContractAmount.getText().toString().replace("$ ", "")) / 2);
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the IME's default Done handling
                // still runs.
                return false;
            }
        });

    }

    /**
     * Clears the list and adds two milestones. The first is for firstMilestoneAmount and falls due
     * one day after the approve-by date. The second holds the rest of the contract amount and
     * falls due one day before the event date.
     */
    private void addPreeMilestone(double firstMilestoneAmount) {
        // The first share is rounded to two decimals before the remainder is taken from it, so any
        // rounded-off cent goes to the second milestone.
        firstMilestoneAmount = Double.valueOf(String.valueOf(precision.format(firstMilestoneAmount)));
        mAdapter.clear(true);
        MilestoneItem newMilestone = new MilestoneItem();
        newMilestone.setTitle(Config.encodeString(labelItem.getStep12()));
        newMilestone.setDetail(Config.encodeString(""));
        newMilestone.setMilestoneFee(String.valueOf(precision.format(firstMilestoneAmount)));
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day, which fits in an int.
        newMilestone.setMilestoneDate(TimeUtils.formatDateTime("MMM dd, yyyy", mCalendar.getTimeInMillis() + 1 * 24 * 60 * 60 * 1000));
        newMilestone.setStatusId(newMilestone.getStatusId());
        // Ids "1" and "2" follow the numbering used when adding milestones, where the next id
        // starts at the item count plus one.
        newMilestone.setMilestoneId("1");
        newMilestone.setMilestoneServerId("1");
        newMilestone.setStatusMileId("0");
        newMilestone.setNewItem(true);
        // Both pre-filled items are marked new, with status mile id "0".
        mAdapter.add(newMilestone, true);

        MilestoneItem newMilestone1 = new MilestoneItem();
        newMilestone1.setTitle(Config.encodeString(labelItem.getStep13()));
        newMilestone1.setDetail(Config.encodeString(""));
        // Example: contract "$ 216.00" minus a first share of 108.00 leaves 108.00.
        Double secondMilestoneAmount = Double.valueOf(txtContractAmount.getText().toString().replace("$", "")) - firstMilestoneAmount;
        newMilestone1.setMilestoneFee(String.valueOf(precision.format(secondMilestoneAmount)));
        // Runs of spaces in the event date are collapsed to one before it is parsed with the
        // "MM/dd/yyyy hh:mm:ss a" pattern.
        newMilestone1.setMilestoneDate(TimeUtils.formatDateTime("MMM dd, yyyy", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getEventDate().replaceAll(" +", " ")).getMillis() - 1 * 24 * 60 * 60 * 1000));
        newMilestone1.setStatusId(newMilestone1.getStatusId());
        newMilestone1.setMilestoneId("2");
        newMilestone1.setMilestoneServerId("2");
        newMilestone1.setStatusMileId("0");
        newMilestone1.setNewItem(true);
        mAdapter.add(newMilestone1, true);

        // Shows the save and submit row now that milestones exist.
        mLayoutButton.setVisibility(View.VISIBLE);
    }

    /**
     * Starts at the item count plus one and counts up until no current item uses that id, ignoring
     * case. Example: ids "1" and "3" with count 2: 3 is taken, so "4" is returned. Each pass
     * either ends the loop or raises the id, and the list is finite, so the loop ends.
     */
    private String nextMilestoneId() {
        int nextId = mAdapter.getItemCount() + 1;
        boolean taken = true;
        while (taken) {
            taken = false;
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                if (String.valueOf(nextId).equalsIgnoreCase(mAdapter.getItemAt(i).getMilestoneId())) {
                    taken = true;
                    nextId++;
                    break;
                }
            }
        }
        return String.valueOf(nextId);
    }

    /**
     * calculate Ids Fee
     */
    private void calculatePrice() {
        // fee = rate / 100 × share, vendor = rate − fee, tax = rate / 100 × sales tax, contract =
        // fee + vendor + tax, and vendor total = vendor + tax. Example: rate 200, share 10, tax 8
        // and convenience fee 5 give 20, 180, 16, 216 and 196, and the note shows $175.00. An
        // empty field changes nothing.
        if (!TextUtils.isEmpty(edtBillingRate.getText().toString())) {
            float amount_idsFee = (Float.valueOf(edtBillingRate.getText().toString()) / 100) * item.getIDSSharePercent();
            String string_idsFee = precision.format(amount_idsFee);
            txtOurFee.setText("$ " + string_idsFee);
            float amount_vendorFee = Float.valueOf(edtBillingRate.getText().toString()) - amount_idsFee;
            String string_vendorFee = precision.format(amount_vendorFee);
            txtReceiveAmount.setText("$ " + string_vendorFee);
            if (totalMileStoneAmount == 0) {
                totalMileStoneAmount = Float.parseFloat(edtBillingRate.getText().toString());
            }
            float taxPrice = (Float.valueOf(edtBillingRate.getText().toString()) / 100) * Float.valueOf(item.getSalesTax());
            String string_taxFee = precision.format(taxPrice);
            txtTax.setText("$ " + string_taxFee);
            String totalPrice = (precision.format(amount_idsFee + amount_vendorFee + taxPrice));
            txtContractAmount.setText("$ " + totalPrice);
            String totalAmountForVendor = precision.format(amount_vendorFee + taxPrice);
            txtTotalAmountForVendor.setText("$ " + totalAmountForVendor);
            if (labelItem != null) {
                // Removing "$" leaves " 180.00", which Float.valueOf accepts. If the convenience
                // fee exceeds the vendor amount, the note shows $0.00.
                float amountAfterFee = Float.valueOf(txtReceiveAmount.getText().toString().replace("$", "")) - item.getiDSConvFee();
                if (amountAfterFee < 0) {
                    txtIdsStripe.setText(labelItem.getStep23().replace("#AMOUNT", "$0.00").replace("#FEE", String.valueOf(precision.format(item.getiDSConvFee()))));
                } else {
                    txtIdsStripe.setText(labelItem.getStep23().replace("#AMOUNT", "$" + precision.format(amountAfterFee)).replace("#FEE", String.valueOf(precision.format(item.getiDSConvFee()))));
                }
            }
        }
    }

    private void subscribeViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this activity, so it survives
        // configuration changes.
        milestoneVm = ViewModelProviders.of(this).get(MilesStoneViewModel.class);
        // Only SUCCESS is handled. The Step fields fill the labels; for example, a sales tax of 8
        // adds "(8.00%)" to the tax label.
        milestoneVm.data().observe(this, new Observer<Resource<MilestoneItem>>() {
            @Override
            public void onChanged(@Nullable Resource<MilestoneItem> resource) {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    case SUCCESS: {
                        // Later code reads this for the default split, the fee note and the
                        // message passed to the contract screen.
                        labelItem = resource.data;
                        paymentString = resource.data.getStep9();
                        txtBilling.setText(resource.data.getStep1());
                        txtFeeLabel.setText(resource.data.getStep2());
                        txtTotal.setText(resource.data.getStep3());
                        txtReceiveLabel.setText(resource.data.getStep19());
                        breakDownLabel.setText(resource.data.getStep18());
                        txtAddMilestone.setText(resource.data.getStep4());
                        txtContract.setText(resource.data.getStep11());
                        txtApprove.setText(resource.data.getStep10());
                        txtSalesTax.setText(resource.data.getStep14() + "(" + precision.format(Double.valueOf(item.getSalesTax())) + "%)");
                        txtTotalAmount.setText(resource.data.getStep15());
                        mAdapter.setLabelItem(labelItem);
                        taxPayable.setText(resource.data.getStep22());
                        if (labelItem != null) {
                            float amountAfterFee = Float.valueOf(txtReceiveAmount.getText().toString().replace("$", "")) - item.getiDSConvFee();
                            txtIdsStripe.setText(labelItem.getStep23().replace("#AMOUNT", "$" + precision.format(amountAfterFee)).replace("#FEE", String.valueOf(precision.format(item.getiDSConvFee()))));
                        }
                        break;
                    }
                }
            }
        });

        // On success the progress dialog closes and MainContainerActivity opens with CLEAR_TOP,
        // which removes the activities above its existing instance. On error the server message is
        // shown and the screen stays open.
        milestoneVm.saveInviteDetails().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> stringResource) {
                if (stringResource == null) {
                    return;
                }
                switch (stringResource.status) {
                    case SUCCESS: {
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        startActivity(new Intent(MilesStoneActivity.this, MainContainerActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("isFirst", ""));
                        break;
                    }
                    case ERROR: {
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Snackbar.make(txtAddMilestone, stringResource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                    }
                }
            }
        });
        // Starts the label load; the result comes through the data() observer above.
        milestoneVm.getData("");
    }

    /**
     * <p>
     * This Method update all the details and milestones of an invite in single shot
     *
     * @param isSubmit true to submit the invite, false to only save it
     */
    private void saveDetails(boolean isSubmit) {
        // Amounts are read from the displayed texts, with "$" removed and whitespace trimmed, and
        // sent as strings. IsResubmit is true only for status 13.
        JsonObject object = new JsonObject();
        object.addProperty("IDSFee", txtOurFee.getText().toString().replace("$", "").trim());
        object.addProperty("InviteId", inviteId);
        object.addProperty("IsSubmit", isSubmit);
        object.addProperty("TotalFee", edtBillingRate.getText().toString().replace("$", "").trim());
        object.addProperty("ContractAmount", txtContractAmount.getText().toString().replace("$", "").trim());
        object.addProperty("SalesTaxAmount", txtTax.getText().toString().replace("$", "").trim());
        object.addProperty("TotalFee", edtBillingRate.getText().toString().replace("$", "").trim());
        object.addProperty("VendorFee", txtReceiveAmount.getText().toString().replace("$", "").trim());
        object.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));
        if (item.getStatusId() == 13) {
            object.addProperty("IsResubmit", true);
        } else {
            object.addProperty("IsResubmit", false);
        }
        JsonArray array = new JsonArray();
        if (mAdapter.getItemCount() > 0) {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                MilestoneItem item_Milestone = mAdapter.getItemAt(i);
                JsonObject object1_Milestone = new JsonObject();
                object1_Milestone.addProperty("Detail", item_Milestone.getDetail());
                // Each milestone date must be in "MMM dd, yyyy" form, as written by onCreate,
                // addPreeMilestone and the edit screen, because it is parsed here and sent as
                // year-month-day.
                object1_Milestone.addProperty("MilestoneDate", TimeUtils.formatDateTime("YYYY-MM-dd", TimeUtils.getLocalDateTime("MMM dd, yyyy", item_Milestone.getMilestoneDate()).getMillis()));
                object1_Milestone.addProperty("MilestoneFee", item_Milestone.getMilestoneFee());
                // The server id is sent: the stored id for loaded milestones, and "1" or "2" for
                // pre-filled ones.
                object1_Milestone.addProperty("MilestoneId", item_Milestone.getMilestoneServerId());
                // Each milestone is sent with the invite's status id, not its own.
                object1_Milestone.addProperty("StatusId", item.getStatusId());
                object1_Milestone.addProperty("Title", item_Milestone.getTitle());
                array.add(object1_Milestone);
            }
        }
        object.add("Milestones", array);
        // The approve-by date is sent exactly as displayed, in "MMM dd, yyyy" form.
        object.addProperty("ApproveByDate", txtDate.getText().toString());

        // Connectivity is checked only after the request is built. When offline, nothing is sent
        // and the progress dialog is not shown.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            hideKeyBoard();
            Snackbar.make(txtAddMilestone, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        // The dialog shown here is dismissed by the saveInviteDetails observer.
        new ProgressDialogUtils().showDialog(mBar);
        milestoneVm.saveMileStone(object);
    }

    private void setUpRecyclerView() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MilestoneAdapter(this);
        // Tapping a row opens it for editing through itemClickedListener.
        mAdapter.setOnItemClickedListener(itemClickedListener);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * On ClickListener
     */

    @OnClick({R.id.tax_label, R.id.edit_milstone, R.id.contract, R.id.btn_Submit, R.id.txt_date})
    public void onClick(View view) {
        // Ids without a case here, such as tax_label and btn_Submit, reach default and do nothing.
        // The submit swipe is handled by its observable.
        switch (view.getId()) {
            case R.id.txt_date:
                // The picker opens on today and its minimum date is today, so no earlier date can
                // be chosen. The picked date arrives in onDateSet.
                Calendar now = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setMinDate(Calendar.getInstance());
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(final DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;

            case R.id.contract:
                // The contract screen opens in edit mode for statuses 12 and 13. Its result
                // updates isContractUpload.
                startActivityForResult(new Intent(this, AddContractActivity.class)
                                .putExtra("extra_vendor_Id", inviteId)
                                .putExtra("EXTRA_IS_EDIT", (item.getStatusId() == 12 || item.getStatusId() == 13) ? true : false)
                                .putExtra("extra_item", item.getArrContractItem())
                                .putExtra("EXTRA_status_id", item.getStatusId())
                                .putExtra("extra_message", labelItem.getStep21())
                                .putExtra("extra_title", txtContract.getText())
                        , RESULT_CODE_CONTRACT_UPLOAD);
                break;

            case R.id.edit_milstone:
                // Adding a milestone needs a positive rate. The breakdown is then recomputed, and
                // the new milestone may take at most the contract amount minus the current
                // milestone sum. Example: a contract of 216 with one milestone of 108 passes 108
                // as both the price and the remaining amount.
                if (TextUtils.isEmpty(edtBillingRate.getText().toString()) || Float.valueOf(edtBillingRate.getText().toString()) <= 0) {
                    hideKeyBoard();
                    Snackbar.make(txtAddMilestone, OptionItem.enterAmountFinal, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                calculatePrice();
                float contAmount = Float.parseFloat(txtContractAmount.getText().toString().replace("$", ""));
                if (mAdapter.getItemCount() > 0) {
                    float totalAmountAdd = 0f;
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        MilestoneItem itemToChange2 = mAdapter.getItemAt(i);
                        totalAmountAdd = totalAmountAdd + Float.parseFloat(itemToChange2.getMilestoneFee());
                    }
                    contAmount = Float.valueOf(txtContractAmount.getText().toString().replace("$", "")) - totalAmountAdd;
                }
                // Once the milestones already cover the contract amount, no further milestone can
                // be added.
                if (contAmount <= 0) {
                    Snackbar.make(txtAddMilestone, OptionItem.amountPendingFinal, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                startActivityForResult(new Intent(this, AddMileStoneActivity.class)
                        .putExtra("extra_title", getSupportActionBar().getTitle())
                        .putExtra("extra_milestone_id", nextMilestoneId())
                        .putExtra("extra_milestone_price", contAmount)
                        .putExtra("extra_milestone_remaining_price", contAmount)
                        .putExtra("extra_price", txtReceiveAmount.getText().toString()), RESULT_CODE_ADD_MILESTONE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Raises the save prompt when an editable invite's contract amount differs from the loaded
        // one and is non-zero, or when the number of milestones differs from the number loaded.
        // Example: loaded 216 and now 324 shows the dialog.
        float currentPrice = 0;
        if (!TextUtils.isEmpty(txtContractAmount.getText().toString().replace("$ ", ""))) {
            currentPrice = Float.valueOf(txtContractAmount.getText().toString().replace("$ ", ""));
        }
        if (isEdit && actualPrice != currentPrice && currentPrice != 0) {
            unsavedChangesDialog();
        } else if (count != mAdapter.getItemCount()) {
            unsavedChangesDialog();
        } else {
            finish();
        }
    }

    /**
     * <p>
     * A callback method used to handle the toolbar menu selected item.
     *
     * @param item a selected toolbar {@link MenuItem}.
     * @return True boolean value if item is selected, False otherwise.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar Up follows the same unsaved-change rules as onBackPressed, and super is still
        // called for every menu item.
        if (item.getItemId() == android.R.id.home) {
            float currentPrice = 0;
            if (!TextUtils.isEmpty(txtContractAmount.getText().toString().replace("$ ", ""))) {
                currentPrice = Float.valueOf(txtContractAmount.getText().toString().replace("$ ", ""));
            }
            if (isEdit && actualPrice != currentPrice && currentPrice != 0) {
                unsavedChangesDialog();
            } else if (count != mAdapter.getItemCount()) {
                unsavedChangesDialog();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Yes recomputes the breakdown and saves without submitting. If the save succeeds, the
     * observer navigates away; if it fails, the screen stays open. No closes the screen without
     * saving.
     */
    private void unsavedChangesDialog() {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(OptionItem.saveChangesFinal)
                .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        float totalAmountAdd = 0f;
                        if (mAdapter.getItemCount() > 0) {
                            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                                MilestoneItem itemToChange2 = mAdapter.getItemAt(i);
                                totalAmountAdd = totalAmountAdd + Float.parseFloat(itemToChange2.getMilestoneFee());
                            }
                        }
                        calculatePrice();
                        saveDetails(false);
                    }
                })
                .setNegativeButton(OptionItem.noFinal, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Opens an existing milestone for editing and keeps its id, so the result replaces it in
     * place. Example: a contract of 216 with milestones of 108 and 100 passes a price of 208 and a
     * remaining amount of 8.
     */
    private BaseAdapter.SimpleOnItemClickedListener<MilestoneItem> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<MilestoneItem>() {
        @Override
        public void onItemClicked(View view, MilestoneItem itemTemp) {
            if (itemTemp != null) {
                float contAmount = Float.parseFloat(txtContractAmount.getText().toString().replace("$", ""));
                float remainingAmount = contAmount;
                float totalAmountAdd = 0f;
                if (mAdapter.getItemCount() > 0) {
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        MilestoneItem itemToChange2 = mAdapter.getItemAt(i);
                        totalAmountAdd = totalAmountAdd + Float.parseFloat(itemToChange2.getMilestoneFee());
                    }
                    // with existing milestones the price passed on is their sum
                    contAmount = totalAmountAdd;
                    remainingAmount = Float.valueOf(txtContractAmount.getText().toString().replace("$", "")) - totalAmountAdd;
                }
                // The edit screen receives the invite's status on the item.
                itemTemp.setStatusId(String.valueOf(item.getStatusId()));
                startActivityForResult(new Intent(MilesStoneActivity.this, AddMileStoneActivity.class)
                        .putExtra("extra_title", getSupportActionBar().getTitle())
                        .putExtra("extra_milestone_price", contAmount)
                        .putExtra("extra_milestone_id", itemTemp.getMilestoneId())
                        .putExtra("extra_item", itemTemp)
                        .putExtra("extra_milestone_remaining_price", remainingAmount)
                        .putExtra("extra_price", txtReceiveAmount.getText().toString()), RESULT_CODE_ADD_MILESTONE);
            }
        }
    };

    /**
     * On Activity Result
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Any failure while merging a milestone is
        // caught and only printed.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RESULT_CODE_ADD_MILESTONE) {
                try {
                    // A deletion removes the adapter item whose local id matches the returned one,
                    // ignoring case.
                    if (data.getExtras().containsKey("extra_delete")) {
                        MilestoneItem itemDeleted = data.getParcelableExtra("extra_item");
                        if (mAdapter.getItemCount() > 0) {
                            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                                MilestoneItem itemToChange = mAdapter.getItemAt(i);
                                if (itemDeleted.getMilestoneId().equalsIgnoreCase(itemToChange.getMilestoneId())) {
                                    mAdapter.remove(i, false);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        // This local item hides the invite field, so the invite is reached as
                        // this.item.
                        MilestoneItem item = data.getParcelableExtra("extra_item");
                        if (item != null) {
                            mLayoutButton.setVisibility(View.VISIBLE);
                            // Statuses above 13 hide the buttons and the add link, even after an
                            // edit.
                            if (this.item.getStatusId() > 13) {
                                mLayoutButton.setVisibility(View.GONE);
                                txtAddMilestone.setVisibility(View.GONE);
                            }
                            // New items are appended. An existing item replaces the entry with the
                            // same id at the same index, so the order is kept.
                            if (item.isNewItem()) {
                                mAdapter.add(item, false);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                if (mAdapter.getItemCount() > 0) {
                                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                                        MilestoneItem itemToChange = mAdapter.getItemAt(i);
                                        if (item.getMilestoneId().equalsIgnoreCase(itemToChange.getMilestoneId())) {
                                            mAdapter.remove(i, false);
                                            mAdapter.addAtIndex(item, false, i);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    mAdapter.add(item, false);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (requestCode == RESULT_CODE_CONTRACT_UPLOAD) {
                // A count of "0" marks the contract as missing. Any other count, or no count at
                // all, marks it as uploaded.
                if (data.getExtras().containsKey("extra_count")) {
                    if (data.getExtras().getString("extra_count").equalsIgnoreCase("0")) {
                        isContractUpload = false;
                    } else {
                        isContractUpload = true;
                    }
                } else {
                    isContractUpload = true;
                }
            }
        }
    }


    @Override
    public void onDateSet(final DatePickerDialog view, final int year, final int monthOfYear, final int dayOfMonth) {
        // Updates the calendar, the displayed date sent as ApproveByDate, and fromDateStr. The new
        // date is also the base for the first milestone date the next time the default split runs.
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, monthOfYear);
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        txtDate.setText(TimeUtils.formatDateTime("MMM dd, yyyy", mCalendar.getTimeInMillis()));
        fromDateStr = TimeUtils.formatDateTime("yyyy-MM-dd", mCalendar.getTimeInMillis());
    }

}
