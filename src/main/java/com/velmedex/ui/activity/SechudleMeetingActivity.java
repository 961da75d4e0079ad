/*
 * Runs the meeting screen for one vendor invite. For a new request the user picks a date and time,
 * adds notes and swipes to send; for an invite that already has a meeting, the stored meeting is
 * loaded read-only and accept, reject, remove or cancel is offered. The status id in the launching
 * intent picks the mode in onCreate. Each server call sends a JsonObject through a view model and
 * observes its LiveData; requestMeeting, removeMeeting and acceptMeeting end with RESULT_OK and
 * finish on success, while getMeeting fills the fields. mCalendar is shared by both pickers and
 * the default time, and dateTimeServer holds the time sent to the server.
 */
package com.velmedex.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.TimeUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.ui.widge.SwipeButtonNo;
import com.velmedex.ui.widge.SwipeButtonYes;
import com.velmedex.viewmodel.MeetingViewModel;
import com.velmedex.viewmodel.ProjectInvitedViewModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class SechudleMeetingActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    @BindView(R.id.txtType)
    TextView txtType;
    @BindView(R.id.txtFromDate)
    TextView txtDate;
    @BindView(R.id.edtFromDate)
    EditText edtFromDate;
    @BindView(R.id.txtNote)
    TextView txtNote;
    @BindView(R.id.edtNotes)
    EditText edtNotes;
    @BindView(R.id.swipe_button)
    SwipeButton swipeButton;
    @BindView(R.id.button)
    LinearLayout layoutButton;
    @BindView(R.id.swipeYes)
    SwipeButtonYes swipeButtonYes;
    @BindView(R.id.swipeNo)
    SwipeButtonNo swipeButtonNo;
    /**
     * Created in subscribeViewModel, which onCreate calls before getMeeting, so the later calls
     * never see it unset.
     */
    private MeetingViewModel meetingViewModel;
    /**
     * dateTimeServer uses the "MM/dd/yyyy hh:mm:ss a" pattern and is sent as ScheduleDateTime; it
     * is first set to the current time when the labels load, then replaced in onTimeSet.
     */
    private String name, dateTimeServer, inviteId, title;
    private ProgressDialog mBar;
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * date and fromDateStr are written in onDateSet and read in onTimeSet; meetingScheduleId comes
     * from getMeeting and is used by remove and cancel.
     */
    private String date, fromDateStr, meetingScheduleId;
    /**
     * These flags set the visibility of menu items 1 and 2 in onPrepareOptionsMenu; getMeeting
     * clears them once the meeting time has passed.
     */
    private boolean isRemove, isCancel;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_sechudle_meeting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // One dialog is shared by every request: it is shown before each call and dismissed in the
        // matching observer.
        mBar = new ProgressDialogUtils().getDialog(this);
        swipeButton.setText(OptionItem.swipeRightToNewFinal + " " + OptionItem.saveFinal.toLowerCase() + " \u203A");
        // requestMeeting runs only when the user completes the swipe, not on a partial drag.
        swipeButton.getCompleteObservable().subscribe(aVoid -> requestMeeting());
        subscribeViewModel();
        swipeButtonYes.getTextView().setTextSize(16);
        swipeButtonNo.getTextView().setTextSize(16);
        swipeButtonNo.getTextView().setTypeface(null, Typeface.BOLD);
        swipeButtonYes.getTextView().setTypeface(null, Typeface.BOLD);
        swipeButtonNo.getTextView().setGravity(Gravity.CENTER);
        swipeButtonYes.getTextView().setGravity(Gravity.CENTER);
        // The null check leaves the default label in place instead of failing in toLowerCase.
        if (OptionItem.rejectFinal != null) {
            swipeButtonNo.setText(OptionItem.swipeLeftToNewFinal + " " + OptionItem.rejectFinal.toLowerCase());
        }
        if (OptionItem.approveFinal != null) {
            swipeButtonYes.setText(OptionItem.swipeRightToNewFinal + " " + OptionItem.approveFinal.toLowerCase());
        }
        // Without extras none of the mode setup runs, and inviteId and title stay null.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("extra_title");
            name = getIntent().getExtras().getString("extra_name");
            inviteId = getIntent().getExtras().getString("extra_vendor_Id");
            // Status 1 is a new request: the fields are editable and the send swipe is shown.
            if (getIntent().getExtras().getInt("EXTRA_status_id") == 1) {
                edtFromDate.setEnabled(true);
                edtNotes.setEnabled(true);
                swipeButton.setVisibility(View.VISIBLE);
            } else if (getIntent().getExtras().getInt("EXTRA_status_id") == 11 || getIntent().getExtras().getInt("EXTRA_status_id") == 10) {
                if (TextUtils.isEmpty(getIntent().getExtras().getString("EXTRA_DATE"))) {
                    edtFromDate.setEnabled(true);
                    edtNotes.setEnabled(true);
                    swipeButton.setVisibility(View.VISIBLE);
                } else {
                    edtFromDate.setEnabled(false);
                    edtNotes.setEnabled(false);
                    swipeButton.setVisibility(View.GONE);
                    if (getIntent().getExtras().getInt("EXTRA_status_id") == 5) {
                        isRemove = true;
                        invalidateOptionsMenu();
                    } else if (getIntent().getExtras().getInt("EXTRA_status_id") == 11 || getIntent().getExtras().getInt("EXTRA_status_id") == 10 || getIntent().getExtras().getInt("EXTRA_status_id") == 9) {
                        isCancel = true;
                        invalidateOptionsMenu();
                    }
                    if (getIntent().getExtras().getInt("EXTRA_status_id") == 4) {
                        layoutButton.setVisibility(View.VISIBLE);
                    }
                    // Loads the stored notes, time and schedule id into the read-only fields.
                    getMeeting();
                }
            } else {
                // Any other status shows the stored meeting read-only.
                edtFromDate.setEnabled(false);
                edtNotes.setEnabled(false);
                swipeButton.setVisibility(View.GONE);
                // invalidateOptionsMenu makes onPrepareOptionsMenu run again, so the new flag
                // takes effect in the toolbar.
                if (getIntent().getExtras().getInt("EXTRA_status_id") == 5) {
                    isRemove = true;
                    invalidateOptionsMenu();
                } else if (getIntent().getExtras().getInt("EXTRA_status_id") == 11 || getIntent().getExtras().getInt("EXTRA_status_id") == 10 || getIntent().getExtras().getInt("EXTRA_status_id") == 9) {
                    isCancel = true;
                    invalidateOptionsMenu();
                }
                // Status 4 shows the accept and reject swipes.
                if (getIntent().getExtras().getInt("EXTRA_status_id") == 4) {
                    layoutButton.setVisibility(View.VISIBLE);
                }
                getMeeting();
            }

        }
        // Accepting needs a second confirmation; only the positive button calls acceptMeeting, and
        // the null negative listener just closes the dialog.
        swipeButtonYes.getCompleteObservable().subscribe(aVoid -> {
            new AlertDialog.Builder(SechudleMeetingActivity.this)
                    .setTitle(OptionItem.acceptFinal)
                    .setMessage(OptionItem.meetingAcceptFinal)
                    .setPositiveButton(OptionItem.yesFinal, (dialog, which) -> acceptMeeting())
                    .setNegativeButton(OptionItem.noFinal, null).show();
        });
        // Rejecting opens MeetingRequestRejectActivity with request code 101; onActivityResult
        // passes its OK result back to this screen's caller.
        swipeButtonNo.getCompleteObservable().subscribe(aVoid -> startActivityForResult(new Intent(SechudleMeetingActivity.this, MeetingRequestRejectActivity.class).putExtra("extra_title", "")
                .putExtra("extra_vendor_Id", inviteId), 101));
    }

    /**
     * The body is built before the network check. With no network only a snackbar appears and no
     * progress dialog is shown. The reply is handled by the observer registered once in
     * subscribeViewModel.
     */
    private void requestMeeting() {
        JsonObject object = new JsonObject();
        object.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        object.addProperty("InviteId", inviteId);
        object.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));
        // Notes go through Config.encodeString; getMeeting reverses this with Config.decodeString.
        object.addProperty("Notes", Config.encodeString(edtNotes.getText().toString()));
        object.addProperty("ScheduleDateTime", dateTimeServer);
        object.addProperty("UserType", "Vendor");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(swipeButton, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        meetingViewModel.requestMeeting(object);
    }

    /**
     * Must run before any request method, because it creates meetingViewModel and attaches the
     * observer for requestMeeting.
     */
    private void subscribeViewModel() {
        meetingViewModel = ViewModelProviders.of(this).get(MeetingViewModel.class);
        meetingViewModel.data().observe(this, detailsItemResource -> {
            if (detailsItemResource == null) return;
            switch (detailsItemResource.status) {
                case SUCCESS:
                    // "#EVENTNAME" in the first label is replaced by the invite name, or by an
                    // empty string when no name was passed.
                    txtType.setText(detailsItemResource.data.getStep1().replace("#EVENTNAME", name != null ? name : ""));
                    txtDate.setText(detailsItemResource.data.getStep2());
                    txtNote.setText(detailsItemResource.data.getStep6());
                    edtNotes.setHint(detailsItemResource.data.getStep7());
                    // The toolbar and its title are set only after the labels arrive.
                    if (isToolbarAvailable()) {
                        setSupportActionBar(getToolbar());
                        Objects.requireNonNull(getSupportActionBar()).setTitle(title);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                    }
                    // mCalendar still holds the creation time unless a date was picked, so by
                    // default both the shown text and dateTimeServer are the current moment.
                    dateTimeServer = TimeUtils.formatDateTimeLocal("MM/dd/yyyy hh:mm:ss a", mCalendar.getTimeInMillis());
                    edtFromDate.setText(TimeUtils.formatDateTime("MMM dd, yyyy hh:mm a", mCalendar.getTimeInMillis()));
                    break;
            }
        });
        // An empty argument is passed to the label load.
        meetingViewModel.getData("");
        // The observer is attached once here, so repeated swipes do not stack extra callbacks.
        meetingViewModel.requestMeeting().observe(this, stringResource -> {
            if (stringResource == null) return;
            switch (stringResource.status) {
                case SUCCESS:
                    if (mBar.isShowing())
                        mBar.dismiss();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case ERROR:
                    if (mBar.isShowing())
                        mBar.dismiss();
                    Snackbar.make(edtFromDate, stringResource.message, Snackbar.LENGTH_SHORT).show();
                    break;
            }
        });
    }

    /**
     * Items 1 and 2 are removed before being added again, so repeated invalidations never
     * duplicate them. Both have empty titles and icon-only display, and their visibility follows
     * isRemove and isCancel.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.removeItem(1);
        menu.removeItem(2);
        menu.add(1, 1, 1, "")
                .setIcon(R.drawable.ic_delete_black_24dp)
                .setVisible(isRemove)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(2, 2, 2, "")
                .setIcon(R.drawable.ic_cancel_black_24dp)
                .setVisible(isCancel)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Home finishes the screen. Item 1 asks for confirmation before removeMeeting. Item 2 opens
     * the reject screen in "Cancel" mode, passing meetingScheduleId under the extra_vendor_Id key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }


        if (item.getItemId() == 1) {
            new AlertDialog.Builder(SechudleMeetingActivity.this)
                    .setTitle(OptionItem.removeFinal)
                    .setMessage(OptionItem.removeMeetingFinal)
                    .setPositiveButton(OptionItem.yesFinal, (dialog, which) -> removeMeeting())
                    .setNegativeButton(OptionItem.noFinal, null).show();
        }

        if (item.getItemId() == 2) {
            startActivityForResult(new Intent(SechudleMeetingActivity.this, MeetingRequestRejectActivity.class)
                    .putExtra("extra_from_link", "Cancel")
                    .putExtra("extra_vendor_Id", meetingScheduleId), 101);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A result for code 101 other than OK, or any other request code, is ignored and the screen
     * stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Unlike requestMeeting, the observer is attached after the call; LiveData still delivers the
     * latest value to a newly active observer, so the reply is not lost.
     */
    private void removeMeeting() {
        JsonObject object = new JsonObject();
        object.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        object.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));
        object.addProperty("MeetingScheduleId", meetingScheduleId);
        object.addProperty("UserType", "Vendor");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(swipeButton, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        meetingViewModel.removeMeeting(object);
        meetingViewModel.removeMeeting().observe(this, stringResource -> {
            if (stringResource == null) return;
            switch (stringResource.status) {
                case SUCCESS:
                    if (mBar.isShowing())
                        mBar.dismiss();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case ERROR:
                    if (mBar.isShowing())
                        mBar.dismiss();
                    Snackbar.make(edtFromDate, stringResource.message, Snackbar.LENGTH_SHORT).show();
                    break;
            }
        });
    }

    /**
     * The date picker opens on mCalendar's current date. setMinDate with today's calendar blocks
     * past days, and cancelling only dismisses the dialog.
     */
    @OnClick(R.id.edtFromDate)
    public void onClick() {
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(this, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        dpd.setMinDate(Calendar.getInstance());
        dpd.show(getFragmentManager(), "Datepickerdialog");
        dpd.setOnCancelListener(DialogInterface::dismiss);
    }

    /**
     * Only year, month and day change in mCalendar, and its time of day stays as it was. Both
     * formats are kept for onTimeSet. The time picker then opens at the current time in 12-hour
     * mode (false means not 24-hour). Cancelling it leaves the date field and dateTimeServer
     * unchanged.
     */
    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, monthOfYear);
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        date = TimeUtils.formatDateTime("MMM dd, yyyy", mCalendar.getTimeInMillis());
        fromDateStr = TimeUtils.formatDateTime("yyyy-MM-dd", mCalendar.getTimeInMillis());


        Calendar now = Calendar.getInstance();
        TimePickerDialog tpd = TimePickerDialog.newInstance(this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false
        );
        tpd.show(getFragmentManager(), "Timepickerdialog");
        tpd.setOnCancelListener(DialogInterface::dismiss);
    }

    /**
     * Example: hourOfDay 14 and minute 30 form "14:30", which is shown as "02:30 PM" after the
     * picked date. fromDateStr plus " 02:30 PM" is then parsed with "yyyy-MM-dd hh:mm a" and
     * reformatted for the server. The seconds argument is ignored, and mCalendar's time is not
     * updated.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String from = TimeUtils.formatDateTime("hh:mm a", TimeUtils.getDateTime("HH:mm", hourOfDay + ":" + minute).getMillis());
        edtFromDate.setText(date + " " + from);
        dateTimeServer = TimeUtils.formatDateTimeLocal("MM/dd/yyyy hh:mm:ss a", TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", fromDateStr + " " + from).getMillis());
    }

    /**
     * Here Id carries inviteId, not the user id, because the lookup is by invite.
     */
    private void getMeeting() {
        JsonObject object = new JsonObject();
        object.addProperty("Id", inviteId);
        object.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(swipeButton, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        meetingViewModel.getMeeting(object);
        meetingViewModel.getMeeting().observe(this, stringResource -> {
            if (stringResource == null) return;
            switch (stringResource.status) {
                case SUCCESS:
                    if (mBar.isShowing())
                        mBar.dismiss();
                    edtNotes.setText(Config.decodeString(stringResource.data.getNotes()));
                    // replaceAll(" +", " ") turns each run of spaces into a single space, so a
                    // double-spaced server string still matches the single-spaced "MMM dd yyyy
                    // hh:mma" pattern.
                    edtFromDate.setText(TimeUtils.formatDateTime("MMM dd, yyyy hh:mm a", TimeUtils.getLocalDateTime("MMM dd yyyy hh:mma", stringResource.data.getMeetingDateTime().replaceAll(" +", " ")).getMillis()));
                    meetingScheduleId = stringResource.data.getMeetingScheduleId();
                    // Once the meeting time has passed, cancel and remove are hidden even if the
                    // status allowed them.
                    if (isCancel && (new Date().getTime() > TimeUtils.getLocalDateTime("MMM dd yyyy hh:mma", stringResource.data.getMeetingDateTime().replaceAll(" +", " ")).getMillis())) {
                        isCancel = false;
                        invalidateOptionsMenu();
                    }
                    if (isRemove && (new Date().getTime() > TimeUtils.getLocalDateTime("MMM dd yyyy hh:mma", stringResource.data.getMeetingDateTime().replaceAll(" +", " ")).getMillis())) {
                        isRemove = false;
                        invalidateOptionsMenu();
                    }
                    break;
                case ERROR:
                    if (mBar.isShowing())
                        mBar.dismiss();
                    Snackbar.make(edtFromDate, stringResource.message, Snackbar.LENGTH_SHORT).show();
                    break;
            }
        });
    }

    /**
     * The view model is scoped to this activity, so the same instance comes back on each accept.
     * The hasObservers check stops a second confirmation from adding a duplicate observer, which
     * is attached before the request is sent.
     */
    private void acceptMeeting() {
        ProjectInvitedViewModel projectViewModel = ViewModelProviders.of(this).get(ProjectInvitedViewModel.class);
        if (!projectViewModel.acceptMeeting().hasObservers())
        projectViewModel.acceptMeeting().observe(this, logoutItemResource -> {
            if (logoutItemResource == null) return;
            switch (logoutItemResource.status) {
                case SUCCESS:
                    if (mBar.isShowing())
                        mBar.dismiss();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case ERROR:
                    if (mBar.isShowing())
                        mBar.dismiss();
                    Snackbar.make(txtDate, logoutItemResource.message, Snackbar.LENGTH_SHORT).show();
                    break;
            }
        });

        JsonObject object = new JsonObject();
        object.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        object.addProperty("InviteId", inviteId);
        // IsAccept is always true here; rejection goes through MeetingRequestRejectActivity
        // instead.
        object.addProperty("IsAccept", true);
        object.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));
        object.addProperty("UserType", "Vendor");

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(txtDate, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        projectViewModel.acceptMeeting(object);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
