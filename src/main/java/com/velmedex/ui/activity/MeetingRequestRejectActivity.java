/*
 * Lets a vendor either reject a meeting invite or cancel a scheduled meeting, chosen by whether
 * the launching intent carries the extra_from_link key. onCreate binds the views, reads the record
 * id and asks ProjectInvitedViewModel for the screen's labels. When the labels arrive, it fills
 * the toolbar, hints and swipe button text and subscribes to the swipe. Tapping the date field
 * runs a date picker and then a time picker, and their callbacks build the display text and the
 * dateTimeServer string. A completed swipe with non-empty remarks opens a confirm dialog, and Yes
 * posts a JSON request through rejectMeeting or cancelMeeting, finishing with RESULT_OK on
 * success.
 */
package com.velmedex.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.base.utils.TimeUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.model.InviteDetailInvite;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.viewmodel.MeetingViewModel;
import com.velmedex.viewmodel.ProjectInvitedViewModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import rx.functions.Action1;

/**
 * Acts as the listener for both pickers, so onDateSet and onTimeSet run on this instance and pass
 * mCalendar, date and fromDateStr between them.
 */
public class MeetingRequestRejectActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {


    /**
     * Filled by ButterKnife.bind in onCreate; each of these stays null before that call.
     */
    @BindView(R.id.text_label)
    TextView txtLabel;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.edtDate)
    EditText edtDate;
    @BindView(R.id.txtRemarks)
    TextView txtRemarks;
    @BindView(R.id.edtNotes)
    EditText edtNotes;
    @BindView(R.id.btn_submit)
    SwipeButton btnSubmit;
    /**
     * Serves both the label request and the reject request; it is created once in onCreate and
     * reused by rejectMeeting.
     */
    ProjectInvitedViewModel projectInvitedViewModel;
    /**
     * Record id from the extra_vendor_Id extra, sent as InviteId when rejecting and as
     * MeetingScheduleId when cancelling; it is null when the intent has no extras.
     */
    private String id;
    private ProgressDialog mBar;
    /**
     * Picked date in MMM dd, yyyy form for the field text; set in onDateSet and read in onTimeSet.
     */
    private String date;
    /**
     * The same picked date in yyyy-MM-dd form, kept so onTimeSet can parse it again together with
     * the time.
     */
    private String fromDateStr;
    /**
     * Holds the last picked date, so the next date picker opens on it instead of on today.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Date and time in MM/dd/yyyy hh:mm:ss a form for the request body; it stays null until a time
     * has been picked, and a null here is sent as a JSON null.
     */
    private String dateTimeServer;
    /**
     * True when the intent has the extra_from_link key, whatever its value; it switches the title,
     * the dialog text and the request from reject to cancel.
     */
    private boolean isCancel;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_meeting_request_reject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mBar = new ProgressDialogUtils().getDialog(this);

        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("extra_vendor_Id");
            if (getIntent().getExtras().containsKey("extra_from_link"))
                isCancel = true;
        }
        projectInvitedViewModel = ViewModelProviders.of(this).get(ProjectInvitedViewModel.class);
        // Labels arrive asynchronously; ERROR and LOADING leave the screen untouched, so until
        // SUCCESS the views keep their layout defaults and the swipe has no subscriber.
        projectInvitedViewModel.meetingLabel().observe(this, new Observer<Resource<InviteDetailInvite>>() {
            @Override
            public void onChanged(Resource<InviteDetailInvite> listResource) {
                if (listResource == null)
                    return;

                switch (listResource.status) {

                    case ERROR:
                        break;
                    case LOADING:
                        break;
                    case SUCCESS:
                        /**
                         * UI Update
                         */
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            // Cancel mode titles the toolbar with step 7, reject mode with the
                            // label's own title.
                            if (isCancel)
                                getSupportActionBar().setTitle(listResource.data.getStep7());
                            else
                                getSupportActionBar().setTitle(listResource.data.getTitle());
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }
                        // Each getStepN value fills one fixed view, so changing which step feeds
                        // which view changes the text shown.
                        txtDate.setText(listResource.data.getStep6());
                        edtDate.setHint(listResource.data.getStep1());
                        txtRemarks.setText(listResource.data.getStep3());
                        edtNotes.setHint(listResource.data.getStep2());
                        // The swipe text joins the shared swipe prompt, the lower-cased step 4
                        // label and a trailing angle mark.
                        btnSubmit.setText(OptionItem.swipeRightToNewFinal + " " + listResource.data.getStep4().toLowerCase() + " \u203a");
                        txtLabel.setText(listResource.data.getStep5());
                        // Subscribes to the swipe's completion; every completion runs the check
                        // below.
                        btnSubmit.getCompleteObservable().subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                hideKeyBoard();
                                // Only an empty remark blocks the action, and text of only spaces
                                // counts as filled. The date field is not checked, so a request
                                // can go out with no new schedule time.
                                if (!TextUtils.isEmpty(edtNotes.getText().toString()))
                                    if (isCancel) {
                                        // Nothing is sent until the user taps Yes; No just closes
                                        // the dialog and leaves the form as it is.
                                        new AlertDialog.Builder(MeetingRequestRejectActivity.this).setTitle(OptionItem.cancelFinal).setMessage(OptionItem.cancelMeetingFinal)
                                                .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        cancelMeeting();
                                                    }
                                                }).setNegativeButton(OptionItem.noFinal, null).show();
                                    } else {
                                        new AlertDialog.Builder(MeetingRequestRejectActivity.this).setTitle(OptionItem.rejectFinal).setMessage(OptionItem.meetingRejectFinal)
                                                .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        rejectMeeting();
                                                    }
                                                }).setNegativeButton(OptionItem.noFinal, null).show();
                                    }


                                else
                                    Snackbar.make(edtDate, OptionItem.remarkValidationFinal, Snackbar.LENGTH_SHORT).show();

                            }
                        });


                        break;
                }

            }
        });

        /**
         * Labels of this screen
         */
        projectInvitedViewModel.meetingLabel("");


    }


    @OnClick(R.id.edtDate)
    public void onClick() {
        Calendar.getInstance();
        // Opens on the date held in mCalendar, which is today until a date has been picked;
        // Calendar.DATE is the day of the month.
        DatePickerDialog dialog = DatePickerDialog.newInstance(this, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE));
        // Days before today cannot be picked.
        dialog.setMinDate(Calendar.getInstance());
        dialog.show(getFragmentManager(), "Datepickerdialog");
        // Cancelling closes the picker without changing the stored date or the field text.
        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        };
        dialog.setOnCancelListener(onCancelListener);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back arrow closes the screen without setting a result; the call still
            // falls through to super.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear goes straight into Calendar.MONTH, so it is taken in the same zero-based
        // form that onClick passed to newInstance.
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, monthOfYear);
        mCalendar.set(Calendar.DATE, dayOfMonth);
        // Two forms of one date: date for the field text, and fromDateStr for rebuilding the
        // server value once the time is known.
        date = TimeUtils.formatDateTime("MMM dd, yyyy", mCalendar.getTimeInMillis());
        fromDateStr = TimeUtils.formatDateTime("yyyy-MM-dd", mCalendar.getTimeInMillis());
        Calendar calendar = Calendar.getInstance();
        // The time picker always starts on the current clock time in 12-hour mode, not on an
        // earlier pick. A date alone never reaches edtDate, because the field is only written in
        // onTimeSet.
        TimePickerDialog dialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        dialog.show(getFragmentManager(), "Timepickerdialog");
        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        };
        dialog.setOnCancelListener(onCancelListener);
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Minutes are not zero-padded, so 14 and 5 give 14:5; this is read with the HH:mm pattern
        // and written back out as hh:mm a in 12-hour form.
        String inputStrToDate = hourOfDay + ":" + minute;
        String time = TimeUtils.formatDateTime("hh:mm a", TimeUtils.getDateTime("HH:mm", inputStrToDate).getMillis());
        edtDate.setText(date + " " + time);
        // The server value comes from parsing fromDateStr plus the 12-hour time with yyyy-MM-dd
        // hh:mm a, which is why time must keep exactly that form, and is then formatted as
        // MM/dd/yyyy hh:mm:ss a.
        dateTimeServer = TimeUtils.formatDateTimeLocal("MM/dd/yyyy hh:mm:ss a", TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", fromDateStr + " " + time).getMillis());

    }

    /**
     * Observes the reject result first and then builds and posts the request; LOADING is ignored,
     * and ERROR and SUCCESS both close the progress dialog first.
     */
    private void rejectMeeting() {
        projectInvitedViewModel.rejectMeeting().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource == null)
                    return;
                switch (stringResource.status) {
                    case LOADING:
                        break;
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        // Shows the server's message and keeps the form open for another try.
                        Snackbar.make(txtDate, stringResource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                    case SUCCESS:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        // An empty result intent with RESULT_OK tells the caller the reject went
                        // through.
                        Intent result = new Intent();
                        setResult(RESULT_OK, result);
                        finish();
                        break;
                }

            }
        });

        // Reject body: the stored user and language ids (empty strings when unset), the record id
        // as InviteId, IsAccept false, the chosen time and the encoded remarks.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        jsonObject.addProperty("InviteId", id);
        jsonObject.addProperty("IsAccept", false);
        jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));
        jsonObject.addProperty("UserType", "Vendor");
        jsonObject.addProperty("NewScheduleDateTime", dateTimeServer);
        jsonObject.addProperty("Remarks", Config.encodeString(edtNotes.getText().toString()));
        // The network is checked only after the observer is attached, so when offline the observer
        // stays registered but nothing is sent and no progress dialog is shown.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(txtDate, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        projectInvitedViewModel.rejectMeeting(jsonObject);


    }

    /**
     * Same flow as rejectMeeting, but through MeetingViewModel and with the record id sent as
     * MeetingScheduleId and no IsAccept field; here the request is posted before its result is
     * observed.
     */
    private void cancelMeeting() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));
        jsonObject.addProperty("MeetingScheduleId", id);
        jsonObject.addProperty("UserType", "Vendor");
        jsonObject.addProperty("NewScheduleDateTime", dateTimeServer);
        jsonObject.addProperty("Remarks", Config.encodeString(edtNotes.getText().toString()));

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(txtDate, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);

        // Taken from the same activity scope on each call, so repeated cancels reuse one
        // MeetingViewModel instance.
        MeetingViewModel meetingViewModel = ViewModelProviders.of(this).get(MeetingViewModel.class);
        meetingViewModel.cancelMeeting(jsonObject);


        meetingViewModel.cancelMeeting().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource == null)
                    return;
                switch (stringResource.status) {
                    case LOADING:
                        break;
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Snackbar.make(edtDate, stringResource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                    // Success mirrors reject: close the progress dialog, return RESULT_OK and
                    // finish.
                    case SUCCESS:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Intent result = new Intent();
                        setResult(RESULT_OK, result);
                        finish();
                        break;
                }
            }
        });
    }


}
