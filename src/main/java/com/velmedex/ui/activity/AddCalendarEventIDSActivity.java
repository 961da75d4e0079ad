/*
 * Lets the user create a new calendar event, or edit one passed in through the launching intent,
 * then sends it through CalenderViewModel and finishes with RESULT_OK on success. Screen labels
 * arrive from a label request. Only after they load is an edited event's title, type, notes and
 * dates copied into the form, which also sets the baseline the back handlers compare against.
 * Start and end are each kept as parallel strings (display date, yyyy-MM-dd date, hh:mm a time)
 * plus a parsed DateTime, and every picker callback or all-day toggle rewrites both so validation
 * and the payload stay in step. The date and time pickers share two callbacks, which use
 * selectedDate to know which end they edit.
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
import com.velmedex.model.CalendarItem;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.viewmodel.CalenderViewModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import org.joda.time.DateTime;

import rx.functions.Action1;

/**
 * Receives both picker callbacks itself; onDateSet and onTimeSet route each result to the start or
 * the end according to selectedDate.
 */
public class AddCalendarEventIDSActivity extends BaseActivity implements com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener, com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener {
    @BindView(R.id.edtFromDate)
    EditText edtFromDate;
    @BindView(R.id.edtToDate)
    EditText edtToDate;
    private ProgressDialog mBar;
    @BindView(R.id.type)
    TextView txtType;
    /**
     * Request code for the type chooser; onActivityResult acts only on results carrying this code
     * together with RESULT_OK.
     */
    private final int REQUEST_CODE_TYPE = 101;
    /**
     * Shared by every date pick: onDateSet overwrites only its year, month and day, and after
     * seeding only its date part is read, so its time of day never reaches the form again.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Parsed start and end; isValidFields compares their millis. Each is re-parsed from
     * fromDateStr or endDateStr plus timeFrom or timeTo whenever one of those strings changes.
     */
    private DateTime fromDate, todate;
    /**
     * date and dateTo hold the MMM dd, yyyy display form, fromDateStr and endDateStr the
     * yyyy-MM-dd form used for parsing and the payload, and timeFrom and timeTo the hh:mm a time
     * for each end.
     */
    private String fromDateStr, endDateStr, date, dateTo,
            timeFrom, timeTo, currentDate, currentTime;
    /**
     * Set only by the all-day checkbox listener; sent as IsAllDay and decides in onDateSet whether
     * a time picker follows the date.
     */
    private boolean isAllDay;

    @BindView(R.id.chkAllDay)
    CheckBox chkAllDay;

