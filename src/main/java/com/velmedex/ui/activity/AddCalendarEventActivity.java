/*
 * Lets a user create a calendar event, or edit one when a CalendarItem arrives as the "extra_item"
 * parcelable, and sends it through CalenderViewModel. Each end of the range is held as parallel
 * strings: a display date, a yyyy-MM-dd date and an hh:mm a time. It also has a DateTime that is
 * rebuilt from the last two whenever either changes. The pickers, the all-day box and the label
 * observer all write this shared state, and in edit mode the item's values overwrite the
 * current-time defaults. A completed swipe validates the form and calls addCalendar or
 * editCalendar, which post a JSON body. The add and edit observers then close the screen with
 * RESULT_OK or show the error message.
 */
package com.velmedex.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.velmedex.model.CalendarItem;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.viewmodel.CalenderViewModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import org.joda.time.DateTime;

import rx.functions.Action1;

public class AddCalendarEventActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {


    @BindView(R.id.swipe_button)
    SwipeButton swipeButton;
    @BindView(R.id.txtNote)
    TextView txtNote;
    @BindView(R.id.chkAllDay)
    CheckBox chkAllDay;
    @BindView(R.id.txtToDate)
    TextView txtToDate;
    @BindView(R.id.edtToDate)
    EditText edtToDate;
    @BindView(R.id.edtNotes)
    EditText edtNotes;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.edtTitle)
    EditText edtTitle;
    @BindView(R.id.txtFromDate)
    TextView txtFromData;
    @BindView(R.id.edtFromDate)
    EditText edtFromDate;
    @BindView(R.id.txtCalendarType)
    TextView txtCalendarType;
    @BindView(R.id.type)
    TextView txtType;

    /**
     * Parsed from fromDateStr + timeFrom and endDateStr + timeTo on the yyyy-MM-dd hh:mm a
     * pattern. isValidFields compares only these two, so every path here that changes a date or
     * time string also rebuilds the matching DateTime.
     */
    private DateTime fromDate;
    private DateTime todate;


    /**
     * Which end the open picker edits: 1 for the start, 2 for the end. onDateSet and onTimeSet
     * read it to choose which fields to update, and any other value leaves both ends untouched.
     */
    private int selectedDate;
    /**
     * date and dateTo hold the MMM dd, yyyy text shown in the fields. fromDateStr and endDateStr
     * hold the same days as yyyy-MM-dd for parsing and for the request body.
     */
    private String date;
    private String dateTo;
    private String fromDateStr;
    private String endDateStr;
    /**
     * 12-hour hh:mm a strings. The all-day paths pin them to 12:00 am and 11:59 pm, so a one-day
     * event spans the whole day.
     */
    private String timeFrom;
    private String timeTo;
    /**
     * Set only by the all-day checkbox listener. addCalendar and editCalendar send it as IsAllDay,
     * and onDateSet uses it to skip the time picker.
     */
    private boolean isAllDay;

    private String currentDate, currentTime;
    /**
     * Request code for the type picker, matched in onActivityResult.
     */
    private final int REQUEST_CODE_TYPE = 101;
    /**
     * Placeholder type label taken from the loaded label data. While txtType still shows it,
     * isValidFields treats the type as not chosen.
     */
    private String dummyType;
    /**
     * Starts at the moment the activity is created and seeds every default. onDateSet later
     * replaces only its year, month and day.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Non-null means edit mode: the form is filled from it, and a save goes to editCalendar with
     * its CalendarId.
     */
    private CalendarItem item;
    private ProgressDialog mBar;


    /**
     * "-1" stands for no type chosen. The id is passed to the type picker and replaced by the id
     * that picker returns.
     */
    private String calendarTypeId = "-1";
    /**
     * actualType and actualTitle are the baseline for the unsaved-changes prompt. In add mode they
     * are an empty title and the placeholder type; in edit mode they are the item's title and
     * type.
     */
    private String actualType = "";
    private String actualTitle = "";
    private CalenderViewModel calendarViewModel;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_add_calendar_event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before getCurrentDateTime, which writes into the bound fields. item
        // must be read before subscribeViewModel, because the label observer fills the form from
        // it. getCurrentDateTime also sets fromDate, which the end-date click and isValidFields
        // dereference.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mBar = new ProgressDialogUtils().getDialog(this);

        if (getIntent().getExtras() != null) {
            item = getIntent().getExtras().getParcelable("extra_item");
        }

        getCurrentDateTime();
        subscribeViewModel();
        chkAllDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box fixes both ends to the full day, e.g. today to today becomes
                // 12:00 am to 11:59 pm. The shown text is built from date and dateTo, and the
                // DateTimes from fromDateStr and endDateStr. Unchecking only clears the flag, and
                // the times stay as they are until new ones are picked.
                if (isChecked) {
                    isAllDay = true;
                    timeFrom = "12:00 am";
                    timeTo = "11:59 pm";
                    edtFromDate.setText(date + " " + timeFrom);
                    edtToDate.setText(dateTo + " " + timeTo);
                    fromDate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", fromDateStr + " " + timeFrom);
                    todate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", endDateStr + " " + timeTo);

                } else {
                    isAllDay = false;
                }
            }
        });

        swipeButton.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                hideKeyBoard();
                // The same validate-then-save path is used by the Yes button of the
                // unsaved-changes dialog, and item decides between create and update.
                if (isValidFields()) {
                    if (item == null) {
                        addCalendar();
                    } else {
                        editCalendar();
                    }
                }
            }
        });

    }

    /**
     * Checks in order and stops at the first failure with a snackbar: a placeholder or empty type,
     * then an empty title, then an end earlier than the start. Equal ends pass, so the untouched
     * defaults, where both ends are the same minute, are valid. A start of 10:00 am and an end of
     * 09:00 am on the same day fail the third check.
     */
    private boolean isValidFields() {


        if (txtType.getText().toString().equalsIgnoreCase(dummyType) || TextUtils.isEmpty(txtType.getText().toString())) {
            Snackbar.make(swipeButton, OptionItem.enterTypeFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(edtTitle.getText().toString())) {
            Snackbar.make(swipeButton, OptionItem.enterTitleFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (todate.getMillis() < fromDate.getMillis()) {
            Snackbar.make(swipeButton, OptionItem.dateGreaterCheckFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }

    }

    /***
     * Connect viewModel data/live data
     */
    private void subscribeViewModel() {
        // All observers are registered before getLabelData is called, so the label result always
        // has a listener.
        calendarViewModel = ViewModelProviders.of(this).get(CalenderViewModel.class);
        calendarViewModel.labelData().observe(this, new Observer<Resource<CalendarItem>>() {
            @Override
            public void onChanged(Resource<CalendarItem> calendarItemResource) {
                if (calendarItemResource == null) {
                    return;
                }
                switch (calendarItemResource.status) {

                    // Only SUCCESS is handled for labels; other statuses leave the form with its
                    // layout text.
                    case SUCCESS: {

                        // The toolbar title comes from the label data, so the action bar is
                        // configured only once labels arrive.
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            getSupportActionBar().setTitle(calendarItemResource.data.getStep13());
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }
                        // Title and type first get the label defaults, and the edit block below
                        // replaces them. actualType starts as the placeholder, so an untouched add
                        // form counts as unchanged.
                        dummyType = calendarItemResource.data.getStep1();
                        txtCalendarType.setText(calendarItemResource.data.getStep1());
                        txtTitle.setText(calendarItemResource.data.getStep2());
                        txtFromData.setText(calendarItemResource.data.getStep3());
                        txtToDate.setText(calendarItemResource.data.getStep4());
                        txtNote.setText(calendarItemResource.data.getStep5());
                        chkAllDay.setText(calendarItemResource.data.getStep6());
                        // Joins the swipe-right text, a space, the lowercased save word and " ›".
                        // Edit mode replaces this below with the update wording.
                        swipeButton.setText(OptionItem.swipeRightToNewFinal + " " + OptionItem.saveFinal.toLowerCase() + " ›");
                        edtNotes.setHint(calendarItemResource.data.getStep14());
                        edtTitle.setHint(calendarItemResource.data.getStep2());
                        txtType.setText(calendarItemResource.data.getStep1());
                        txtType.setTextColor(Config.getResourceColor(txtType.getContext(), R.color.gray));
                        actualType = calendarItemResource.data.getStep1();

                        if (item != null) {
                            // Keeps the decoded title, so the baseline compares equal to the text
                            // shown in edtTitle.
                            actualTitle = Config.decodeString(item.getTitle());
                            actualType = item.getCalendarType();
                            // An item with an empty type falls back to the placeholder as its
                            // baseline, while txtType still shows the item's empty value.
                            if (TextUtils.isEmpty(item.getCalendarType())) {
                                actualType = calendarItemResource.data.getStep1();
                            }
                            edtTitle.setText(Config.decodeString(item.getTitle()));
                            txtType.setText(item.getCalendarType());
                            edtNotes.setText(Config.decodeString(item.getNotes()));
                            txtType.setTextColor(Config.getResourceColor(AddCalendarEventActivity.this, R.color.black_03));
                            calendarTypeId = item.getCalendarTypeId();

                            // All-day values are read with getDateTime and timed ones with
                            // getLocalDateTime. This matches the save path, which sends all-day
                            // times as entered and timed times through LocalToUtc. Each stored
                            // string is parsed four times, for the display date, the field text,
                            // the yyyy-MM-dd date and the hh:mm a time. An empty string leaves
                            // that end at the defaults from getCurrentDateTime.
                            if (item.isAllDay()) {
                                if (!TextUtils.isEmpty(item.getFromDate())) {
                                    date = TimeUtils.formatDateTime("MMM dd, yyyy", TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a", item.getFromDate()).getMillis());
                                    edtFromDate.setText(TimeUtils.formatDateTime("MMM dd, yyyy hh:mm a", TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a", item.getFromDate()).getMillis()));
                                    fromDateStr = TimeUtils.formatDateTime("yyyy-MM-dd", TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a", item.getFromDate()).getMillis());
                                    timeFrom = TimeUtils.formatDateTime("hh:mm a", TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a", item.getFromDate()).getMillis());
                                }

                                if (!TextUtils.isEmpty(item.getToDate())) {
                                    dateTo = TimeUtils.formatDateTime("MMM dd, yyyy", TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a", item.getToDate()).getMillis());
                                    edtToDate.setText(TimeUtils.formatDateTime("MMM dd, yyyy hh:mm a", TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a", item.getToDate()).getMillis()));
                                    endDateStr = TimeUtils.formatDateTime("yyyy-MM-dd", TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a", item.getToDate()).getMillis());
                                    timeTo = TimeUtils.formatDateTime("hh:mm a", TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a", item.getToDate()).getMillis());

                                }
                                // When the box was unchecked, setChecked runs the checkbox
                                // listener. The listener sets isAllDay and resets the times to
                                // 12:00 am and 11:59 pm on the loaded days.
                                chkAllDay.setChecked(true);

                            } else {
                                if (!TextUtils.isEmpty(item.getFromDate())) {
                                    date = TimeUtils.formatDateTime("MMM dd, yyyy", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getFromDate()).getMillis());
                                    edtFromDate.setText(TimeUtils.formatDateTime("MMM dd, yyyy hh:mm a", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getFromDate()).getMillis()));
                                    fromDateStr = TimeUtils.formatDateTime("yyyy-MM-dd", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getFromDate()).getMillis());
                                    timeFrom = TimeUtils.formatDateTime("hh:mm a", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getFromDate()).getMillis());
                                }

                                if (!TextUtils.isEmpty(item.getToDate())) {
                                    dateTo = TimeUtils.formatDateTime("MMM dd, yyyy", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getToDate()).getMillis());
                                    edtToDate.setText(TimeUtils.formatDateTime("MMM dd, yyyy hh:mm a", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getToDate()).getMillis()));
                                    endDateStr = TimeUtils.formatDateTime("yyyy-MM-dd", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getToDate()).getMillis());
                                    timeTo = TimeUtils.formatDateTime("hh:mm a", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getToDate()).getMillis());

                                }
                            }
                            // Rebuilt here because the strings above replaced those that
                            // getCurrentDateTime used when it first set these.
                            fromDate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", fromDateStr + " " + timeFrom);
                            todate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", endDateStr + " " + timeTo);
                            swipeButton.setText(OptionItem.swipeRightToFinal + " " +
                                    OptionItem.updateFinal.toLowerCase() + " ›");

                            getSupportActionBar().setTitle(OptionItem.updateFinal);
                        }
                        break;
                    }
                }
            }
        });
        // Starts the label load whose result the first observer handles.
        calendarViewModel.getLabelData();

        calendarViewModel.addCalender().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource == null) {
                    return;
                }
                switch (stringResource.status) {

                    // The result intent carries no extras; only RESULT_OK tells the caller that
                    // the save went through.
                    case SUCCESS: {
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    }
                    // On failure the screen stays open with its values, so the user can swipe
                    // again.
                    case ERROR: {
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Snackbar.make(chkAllDay, stringResource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                    }
                }
            }
        });


        // Same handling as the add observer, applied to the result of the update call.
        calendarViewModel.editCalendar().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource == null) {
                    return;
                }
                switch (stringResource.status) {

                    case SUCCESS: {
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    }
                    case ERROR: {
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Snackbar.make(chkAllDay, stringResource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                    }
                }
            }
        });
    }

    /**
     * The two date cases only record which end is being edited and open a picker; onDateSet and
     * onTimeSet do the rest.
     */
    @OnClick({R.id.edtFromDate, R.id.edtToDate, R.id.type})
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.edtFromDate:
                selectedDate = 1;
                Calendar from = Calendar.getInstance();
                DatePickerDialog frompickerDialog = DatePickerDialog.newInstance(AddCalendarEventActivity.this, from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
                // The minimum is today, so past days cannot be chosen. The picker opens on today,
                // not on the current start day.
                frompickerDialog.setMinDate(Calendar.getInstance());
                frompickerDialog.show(getFragmentManager(), "Datepickerdialog");
                frompickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;

            case R.id.edtToDate:
                selectedDate = 2;
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(fromDate.getMillis());
                Calendar now = Calendar.getInstance();
                DatePickerDialog pickerDialog = DatePickerDialog.newInstance(AddCalendarEventActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                // The end picker also opens on today with today as the minimum. An end before the
                // start is therefore still possible, and isValidFields catches it.
                pickerDialog.setMinDate(Calendar.getInstance());
                pickerDialog.show(getFragmentManager(), "Datepickerdialog");
                pickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();

                    }
                });
                break;
            case R.id.type:
                // The current type id goes out under extra_vendor_Id, and the chosen id comes back
                // under the same key in onActivityResult.
                startActivityForResult(new Intent(this, CalendarTypeActivity.class).putExtra("extra_vendor_Id", calendarTypeId), REQUEST_CODE_TYPE);
                break;
        }
    }

    /***
     * set current date
     */
    private void getCurrentDateTime() {

        // Every default comes from the same instant in mCalendar, so both ends start equal, which
        // isValidFields accepts. The end field text is built from date rather than dateTo; both
        // hold the same day at this point.
        currentDate = TimeUtils.formatDateTime("yyyy-MM-dd hh:mm a", mCalendar.getTimeInMillis());
        fromDateStr = TimeUtils.formatDateTime("yyyy-MM-dd",
                mCalendar.getTimeInMillis());
        endDateStr = TimeUtils.formatDateTime("yyyy-MM-dd",
                mCalendar.getTimeInMillis());
        timeFrom = TimeUtils.formatDateTime("hh:mm a",
                mCalendar.getTimeInMillis());
        timeTo = TimeUtils.formatDateTime("hh:mm a",
                mCalendar.getTimeInMillis());
        date = TimeUtils.formatDateTime("MMM dd, yyyy",
                mCalendar.getTimeInMillis());
        dateTo = TimeUtils.formatDateTime("MMM dd, yyyy",
                mCalendar.getTimeInMillis());
        currentTime = TimeUtils.formatDateTime("hh:mm a",
                mCalendar.getTimeInMillis());
        edtFromDate.setText(date + " " + timeFrom);
        edtToDate.setText(date + " " + timeTo);
        fromDate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", fromDateStr + " " + timeFrom);
        todate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", endDateStr + " " + timeTo);
    }


    /**
     * Builds the same body as addCalendar, plus CalendarId from item and an empty CalendarDt. For
     * a timed event, the start and end strings pass through TimeUtils.LocalToUtc with yyyy-MM-dd
     * hh:mm a as both input and output pattern. For an all-day event they go as entered, e.g. a
     * yyyy-MM-dd date followed by 12:00 am. Title and notes go through Config.encodeString, while
     * the form is filled through Config.decodeString.
     */
    private void editCalendar() {

        JsonObject obj = new JsonObject();
        obj.addProperty("CalendarDt", "");
        obj.addProperty("CalendarId", item.getCalendarId());
        obj.addProperty("CalendarTypeId", calendarTypeId);
        obj.addProperty("EventId", -1);
        obj.addProperty("FromDate", !chkAllDay.isChecked() ? TimeUtils.LocalToUtc("yyyy-MM-dd hh:mm a", fromDateStr + " " + timeFrom, "yyyy-MM-dd hh:mm a") : fromDateStr + " " + timeFrom);
        obj.addProperty("IsAllDay", isAllDay);
        obj.addProperty("Location", "");
        obj.addProperty("Notes", Config.encodeString(edtNotes.getText().toString()));
        obj.addProperty("Title", Config.encodeString(edtTitle.getText().toString()));
        obj.addProperty("ToDate", !chkAllDay.isChecked() ? TimeUtils.LocalToUtc("yyyy-MM-dd hh:mm a", endDateStr + " " + timeTo, "yyyy-MM-dd hh:mm a") : endDateStr + " " + timeTo);
        obj.addProperty("UserId", PrefUtils.getPrefString(this, "pref_user_id", ""));

        // The body is built before the network check. When offline, nothing is sent and no
        // progress dialog appears, and the snackbar is the only feedback.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(swipeButton, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        // The dialog stays up until the editCalendar observer dismisses it on SUCCESS or ERROR.
        new ProgressDialogUtils().showDialog(mBar);
        calendarViewModel.editCalendar(obj);
    }


    /**
     * Add calendar api calling
     */
    private void addCalendar() {
        // Same fields as editCalendar, without CalendarId or CalendarDt. EventId is always -1 and
        // Location is always empty.
        JsonObject obj = new JsonObject();
        obj.addProperty("CalendarTypeId", calendarTypeId);
        obj.addProperty("EventId", -1);
        obj.addProperty("FromDate", !chkAllDay.isChecked() ? TimeUtils.LocalToUtc("yyyy-MM-dd hh:mm a", fromDateStr + " " + timeFrom, "yyyy-MM-dd hh:mm a") : fromDateStr + " " + timeFrom);
        obj.addProperty("IsAllDay", isAllDay);
        obj.addProperty("Location", "");
        obj.addProperty("Notes", Config.encodeString(edtNotes.getText().toString()));
        obj.addProperty("Title", Config.encodeString(edtTitle.getText().toString()));
        obj.addProperty("ToDate", !chkAllDay.isChecked() ? TimeUtils.LocalToUtc("yyyy-MM-dd hh:mm a", endDateStr + " " + timeTo, "yyyy-MM-dd hh:mm a") : endDateStr + " " + timeTo);
        obj.addProperty("UserId", PrefUtils.getPrefString(this, "pref_user_id", ""));

        // Offline, this returns before the view model call, so the addCalender observer never
        // fires and the screen stays open.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(swipeButton, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        calendarViewModel.addCalender(obj);
    }

    /**
     * mCalendar is shared by both ends, and only year, month and day are replaced here, so its
     * time of day carries over between picks. The field and fromDate or todate take the new date at
     * once with the time already set; for timed events onTimeSet then sets the picked time.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, monthOfYear);
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        if (selectedDate == 1) {
            date = TimeUtils.formatDateTime("MMM dd, yyyy",
                    mCalendar.getTimeInMillis());
            fromDateStr = TimeUtils.formatDateTime("yyyy-MM-dd",
                    mCalendar.getTimeInMillis());
            edtFromDate.setText(date + " " + timeFrom);
            fromDate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", fromDateStr + " " + timeFrom);

        } else if (selectedDate == 2) {
            dateTo = TimeUtils.formatDateTime("MMM dd, yyyy",
                    mCalendar.getTimeInMillis());
            endDateStr = TimeUtils.formatDateTime("yyyy-MM-dd",
                    mCalendar.getTimeInMillis());
            edtToDate.setText(dateTo + " " + timeTo);
            todate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", endDateStr + " " + timeTo);
        }
        // Timed events ask for a time; all-day events span the whole day
        if (!isAllDay) {
            // The time picker opens on the current clock time, not on the time already held for
            // this end. Its result lands in onTimeSet, which again uses selectedDate to choose the
            // end.
            Calendar now = Calendar.getInstance();
            TimePickerDialog tpd = TimePickerDialog.newInstance(this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
            tpd.show(getFragmentManager(), "Timepickerdialog");
            tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            // In all-day mode a picked start day gets 12:00 am and a picked end day gets 11:59 pm,
            // so the range keeps covering whole days.
            if (selectedDate == 1) {
                timeFrom = "12:00 am";
                edtFromDate.setText(date + " " + timeFrom);
                fromDate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", fromDateStr + " " + timeFrom);

            } else if (selectedDate == 2) {
                timeTo = "11:59 pm";
                edtToDate.setText(dateTo + " " + timeTo);
                todate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", endDateStr + " " + timeTo);
            }
        }

    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Hour and minute are joined without padding, e.g. 14 and 5 give 14:5. That text is read
        // on the 24-hour HH:mm pattern and written out on hh:mm a, the same form used everywhere
        // for timeFrom and timeTo. The date strings stay as onDateSet left them, and the seconds
        // argument is ignored.
        if (selectedDate == 1) {
            DateTime dt = TimeUtils.getDateTime("HH:mm", hourOfDay + ":" + minute);
            String time = TimeUtils.formatDateTime("hh:mm a",
                    dt.getMillis());
            timeFrom = time;
            edtFromDate.setText(date + " " + timeFrom);
            fromDate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", fromDateStr + " " + timeFrom);
        } else if (selectedDate == 2) {
            DateTime dt = TimeUtils.getDateTime("HH:mm", hourOfDay + ":" + minute);
            String time = TimeUtils.formatDateTime("hh:mm a",
                    dt.getMillis());
            timeTo = time;
            edtToDate.setText(dateTo + " " + timeTo);
            todate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", endDateStr + " " + timeTo);
        }
    }

    /**
     * Shares its test with the home button. In add mode, typing any title while the placeholder
     * type still shows differs from the empty baseline title, so the prompt appears.
     */
    @Override
    public void onBackPressed() {
        // The prompt appears only when the title or the type differs from the baseline
        // (case-insensitively) and neither is empty. Any other state leaves without asking.
        if ((!actualTitle.equalsIgnoreCase(edtTitle.getText().toString()) || !txtType.getText().toString().equalsIgnoreCase(actualType)) &&
                !TextUtils.isEmpty(edtTitle.getText().toString()) && !TextUtils.isEmpty(txtType.getText().toString())) {
            unsavedChangesDialog();
        } else {
            super.onBackPressed();
        }

    }


    /**
     * Home runs the same unsaved-changes test as onBackPressed but ends with finish, not the
     * default back handling. super is called for every item, and its return value is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            txtType.getText().toString();
            if ((!actualTitle.equalsIgnoreCase(edtTitle.getText().toString()) || !txtType.getText().toString().equalsIgnoreCase(actualType)) &&
                    !TextUtils.isEmpty(edtTitle.getText().toString()) && !TextUtils.isEmpty(txtType.getText().toString())) {
                unsavedChangesDialog();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Yes re-runs isValidFields; when that fails, only the snackbar explains why and the activity
     * stays open. When it passes, the add or edit observer finishes the activity. No closes
     * without saving, and the dialog title is empty.
     */
    private void unsavedChangesDialog() {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(OptionItem.saveChangesFinal)
                .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isValidFields()) {
                            return;
                        }
                        if (item == null) {
                            addCalendar();
                        } else {
                            editCalendar();
                        }
                    }
                })
                .setNegativeButton(OptionItem.noFinal, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only a RESULT_OK reply to the type request is handled; a cancel keeps the previous type
        // and id. An id of "-1" returns the label to the placeholder, which makes isValidFields
        // reject the form again. Any other id shows extra_name in the darker color.
        if (requestCode == REQUEST_CODE_TYPE && resultCode == RESULT_OK) {
            calendarTypeId = data.getExtras().getString("extra_vendor_Id");
            if (calendarTypeId.equalsIgnoreCase("-1")) {
                txtType.setText(dummyType);
            } else {
                txtType.setText(data.getExtras().getString("extra_name"));
                txtType.setTextColor(Config.getResourceColor(AddCalendarEventActivity.this, R.color.black_03));
            }

        }
    }

    /**
     * Left empty, so pointer capture changes have no effect on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
