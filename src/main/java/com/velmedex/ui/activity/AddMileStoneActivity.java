/*
 * Lets the user create or edit one milestone and hands it back to the calling activity as a
 * result, or hands back a delete request. onCreate fills the form from intent extras. When an
 * "extra_item" is passed it switches to edit mode, and for statuses 6, 7 and 8 it locks the form.
 * A completed swipe, or "Yes" on the unsaved-changes dialog, checks title and amount and compares
 * the amount with the milestone budget. It then packs the fields into a MilestoneItem under
 * "extra_item" with RESULT_OK. The view model only supplies the screen's label, hint and button
 * texts.
 */
package com.velmedex.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.utils.Resource;
import com.base.utils.TimeUtils;
import com.google.android.material.snackbar.Snackbar;
import com.velmedex.R;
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

import rx.functions.Action1;

/**
 * Implements OnDateSetListener so the activity itself can be passed to
 * DatePickerDialog.newInstance and receive the picked date in onDateSet.
 */
public class AddMileStoneActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.txt_you_will_receive)
    TextView txtAmountReceive;
    @BindView(R.id.mileStone)
    TextView txtMilestone;
    @BindView(R.id.mile_title)
    TextView txtTitle;
    @BindView(R.id.edt_mileStone)
    EditText edtMileStoneTitle;
    @BindView(R.id.date)
    TextView txtDate;
    @BindView(R.id.amount)
    TextView txtAmount;
    @BindView(R.id.edt_Amount)
    EditText edtAmount;
    @BindView(R.id.txt_description_label)
    TextView txtDescription;
    @BindView(R.id.edt_description)
    EditText edtDescription;
    @BindView(R.id.swipe_button)
    SwipeButton swipeButton;
    @BindView(R.id.txt_receive_amount)
    TextView txtTotalAmount;
    @BindView(R.id.edt_date)
    EditText edtDate;

    /**
     * Event details read from the GetSetForLargerData singleton; only its status id is used,
     * copied into every returned item.
     */
    private InviteDetailInvite itemEvent;
    /**
     * Upper bound for the entered amount, read from "extra_milestone_price"; an amount equal to it
     * is accepted.
     */
    private float totalMileStoneAmount;
    /**
     * True unless "extra_item" was passed; it is sent back so the caller can tell a new milestone
     * from an edited one.
     */
    private boolean isNewItem;
    /**
     * Captured once when the activity is created; the date picker opens on this day, not on the
     * date currently in the field.
     */
    Calendar now = Calendar.getInstance();
    /**
     * Always formats with two decimals and a dot separator, whatever the device locale, so 1234.5
     * becomes "1234.50" and stays readable by Float.valueOf.
     */
    DecimalFormat precision = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    private MilesStoneViewModel milestoneVm;
    /**
     * Stays "0" for a new milestone; in edit mode it comes from the passed item's getStatusMileId.
     */
    private String mileStatusId = "0";
    /**
     * actualTitle is the baseline for the unsaved-changes check in onBackPressed and in home
     * navigation.
     */
    private String mileStoneId, actualTitle;
    private String amount;
    /**
     * Drives the delete menu item's visibility in onPrepareOptionsMenu; it ends up true only in
     * edit mode for an unlocked status.
     */
    private boolean showOption = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; every later view access in this method depends on it.
        ButterKnife.bind(this);
        if (isToolbarAvailable()) {
            setSupportActionBar(getToolbar());
            // The activity expects to be started with extras; a non-empty "extra_title" clears the
            // toolbar title.
            if (getIntent().getExtras().getString("extra_title") != null &&
                    !TextUtils.isEmpty(getIntent().getExtras().getString("extra_title"))) {
                getSupportActionBar().setTitle("");
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        itemEvent = GetSetForLargerData.getInstance().getEventDetails();
        subscribeViewModel();
        txtTotalAmount.setText(getIntent().getExtras().getString("extra_price"));
        // The amount field starts with the remaining budget, written by String.valueOf, so 250f
        // shows as "250.0".
        totalMileStoneAmount = getIntent().getExtras().getFloat("extra_milestone_price");
        edtAmount.setText(String.valueOf(getIntent().getExtras().getFloat("extra_milestone_remaining_price")));
        // Same "MMM dd, yyyy" pattern that onDateSet writes, so both sources give the field one
        // format.
        String currentDate = TimeUtils.getCurrentDateTime("MMM dd, yyyy");
        edtDate.setText(currentDate);
        mileStoneId = getIntent().getExtras().getString("extra_milestone_id");
        // Defaults for a new milestone: no delete option, and the title baseline is whatever the
        // field holds before any extras apply.
        isNewItem = true;
        showOption = false;
        actualTitle = edtMileStoneTitle.getText().toString();
        if (getIntent().getExtras().containsKey("extra_item")) {
            MilestoneItem milestoneItem = getIntent().getExtras().getParcelable("extra_item");
            mileStatusId = milestoneItem.getStatusMileId();
            isNewItem = false;
            edtMileStoneTitle.setText(Config.decodeString(milestoneItem.getTitle()));
            actualTitle = edtMileStoneTitle.getText().toString();
            edtDescription.setText(Config.decodeString(milestoneItem.getDetail()));
            // The stored fee string is parsed and reformatted, so "100" is shown as "100.00".
            edtAmount.setText(precision.format(Float.valueOf(milestoneItem.getMilestoneFee())));
            edtDate.setText(milestoneItem.getMilestoneDate());
            showOption = true;
            // Milestones in these statuses can no longer be edited or deleted
            if (Integer.parseInt(milestoneItem.getStatusId()) == 6 ||
                    Integer.parseInt(milestoneItem.getStatusId()) == 8 ||
                    Integer.parseInt(milestoneItem.getStatusId()) == 7) {
                showOption = false;
                // Re-runs onPrepareOptionsMenu so the delete item hides. With the swipe button
                // gone and the fields disabled, back navigation is the only way out, and it
                // finishes without a result because the title cannot change.
                invalidateOptionsMenu();
                swipeButton.setVisibility(View.GONE);
                edtMileStoneTitle.setEnabled(false);
                edtDescription.setEnabled(false);
                edtAmount.setEnabled(false);
                edtDate.setEnabled(false);
            }
        }
        swipeButton.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Resets the slider first so the user can swipe again after a failed check.
                swipeButton.restButton();
                if (isValidFiled()) {
                    //Now see mile stone amount is less then of actual amount or not if it is great then show validation// check condition
                    if (Float.valueOf(edtAmount.getText().toString()) <= totalMileStoneAmount) {
                        Intent mIntent = new Intent();
                        MilestoneItem item = new MilestoneItem();
                        // Title and detail are encoded with Config.encodeString, the counterpart
                        // of the decodeString used when loading; fee and date go back as shown
                        // text.
                        item.setTitle(Config.encodeString(edtMileStoneTitle.getText().toString()));
                        item.setDetail(Config.encodeString(edtDescription.getText().toString()));
                        item.setMilestoneFee(edtAmount.getText().toString());
                        item.setMilestoneDate(edtDate.getText().toString());
                        item.setStatusId(String.valueOf(itemEvent.getStatusId()));
                        // The same id fills both the milestone id and the server id.
                        item.setMilestoneId(mileStoneId);
                        item.setMilestoneServerId(mileStoneId);
                        item.setStatusMileId(mileStatusId);
                        item.setNewItem(isNewItem);
                        mIntent.putExtra("extra_item", item);
                        setResult(Activity.RESULT_OK, mIntent);
                        finish();
                    } else {
                        hideKeyBoard();
                        Snackbar.make(edtAmount, OptionItem.milestoneValidationFinal, Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void subscribeViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this activity, so it survives
        // configuration changes.
        milestoneVm = ViewModelProviders.of(this).get(MilesStoneViewModel.class);
        milestoneVm.dataAddMilestone().observe(this, new Observer<Resource<MilestoneItem>>() {
            @Override
            public void onChanged(@Nullable Resource<MilestoneItem> milestone) {
                // Only SUCCESS updates the screen; any other status leaves the layout's own texts
                // in place.
                if (milestone == null) return;
                switch (milestone.status) {
                    case SUCCESS:
                        txtAmountReceive.setText(milestone.data.getStep1());
                        txtMilestone.setText(milestone.data.getStep2());
                        txtTitle.setText(milestone.data.getStep3());
                        edtMileStoneTitle.setHint(milestone.data.getStep4());
                        txtDate.setText(milestone.data.getStep5());
                        txtAmount.setText(milestone.data.getStep6());
                        edtAmount.setHint(milestone.data.getStep7());
                        txtDescription.setText(milestone.data.getStep8());
                        edtDescription.setHint(milestone.data.getStep9());
                        // With getStep10 returning "Add", the button reads swipeRightToNewFinal
                        // followed by " add ›".
                        swipeButton.setText(OptionItem.swipeRightToNewFinal + " " + milestone.data.getStep10().toLowerCase() + " ›");
                        break;
                    default:
                        break;
                }
            }
        });
        // Requested once per onCreate; the observer registered above applies the texts when the
        // result arrives.
        milestoneVm.getAddMilestoneData("");
    }

    /**
     * Checks the title first, then the amount, and reports only the first empty field. The
     * amount must also parse as a number.
     */
    private boolean isValidFiled() {
        if (!TextUtils.isEmpty(edtMileStoneTitle.getText().toString())) {
            if (!TextUtils.isEmpty(edtAmount.getText().toString()) && isParsableAmount(edtAmount.getText().toString())) {
                return true;
            } else {
                hideKeyBoard();
                Snackbar.make(edtMileStoneTitle, OptionItem.enterAmountFinal, Snackbar.LENGTH_SHORT).show();
                return false;
            }
        } else {
            hideKeyBoard();
            Snackbar.make(edtMileStoneTitle, OptionItem.enterTitleFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Accepts anything Float.valueOf accepts, such as "1e3" or " 12 ", because Float.valueOf trims
     * spaces and reads exponent forms.
     */
    private boolean isParsableAmount(String value) {
        try {
            Float.valueOf(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_add_mile_stone;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 1 is the delete action that onPrepareOptionsMenu and onOptionsItemSelected look
        // up.
        menu.add(0, 1, 0, "Settings")
                .setIcon(R.drawable.ic_delete_black_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs again after each invalidateOptionsMenu, so showOption must be set before that call.
        menu.findItem(1).setVisible(showOption);
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        hideKeyBoard();
        // Only a non-empty title that differs from the baseline opens the dialog. The comparison
        // ignores case, so "Design" against "design" counts as unchanged, and edits to amount,
        // date or description alone exit without a prompt.
        if (!TextUtils.isEmpty(edtMileStoneTitle.getText().toString()) && !actualTitle.equalsIgnoreCase(edtMileStoneTitle.getText().toString())) {
            unsavedChangesDialog();
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        hideKeyBoard();
        if (item.getItemId() == android.R.id.home) {
            if (!TextUtils.isEmpty(edtMileStoneTitle.getText().toString()) && !actualTitle.equalsIgnoreCase(edtMileStoneTitle.getText().toString())) {
                unsavedChangesDialog();
            } else {
                finish();
            }
        }
        // A confirmed delete returns an item that holds only the milestone id, plus "extra_delete"
        // set to true, which tells the caller to remove it instead of saving.
        if (item.getItemId() == 1) {

            new AlertDialog.Builder(this)
                    .setTitle(OptionItem.deleteFinal)
                    .setMessage(OptionItem.deleteConfirmationFinal)
                    .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent mIntent = new Intent();
                            MilestoneItem item = new MilestoneItem();
                            item.setMilestoneId(mileStoneId);
                            mIntent.putExtra("extra_item", item).putExtra("extra_delete", true);
                            setResult(Activity.RESULT_OK, mIntent);
                            finish();
                        }
                    })
                    .setNegativeButton(OptionItem.noFinal, null).show();
        }
        // The home case also falls through to the superclass call.
        return super.onOptionsItemSelected(item);
    }

    /**
     * "Yes" returns the same result as a completed swipe, after the same field and amount checks.
     * "No" discards all edits.
     */
    private void unsavedChangesDialog() {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(OptionItem.saveChangesFinal)
                .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // isValidFiled already shows its own snackbar, so returning keeps the
                        // dialog's choice from closing the screen.
                        if (!isValidFiled()) {
                            return;
                        }
                        // The negated comparison also rejects a NaN amount, because NaN <= total
                        // is false.
                        if (!(Float.valueOf(edtAmount.getText().toString()) <= totalMileStoneAmount)) {
                            hideKeyBoard();
                            Snackbar.make(edtAmount, OptionItem.milestoneValidationFinal, Snackbar.LENGTH_SHORT).show();
                            return;
                        }
                        Intent mIntent = new Intent();
                        MilestoneItem item = new MilestoneItem();
                        item.setTitle(Config.encodeString(edtMileStoneTitle.getText().toString()));
                        item.setDetail(Config.encodeString(edtDescription.getText().toString()));
                        item.setMilestoneFee(edtAmount.getText().toString());
                        item.setMilestoneDate(edtDate.getText().toString());
                        item.setStatusId(String.valueOf(itemEvent.getStatusId()));
                        item.setMilestoneId(mileStoneId);
                        item.setMilestoneServerId(mileStoneId);
                        item.setStatusMileId(mileStatusId);
                        item.setNewItem(isNewItem);
                        mIntent.putExtra("extra_item", item);
                        setResult(Activity.RESULT_OK, mIntent);
                        finish();
                    }
                })
                .setNegativeButton(OptionItem.noFinal, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishing without setResult gives the caller Activity.RESULT_CANCELED,
                        // so the edits are dropped.
                        finish();
                    }
                }).show();
    }

    @OnClick({R.id.edt_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edt_date:
                // A fresh Calendar on each click sets the earliest selectable day to today, so
                // past dates cannot be picked.
                Calendar calNow1 = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(AddMileStoneActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.setMinDate(calNow1);
                dpd.show(getFragmentManager(), "Datepickerdialog");
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear counts from zero, hence the +1: month 0 and day 5 become "-1-5" before
        // parsing, then the date is written in the same "MMM dd, yyyy" form as the default.
        edtDate.setText(TimeUtils.formatDateTime("MMM dd, yyyy", TimeUtils.getLocalDateTime("YYYY-MM-dd", year + "-" + (monthOfYear + 1) + "-" + dayOfMonth).getMillis()));
    }
}