    @BindView(R.id.txtFromDate)
    TextView txtFromData;
    @BindView(R.id.txtToDate)
    TextView txtToDate;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.edtTitle)
    EditText edtTitle;
    @BindView(R.id.edtNotes)
    EditText edtNotes;

    @BindView(R.id.txtNote)
    TextView txtNote;
    @BindView(R.id.txtCalendarType)
    TextView txtCalendarType;
    private CalenderViewModel calendarViewModel;
    private CalendarItem item;
    /**
     * Id of the chosen type; stays "-1" until the chooser returns one or an edited item supplies
     * it, and is sent unchanged as CalendarTypeId.
     */
    private String calendarTypeId = "-1";
    /**
     * 1 while the start field's pickers are in use, 2 for the end field; the shared picker
     * callbacks read it to choose which end they update.
     */
    private int selectedDate;

    /**
     * Baseline for the unsaved-changes check: actualTitle is empty for a new event and actualType
     * becomes the placeholder label; both are replaced from an edited item once labels load.
     */
    private String actualType = "", actualTitle = "";

    @BindView(R.id.swipe_button)
    SwipeButton swipeButton;
    /**
     * Placeholder text shown in the type field while no type is chosen; isValidFields treats a
     * field still showing it as missing.
     */
    private String dummyType;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_add_calendar_event_ids;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // One dialog instance is shown while an add or edit request runs and is dismissed by that
        // request's observer.
        mBar = new ProgressDialogUtils().getDialog(this);
        if (getIntent().getExtras() != null) {
            // A null item means a new event; otherwise the screen edits this event and saves
            // through editCalendar.
            item = getIntent().getExtras().getParcelable("extra_item");
        }


        // Seeds both ends with the current moment. It needs the views bound by ButterKnife.bind
        // above, and an edited item's dates overwrite these values once labels arrive.
        getCurrentDateTime();
        subscribeViewModel();

        // Checking the box pins the display to 12:00 am through 11:59 pm on the chosen days and
        // re-parses fromDate and todate. Unchecking keeps those times.
        chkAllDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isAllDay = true;

                    timeFrom = "12:00 am";
                    timeTo = "11:59 pm";
                    edtFromDate.setText(date + " " + timeFrom);
                    edtToDate.setText(dateTo + " " + timeTo);
                    // Parses from the yyyy-MM-dd strings rather than the display dates, so the
                    // chosen days are kept and only the times move.
                    fromDate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", fromDateStr + " " + timeFrom);
                    todate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", endDateStr + " " + timeTo);
                } else {
                    isAllDay = false;
                }
            }
        });


        // A completed swipe validates and saves; a failed check only shows a snackbar and leaves
        // the form open.
        swipeButton.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                hideKeyBoard();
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
     * Checks in order and reports only the first failure: the type must be neither empty nor the
     * placeholder, the title must not be empty, and the end may not precede the start. Equal start
     * and end pass, so the seeded defaults are accepted; a 9:00 am end on the same day as a 10:00
     * am start gives smaller millis and is rejected.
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
        }
        return true;

    }

    private void subscribeViewModel() {
        // Registers the label, add and edit observers, then requests the labels; no form text is
        // set until that label response succeeds.
        calendarViewModel = ViewModelProviders.of(this).get(CalenderViewModel.class);

        calendarViewModel.labelData().observe(this, calendarTypeResource -> {
            if (calendarTypeResource == null) {
                return;
            }
            // Only SUCCESS is handled; other states leave the form untouched, so an edited item's
            // data is not shown if the labels never load.
            switch (calendarTypeResource.status) {
                case SUCCESS:
                    if (isToolbarAvailable()) {
                        setSupportActionBar(getToolbar());
                        // The toolbar title comes from the step13 label; edit mode replaces it
                        // with the update label further down.
                        getSupportActionBar().setTitle(calendarTypeResource.data.getStep13());
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                    }

                    // Step1 serves as both the type placeholder and the starting type baseline, so
                    // it is stored before an edited item overrides actualType.
                    dummyType = calendarTypeResource.data.getStep1();

                    txtCalendarType.setText(calendarTypeResource.data.getStep1());
                    txtTitle.setText(calendarTypeResource.data.getStep2());
                    txtFromData.setText(calendarTypeResource.data.getStep3());
                    txtToDate.setText(calendarTypeResource.data.getStep4());
                    txtNote.setText(calendarTypeResource.data.getStep5());
                    chkAllDay.setText(calendarTypeResource.data.getStep6());
                    swipeButton.setText(OptionItem.swipeRightToNewFinal + " " + OptionItem.saveFinal.toLowerCase() + " ›");

                    edtNotes.setHint(calendarTypeResource.data.getStep14());
                    edtTitle.setHint(calendarTypeResource.data.getStep2());
                    txtType.setText(calendarTypeResource.data.getStep1());
                    // Gray marks the placeholder; a real type is shown in the darker color
                    // instead.
                    txtType.setTextColor(Config.getResourceColor(txtType.getContext(), R.color.gray));
                    actualType = calendarTypeResource.data.getStep1();


                    // Edit mode fills the form from the item and resets the baseline to its
                    // decoded title and its type, falling back to the placeholder when the item
                    // has no type. In that case the type field itself shows empty text, and
                    // validation rejects it until a type is chosen.
                    if (item != null) {
                        actualTitle = Config.decodeString(item.getTitle());

                        actualType = item.getCalendarType();

                        if (TextUtils.isEmpty(item.getCalendarType())) {
                            actualType = calendarTypeResource.data.getStep1();
                        }
                        edtTitle.setText(Config.decodeString(item.getTitle()));
                        txtType.setText(item.getCalendarType());
                        edtNotes.setText(Config.decodeString(item.getNotes()));
                        txtType.setTextColor(Config.getResourceColor(AddCalendarEventIDSActivity.this, R.color.black_03));

                        calendarTypeId = item.getCalendarTypeId();


                        // All-day dates are parsed with getDateTime and timed ones with
                        // getLocalDateTime, mirroring the save methods, which send all-day strings
                        // unchanged and pass timed ones through LocalToUtc. Each stored string is
                        // split into display date, yyyy-MM-dd date and hh:mm a time.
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
                            // If this changes the checkbox state, the listener set in onCreate
                            // fires, marks the event all-day and pins the times to 12:00 am and
                            // 11:59 pm on the loaded days.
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

                        // Re-parses from the loaded strings so validation compares the item's own
                        // dates rather than the seeded current moment; an empty stored date leaves
                        // that end at its seeded value.
                        fromDate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", fromDateStr + " " + timeFrom);
                        todate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", endDateStr + " " + timeTo);

                        // In edit mode the swipe text and title switch to the update wording set
                        // for new events above.
                        swipeButton.setText(OptionItem.swipeRightToFinal + " " + OptionItem.updateFinal.toLowerCase() + " ›");
                        getSupportActionBar().setTitle(OptionItem.updateFinal);
                    }

                    break;
                default:
                    break;
            }
        });

        // Triggers the label request whose result the first observer handles.
        calendarViewModel.getLabelData();

        // ERROR dismisses the progress dialog and shows the returned message, leaving the form
        // editable; SUCCESS returns RESULT_OK with an empty intent and closes the screen. Any
        // other status falls to default and does nothing.
        calendarViewModel.addCalender().observe(this, listResource -> {
            if (listResource == null) {
                return;
            }
            switch (listResource.status) {
                case ERROR:
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }
                    Snackbar.make(chkAllDay, listResource.message, Snackbar.LENGTH_SHORT).show();
                    break;
                case SUCCESS:
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }
                    Intent intent1 = new Intent();
                    setResult(RESULT_OK, intent1);
                    finish();
                    break;
                default:
                    break;
            }
        });

        // Same handling as the add observer, for the update request.
        calendarViewModel.editCalendar().observe(this, listResource -> {
            if (listResource == null) {
                return;
            }
            switch (listResource.status) {
                case ERROR:
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }
                    Snackbar.make(chkAllDay, listResource.message, Snackbar.LENGTH_SHORT).show();
                    break;
                case SUCCESS:
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }
                    Intent intent1 = new Intent();
                    setResult(RESULT_OK, intent1);
                    finish();
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * The date fields open pickers instead of taking typed input, and selectedDate records which
     * end the shared callbacks will write.
     */
    @OnClick({R.id.type, R.id.edtFromDate, R.id.edtToDate})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.type:
                // Passes the current type id to the chooser; the choice comes back through
                // onActivityResult.
                startActivityForResult(new Intent(AddCalendarEventIDSActivity.this, CalendarTypeActivity.class).putExtra("extra_vendor_Id", calendarTypeId), REQUEST_CODE_TYPE);
                break;
            case R.id.edtFromDate:
                selectedDate = 1;
                final Calendar calendar = Calendar.getInstance();
                // Opens at today and, with the minimum date below, allows no earlier day.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setMinDate(Calendar.getInstance());
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                });
                break;
            case R.id.edtToDate:
                // The end picker also opens at today with today as the earliest day, so it is not
                // bounded by the start; isValidFields catches an end before the start.
                selectedDate = 2;
                final Calendar calendar1 = Calendar.getInstance();
                calendar1.setTimeInMillis(fromDate.getMillis());
                final Calendar calendar2 = Calendar.getInstance();
                DatePickerDialog datePickerDialog1 = DatePickerDialog.newInstance(this, calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                datePickerDialog1.setMinDate(Calendar.getInstance());
                datePickerDialog1.show(getFragmentManager(), "Datepickerdialog");
                datePickerDialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                });

                break;
        }
    }

    /**
     * Both ends get the same date and time from mCalendar's creation instant, so fromDate equals
     * todate and a new form passes the order check until the user changes an end.
     */
    private void getCurrentDateTime() {
        currentDate = TimeUtils.formatDateTime("yyyy-MM-dd hh:mm a", mCalendar.getTimeInMillis());
        fromDateStr = TimeUtils.formatDateTime("yyyy-MM-dd", mCalendar.getTimeInMillis());
        endDateStr = TimeUtils.formatDateTime("yyyy-MM-dd", mCalendar.getTimeInMillis());
        timeFrom = TimeUtils.formatDateTime("hh:mm a", mCalendar.getTimeInMillis());
        timeTo = TimeUtils.formatDateTime("hh:mm a", mCalendar.getTimeInMillis());
        date = TimeUtils.formatDateTime("MMM dd, yyyy", mCalendar.getTimeInMillis());
        dateTo = TimeUtils.formatDateTime("MMM dd, yyyy", mCalendar.getTimeInMillis());
        currentTime = TimeUtils.formatDateTime("hh:mm a", mCalendar.getTimeInMillis());
        edtFromDate.setText(date + " " + timeFrom);
        edtToDate.setText(date + " " + timeTo);
        fromDate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", fromDateStr + " " + timeFrom);
        todate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", endDateStr + " " + timeTo);
    }


    /**
     * Builds the update payload from the current form state; apart from CalendarDt and CalendarId
     * it matches addCalendar field for field.
     */
    private void editCalendar() {

        JsonObject object = new JsonObject();
        object.addProperty("CalendarDt", "");
        object.addProperty("CalendarId", item.getCalendarId());
        object.addProperty("CalendarTypeId", calendarTypeId);
        object.addProperty("EventId", -1);
        // A cleared checkbox means a timed event, so the local start is converted with LocalToUtc;
        // an all-day start is sent as the local yyyy-MM-dd hh:mm a string, such as the chosen day
        // at 12:00 am.
        object.addProperty("FromDate", !chkAllDay.isChecked() ? TimeUtils.LocalToUtc("yyyy-MM-dd hh:mm a", fromDateStr + " " + timeFrom, "yyyy-MM-dd hh:mm a") : fromDateStr + " " + timeFrom);
        object.addProperty("IsAllDay", isAllDay);
        object.addProperty("Location", "");
        // Title and notes are encoded with Config.encodeString here and decoded with
        // Config.decodeString when an item is loaded.
        object.addProperty("Notes", Config.encodeString(edtNotes.getText().toString()));
        object.addProperty("Title", Config.encodeString(edtTitle.getText().toString()));
        object.addProperty("ToDate", !chkAllDay.isChecked() ? TimeUtils.LocalToUtc("yyyy-MM-dd hh:mm a", endDateStr + " " + timeTo, "yyyy-MM-dd hh:mm a") : endDateStr + " " + timeTo);
        object.addProperty("UserId", PrefUtils.getPrefString(this, "pref_user_id", ""));

        // The connectivity check runs after the payload is built; when offline nothing is sent, no
        // progress dialog appears and the screen stays open.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(swipeButton, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        calendarViewModel.editCalendar(object);
    }

    /**
     * Builds the create payload, which has no CalendarId, and calls addCalender, whose observer
     * finishes the screen.
     */
    private void addCalendar() {
        JsonObject object = new JsonObject();
        object.addProperty("CalendarTypeId", calendarTypeId);
        object.addProperty("EventId", -1);
        object.addProperty("FromDate", !chkAllDay.isChecked() ? TimeUtils.LocalToUtc("yyyy-MM-dd hh:mm a", fromDateStr + " " + timeFrom, "yyyy-MM-dd hh:mm a") : fromDateStr + " " + timeFrom);
        object.addProperty("IsAllDay", isAllDay);
        object.addProperty("Location", "");
        object.addProperty("Notes", Config.encodeString(edtNotes.getText().toString()));
        object.addProperty("Title", Config.encodeString(edtTitle.getText().toString()));
        object.addProperty("ToDate", !chkAllDay.isChecked() ? TimeUtils.LocalToUtc("yyyy-MM-dd hh:mm a", endDateStr + " " + timeTo, "yyyy-MM-dd hh:mm a") : endDateStr + " " + timeTo);
        object.addProperty("UserId", PrefUtils.getPrefString(this, "pref_user_id", ""));

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(swipeButton, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        calendarViewModel.addCalender(object);

    }


    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // Only the date changes here; the chosen end's existing time string is kept and joined
        // with the new date.
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
        if (selectedDate == 1) {
            date = TimeUtils.formatDateTime("MMM dd, yyyy", mCalendar.getTimeInMillis());
            fromDateStr = TimeUtils.formatDateTime("yyyy-MM-dd", mCalendar.getTimeInMillis());
            edtFromDate.setText(date + " " + timeFrom);
            fromDate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", fromDateStr + " " + timeFrom);
        } else if (selectedDate == 2) {
            dateTo = TimeUtils.formatDateTime("MMM dd, yyyy", mCalendar.getTimeInMillis());
            endDateStr = TimeUtils.formatDateTime("yyyy-MM-dd", mCalendar.getTimeInMillis());
            edtToDate.setText(dateTo + " " + timeTo);
            todate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", endDateStr + " " + timeTo);
        }
        // Timed events pick a time next; all-day events span the whole day
        if (!isAllDay) {
            // Opens at the current hour and minute in 12-hour mode rather than at the end's stored
            // time; its result reaches onTimeSet with selectedDate unchanged.
            final Calendar c = Calendar.getInstance();
            com.wdullaer.materialdatetimepicker.time.TimePickerDialog tpd = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(this,
                    c.get(Calendar.HOUR_OF_DAY),
                    c.get(Calendar.MINUTE),
                    false);
            tpd.show(getFragmentManager(), "Timepickerdialog");

            tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }
            });
        } else {
            // An all-day pick snaps the edited end to the start or end of its day, so the range
            // covers whole days.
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
    public void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog timePickerDialog, int hour, int minute, int second) {
        if (selectedDate == 1) {
            // Rebuilds the 12-hour text from the picker's 24-hour values: hour 14 and minute 30
            // give "14:30", which is parsed as HH:mm and formatted as 02:30 with the afternoon
            // marker, then joined to the stored date. Seconds are ignored.
            timeFrom = hour + ":" + minute;
            timeFrom = TimeUtils.formatDateTime("hh:mm a", TimeUtils.getDateTime("HH:mm", timeFrom).getMillis());
            edtFromDate.setText(date + " " + timeFrom);
            fromDate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", fromDateStr + " " + timeFrom);
        } else if (selectedDate == 2) {
            timeTo = hour + ":" + minute;
            timeTo = TimeUtils.formatDateTime("hh:mm a", TimeUtils.getDateTime("HH:mm", timeTo).getMillis());
            edtToDate.setText(dateTo + " " + timeTo);
            todate = TimeUtils.getDateTime("yyyy-MM-dd hh:mm a", endDateStr + " " + timeTo);
        }
    }

    /**
     * The save prompt shows only when the title or the type differs from its baseline and neither
     * is empty. Otherwise back leaves without saving.
     */
    @Override
    public void onBackPressed() {
        if ((!actualTitle.equalsIgnoreCase(edtTitle.getText().toString()) ||
                !txtType.getText().toString().equalsIgnoreCase(actualType)) &&
                !TextUtils.isEmpty(edtTitle.getText().toString()) &&
                !TextUtils.isEmpty(txtType.getText().toString())) {
            unsavedChangesDialog();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                txtType.getText().toString();

                // Same check as onBackPressed, but leaves with finish instead of the default back
                // handling.
                if ((!actualTitle.equalsIgnoreCase(edtTitle.getText().toString()) ||
                        !txtType.getText().toString().equalsIgnoreCase(actualType)) &&
                        !TextUtils.isEmpty(edtTitle.getText().toString()) &&
                        !TextUtils.isEmpty(txtType.getText().toString())) {
                    unsavedChangesDialog();
                } else {
                    finish();
                }
                break;
        }
        // Returns the default result for every item, including home.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Yes runs the same validate-and-save path as the swipe: a failed check keeps the screen open,
     * and success finishes it through the request observers. No finishes without saving.
     */
    private void unsavedChangesDialog() {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(OptionItem.saveChangesFinal)
                .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isValidFields()) {
                            if (item == null) {
                                addCalendar();
                            } else {
                                editCalendar();
                            }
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Expects the chooser's result intent to carry extras with the id and the name. An id of
        // "-1" means no type was chosen and restores the placeholder text.
        if (requestCode == REQUEST_CODE_TYPE && resultCode == RESULT_OK) {
            calendarTypeId = data.getExtras().getString("extra_vendor_Id");
            if (calendarTypeId.equalsIgnoreCase("-1")) {
                txtType.setText(dummyType);
            } else {
                txtType.setText(data.getExtras().getString("extra_name"));
                txtType.setTextColor(Config.getResourceColor(this, R.color.black_03));
            }

        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
