/*
 * Shows the user's calendar events, either as a month grid with marked days or as a week strip for
 * one chosen day, above a list of the returned events. Each user action sets cal_month,
 * selectDate, month and year, and loadMonthData then posts them through CalenderViewModel. The
 * data observer rebuilds the static CalendarCollection.date_collection_arr markers, with one
 * marker per day an event covers (via getDates). It then refills the event list and replaces the
 * grid adapter. A left swipe asks for confirmation and stores position, selectItem and callService
 * before deleteCalendar runs; the delete observer later reads them to drop the row and its markers
 * through removeCalendarEntry.
 */
package com.velmedex.ui.fragment;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.ui.base.BaseAdapter;
import com.base.ui.base.BaseFragment;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.base.utils.TimeUtils;
import com.facebook.FacebookSdk;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.velmedex.MyApplication;
import com.velmedex.R;
import com.velmedex.adapter.CalendarAdapter;
import com.velmedex.adapter.CalendarHorizontalListAdapterNew;
import com.velmedex.adapter.CalenderAdapterDashboard;
import com.velmedex.adapter.RecyclerItemTouchHelper;
import com.velmedex.model.CalendarCollection;
import com.velmedex.model.CalendarDateItemsNew;
import com.velmedex.model.CalendarItem;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.activity.AddCalendarEventActivity;
import com.velmedex.viewmodel.CalenderViewModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.joda.time.DateTime;

/**
 * Implements the swipe listener so that a left swipe on an event row, registered in
 * setUpRecyclerHolidayList, reaches onSwiped.
 */
public class CalendarFragment extends BaseFragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.recyclerTime)
    RecyclerView mRecyclerViewTime;

    @BindView(R.id.no_record)
    TextView txtNoRecord;

    @BindView(R.id.Ib_next)
    ImageButton imgButtonNext;

    @BindView(R.id.ib_prev)
    ImageButton imgButtonPrev;

    @BindView(R.id.gv_calendar)
    GridView gridView;

    @BindView(R.id.tv_month)
    TextView txtMonth;

    @BindView(R.id.layout_calander)
    LinearLayout layoutCalendar;

    @BindView(R.id.txtDate)
    TextView txtDate;

    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.root_view)
    FrameLayout rootView;


    /**
     * Month shown by the grid and its header; the prev and next buttons step it one month at a
     * time, and refreshCalendar then reloads that month.
     */
    private GregorianCalendar cal_month;
    private CalenderViewModel calendarViewModel;
    /**
     * A new adapter is built from each data response, success or error, so this stays null until
     * the first response arrives.
     */
    private CalenderAdapterDashboard calendarAdapter;
    /**
     * Day sent as SelectedDate by loadMonthData; an empty value asks for the whole month, which is
     * what showCalendarButton sets.
     */
    private String selectDate;
    /**
     * One-based month and the year sent in every request; only setupDateToTextView and
     * showCalendarButton write them, so picking a single day keeps the last month shown.
     */
    private int month, year;
    private TextView tv_month;
    private CalendarAdapter mAdapter;
    private CalendarHorizontalListAdapterNew mAdapterCalHorizontalList;
    private ProgressDialog mBar;
    /**
     * Set when a delete is confirmed; the delete observer removes a row only while this is set,
     * and clears it after a success.
     */
    private boolean callService;
    /**
     * Row position of the confirmed delete, kept until the delete response arrives so the observer
     * removes that row.
     */
    private int position;
    /**
     * Cell text from the last grid tap; the data observer uses it as the marker for the chosen
     * day.
     */
    private String selectedGridDate;
    /**
     * Holds the date picker's last choice and gives the picker its starting day when it is
     * reopened.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Event of the confirmed delete; removeCalendarEntry reads its dates and its all-day flag
     * after the response.
     */
    private CalendarItem selectItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        initUnbinder(view);
        mBar = new ProgressDialogUtils().getDialog(getActivity());
        TimeUtils.getTimeZone();
        cal_month = (GregorianCalendar) GregorianCalendar.getInstance();
        // Resets the shared marker list that every grid adapter is built from, so markers from an
        // earlier visit to this screen are not shown.
        CalendarCollection.date_collection_arr = new ArrayList<CalendarCollection>();
        tv_month = view.findViewById(R.id.tv_month);
        tv_month.setText(android.text.format.DateFormat.format("MMMM yyyy", cal_month));
        // The view model must exist before subscribeViewModel attaches the observers, and those
        // observers are in place before showCalendarButton below sends the first request.
        calendarViewModel = ViewModelProviders.of(this).get(CalenderViewModel.class);
        subscribeViewModel();
        mRecyclerViewTime.setVisibility(View.GONE);
        // Creates mAdapter, which the data observer writes into, so it must exist before any
        // response can arrive.
        setUpRecyclerHolidayList();
        FirebaseAuth.getInstance().getCurrentUser();
        setupDateToTextView();

        // calendarAdapter is still null here; the grid gets a real adapter when the data observer
        // runs.
        gridView.setAdapter(calendarAdapter);
        txtNoRecord.setText(OptionItem.noRecordFinal);
        // Prepares the week strip for today's week while the strip is still hidden.
        setUpRecyclerDate(new Date());
        imgButtonPrev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignored until a response has built the grid adapter, because refreshCalendar
                // calls into it.
                if (calendarAdapter != null) {
                    setPreviousMonth();
                    refreshCalendar();
                }
            }
        });

        imgButtonNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (calendarAdapter != null) {
                    setNextMonth();
                    refreshCalendar();
                }
            }
        });

        // Sends the first request, for the current month with no selected day.
        showCalendarButton(Calendar.getInstance().getTime());

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    final int position, final long id) {

                // Reads the tapped cell's date string from the list exposed by the grid adapter,
                // by position.
                selectedGridDate = CalenderAdapterDashboard.day_string
                        .get(position);


                selectDate = TimeUtils.formatDateTime("yyyy-MM-dd", selectedGridDate, "MM/dd/yyyy");
                // Refetches with selectDate set, so the response can place a marker for the tapped
                // day as well as for event days.
                loadMonthData();


            }
        });
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
       MyApplication.getInstance().trackScreenView("Calendar");
    }

    /**
     * Sets the request month and year from mCalendar and shows its date in the day header; the
     * month is one-based, so March gives 3.
     */
    private void setupDateToTextView() {
        String text = TimeUtils.formatDateTime("MMM dd, yyyy", mCalendar.getTimeInMillis());
        month = mCalendar.get(Calendar.MONTH) + 1;
        year = +mCalendar.get(Calendar.YEAR);
        txtDate.setText(text);
    }

    /**
     * Builds a new strip adapter on every call, holding the week that contains date, and hooks up
     * day taps.
     */
    private void setUpRecyclerDate(Date date) {
        mRecyclerViewTime.setHasFixedSize(true);
        mRecyclerViewTime.setVerticalScrollBarEnabled(true);
        mRecyclerViewTime.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mAdapterCalHorizontalList = new CalendarHorizontalListAdapterNew(getActivity());
        mAdapterCalHorizontalList.setOnItemClickedListener(itemClickedListenerDate);
        mRecyclerViewTime.setAdapter(mAdapterCalHorizontalList);
        mAdapterCalHorizontalList.addAll(buildDateTime(date));
        mAdapterCalHorizontalList.notifyDataSetChanged();
    }

    /**
     * Builds the seven days of the week holding date, starting from the locale's first weekday.
     * Example: with Sunday first and date on Wednesday the 15th, the items run from Sunday 12 to
     * Saturday 18. Each item gets the first letter of its short weekday name, its own day number,
     * the day number of date itself (the same in all seven) and its time in milliseconds.
     */
    private ArrayList<CalendarDateItemsNew> buildDateTime(Date date) {
        ArrayList<CalendarDateItemsNew> list = new ArrayList<>();
        for (int i = 0; i <= 6; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Each pass starts again from date, so moving to the week start and then adding i days
            // never accumulates across passes.
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
            calendar.add(Calendar.DAY_OF_YEAR, i);
            Date newDate = calendar.getTime();
            CharSequence day = android.text.format.DateFormat.format("EE", newDate);
            CharSequence charSequence = android.text.format.DateFormat.format("dd", newDate);
            CharSequence dateNumber = android.text.format.DateFormat.format("dd", date);
            list.add(new CalendarDateItemsNew(0L, day.charAt(0) + "", charSequence + "", dateNumber + "", calendar.getTimeInMillis()));

        }
        return list;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 101 is used both for adding an event and for editing a tapped one, so a
        // successful return from either reloads the data.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                loadMonthData();
            }
        }
    }

    private void subscribeViewModel() {
        calendarViewModel.labelData().observe(getViewLifecycleOwner(), new Observer<Resource<CalendarItem>>() {
            @Override
            public void onChanged(@Nullable Resource<CalendarItem> calendarItemResource) {
                if (calendarItemResource == null) {
                    return;
                }
                switch (calendarItemResource.status) {
                    case SUCCESS:
                        // On success the activity title comes from the label response; other
                        // states leave it unchanged.
                        getActivity().setTitle(calendarItemResource.data.getTitle());
                        break;
                    default:
                        break;
                }
            }
        });
        // Starts the label request after its observer is attached.
        calendarViewModel.getLabelData();

        calendarViewModel.data().observe(getViewLifecycleOwner(), new Observer<Resource<ArrayList<CalendarItem>>>() {
            @Override
            public void onChanged(@Nullable Resource<ArrayList<CalendarItem>> resource) {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    case SUCCESS:
                        // Markers are rebuilt from scratch on each success. The selected-day
                        // marker added next survives only when the response has no events, because
                        // the first loop pass starts yet another fresh list.
                        CalendarCollection.date_collection_arr = new ArrayList<CalendarCollection>();

                        if (selectDate != null) {
                            CalendarCollection.date_collection_arr
                                    .add(new CalendarCollection(selectedGridDate,
                                            "", true, "#B4DB4E"));
                        }
                        for (int i = 0; i < resource.data.size(); i++) {
                            if (i == 0) {
                                CalendarCollection.date_collection_arr = new ArrayList<CalendarCollection>();
                            }


                            String fromDate = "";
                            String toDate = "";
                            // All-day events parse their times with getDateTime and timed events
                            // with getLocalDateTime. Each end is then reduced to a yyyy-MM-dd day
                            // so that one-day and multi-day events can be told apart.
                            if (resource.data.get(i).isAllDay()) {
                                fromDate = TimeUtils.formatDateTime("yyyy-MM-dd", TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a", resource.data.get(i).getFromDate()).getMillis());
                                toDate = TimeUtils.formatDateTime("yyyy-MM-dd", TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a", resource.data.get(i).getToDate()).getMillis());
                            } else {
                                fromDate = TimeUtils.formatDateTime("yyyy-MM-dd", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", resource.data.get(i).getFromDate()).getMillis());
                                toDate = TimeUtils.formatDateTime("yyyy-MM-dd", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", resource.data.get(i).getToDate()).getMillis());
                            }
                            // An event covering more than one day gets a marker on every day via
                            // getDates; a one-day event gets one marker labelled with its name.
                            if (!fromDate.equalsIgnoreCase(toDate)) {
                                getDates(resource.data.get(i).getFromDate(), resource.data.get(i).getToDate(), resource.data.get(i).isAllDay());

                            } else {
                                CalendarCollection.date_collection_arr
                                        .add(new CalendarCollection(fromDate,
                                                resource.data.get(i).getEventName(), true, "#B4DB4E"));
                            }

                        }
                        // The list is cleared and refilled from the same response, and the
                        // empty-state text shows only when the response holds no events.
                        mAdapter.clear(true);
                        if (resource.data.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            txtNoRecord.setVisibility(View.GONE);
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            txtNoRecord.setVisibility(View.VISIBLE);
                        }
                        mAdapter.addAll(resource.data);
                        mAdapter.notifyDataSetChanged();
                        // A new grid adapter reads the freshly built marker list and the current
                        // cal_month.
                        calendarAdapter = new CalenderAdapterDashboard(getActivity(),
                                cal_month, CalendarCollection.date_collection_arr, false);
                        gridView.setAdapter(calendarAdapter);
                        calendarAdapter.notifyDataSetChanged();
                        // The progress dialog opened by loadMonthData is closed here or in the
                        // error branch.
                        if (mBar.isShowing())
                            mBar.dismiss();
                        break;
                    case ERROR:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        // On error the grid is rebuilt from whatever marker list remains, so
                        // markers from the last success stay on screen.
                        calendarAdapter = new CalenderAdapterDashboard(getActivity(),
                                cal_month, CalendarCollection.date_collection_arr, false);
                        gridView.setAdapter(calendarAdapter);
                        calendarAdapter.notifyDataSetChanged();
                        Snackbar.make(rootView, resource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });

        calendarViewModel.deleteCalendar().observe(getViewLifecycleOwner(), new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> resource) {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {

                    case ERROR:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        // On failure the flag is set to true and the list is rebound, which draws
                        // the swiped row back in place.
                        callService = true;
                        mAdapter.notifyDataSetChanged();
                        Snackbar.make(rootView, resource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                    case SUCCESS:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        // On success the stored row is removed and its days lose their grid
                        // markers; the flag is then cleared so a later response removes nothing.
                        if (callService) {
                            mAdapter.remove(position, true);
                            removeCalendarEntry(selectItem.getFromDate(), selectItem.getToDate(), selectItem.getDate());

                            mAdapter.notifyDataSetChanged();
                            // Removing the last row switches to the empty-state text.
                            if (mAdapter.getItemCount() == 0) {
                                mRecyclerView.setVisibility(View.GONE);
                                txtNoRecord.setVisibility(View.VISIBLE);
                            }
                        }
                        callService = false;
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Adds one marker for each calendar day from an event's start day to its end day, both
     * inclusive, labelled with the day itself. Example: an event from 9 pm on the 10th to 2 am on
     * the 12th puts the cursor at midnight on the 10th and adds the 10th, 11th and 12th. Midnight
     * on the 13th is after the end, so the loop stops there.
     */
    private void getDates(String fromDateString, String toDateString, boolean allDay) {
        ArrayList<Date> dates = new ArrayList<Date>();
        String fromDateLocal = "";
        String toDateLocal = "";
        // Both branches write the ends back in the same pattern, so the parsing below is identical
        // for all-day and timed events.
        if (allDay) {
            fromDateLocal = TimeUtils.formatDateTime("MM/dd/yyyy hh:mm:ss a", TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a", fromDateString).getMillis());
            toDateLocal = TimeUtils.formatDateTime("MM/dd/yyyy hh:mm:ss a", TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a", toDateString).getMillis());
        } else {
            fromDateLocal = TimeUtils.formatDateTime("MM/dd/yyyy hh:mm:ss a", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", fromDateString).getMillis());
            toDateLocal = TimeUtils.formatDateTime("MM/dd/yyyy hh:mm:ss a", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", toDateString).getMillis());

        }

        // Both ends are re-parsed from the strings built above. The cursor is moved to the start
        // of its day and then moves in whole days.
        DateTime dateTime = TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", fromDateLocal);
        DateTime dateTimeTo = TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", toDateLocal);
        Calendar mCal = Calendar.getInstance();
        mCal.setTimeInMillis(dateTime.getMillis());
        mCal.set(Calendar.HOUR_OF_DAY, 0);
        mCal.set(Calendar.MINUTE, 0);
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MILLISECOND, 0);
        Calendar mCalTo = Calendar.getInstance();
        mCalTo.setTimeInMillis(dateTimeTo.getMillis());
        // The end is not moved to midnight, so any end time on the last day still counts that day.
        while (!mCal.after(mCalTo)) {
            dates.add(mCal.getTime());
            String dateStringNew = TimeUtils.formatDateTime("yyyy-MM-dd", mCal.getTimeInMillis());
            CalendarCollection.date_collection_arr
                    .add(new CalendarCollection(dateStringNew,
                            dateStringNew, true, "#B4DB4E"));
            mCal.add(Calendar.DATE, 1);
        }
    }

    /**
     * Sends UserId from preferences, the month and year fields and SelectedDate. SelectedDate is
     * the selected day at 12:00am converted from local time to UTC, or an empty string when no day
     * is selected. Without a network only a snackbar appears and nothing is requested; otherwise
     * the data observer receives the reply.
     */
    private void loadMonthData() {
        String dateStringUtc = "";
        if (!TextUtils.isEmpty(selectDate)) {
            // selectDate has to fit MM/dd/yyyy, because the appended time completes the MM/dd/yyyy
            // hh:mma pattern.
            dateStringUtc = TimeUtils.LocalToUtc("MM/dd/yyyy hh:mma", selectDate + " 12:00am", "MM/dd/yyyy hh:mma");
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("UserId", PrefUtils.getPrefString(getActivity(), "pref_user_id", ""));
        obj.addProperty("Month", month);// have to send month number.
        obj.addProperty("Year", year);// have to send year
        obj.addProperty("SelectedDate", dateStringUtc);
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {

            Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();

        } else {
            new ProgressDialogUtils().showDialog(mBar);
            calendarViewModel.getData(obj);
        }

    }

    /**
     * Sends the event id to the view model; the result returns through the deleteCalendar
     * observer. Without a network the list is rebound so the swiped row returns, and nothing is
     * sent.
     */
    private void deleteCalendar(String id) {
        JsonObject obj = new JsonObject();
        obj.addProperty("Id", id);
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            mAdapter.notifyDataSetChanged();
            Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();

        } else {
            new ProgressDialogUtils().showDialog(mBar);
            calendarViewModel.deleteCalendar(obj);
        }

    }

    /**
     * Tapping a day in the week strip selects it, shows it in the header, rebuilds the strip
     * around its week and reloads with that day.
     */
    private BaseAdapter.SimpleOnItemClickedListener<CalendarDateItemsNew> itemClickedListenerDate = new BaseAdapter.SimpleOnItemClickedListener<CalendarDateItemsNew>() {
        @Override
        public void onItemClicked(View view, CalendarDateItemsNew item) {
            if (item != null) {
                selectDate = TimeUtils.formatDateTime("MM/dd/yyyy",
                        item.getmMilliDate());
                txtDate.setText(TimeUtils.formatDateTime("MMM dd, yyyy",
                        item.getmMilliDate()));
                setUpRecyclerDate(new Date(item.getmMilliDate()));
                loadMonthData();

            }
        }
    };
    /**
     * Tapping an event opens it in the add screen with the item as an extra, under code 101 so
     * that a saved change reloads the data.
     */
    private BaseAdapter.SimpleOnItemClickedListener<CalendarItem> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<CalendarItem>() {
        @Override
        public void onItemClicked(View view, CalendarItem item) {
            if (item != null) {

                startActivityForResult(new Intent(getActivity(), AddCalendarEventActivity.class).putExtra("extra_item", item), 101);
            }
        }
    };


    /**
     * Takes a deleted event's markers off the grid in the same way the data observer placed them.
     * A multi-day event loses a marker on each day it covers, and a one-day event loses the marker
     * for the date argument. Both ends are formatted to yyyy-MM-dd and re-parsed, so the loop
     * walks from midnight of the first day to midnight of the last.
     */
    private void removeCalendarEntry(String fromDate, String toDate, String date) {
        // The parsing choice comes from selectItem, the row stored when the delete was confirmed,
        // and is false when none is stored.
        boolean allDay = selectItem != null && selectItem.isAllDay();
        long fromMillis = allDay
                ? TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a", fromDate).getMillis()
                : TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", fromDate).getMillis();
        long toMillis = allDay
                ? TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a", toDate).getMillis()
                : TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", toDate).getMillis();
        String fromDateNew = TimeUtils.formatDateTime("yyyy-MM-dd", fromMillis);
        String toDateNew = TimeUtils.formatDateTime("yyyy-MM-dd", toMillis);
        if (!fromDateNew.equalsIgnoreCase(toDateNew)) {
            ArrayList<Date> dates = new ArrayList<Date>();
            String fromDateLocal = TimeUtils.formatDateTime("yyyy-MM-dd", fromMillis);
            String toDateLocal = TimeUtils.formatDateTime("yyyy-MM-dd", toMillis);

            DateTime dateTime = TimeUtils.getLocalDateTime("yyyy-MM-dd", fromDateLocal);
            DateTime dateTimeTo = TimeUtils.getLocalDateTime("yyyy-MM-dd", toDateLocal);
            Calendar mCal = Calendar.getInstance();
            mCal.setTimeInMillis(dateTime.getMillis());
            Calendar mCalTo = Calendar.getInstance();
            mCalTo.setTimeInMillis(dateTimeTo.getMillis());
            while (!mCal.after(mCalTo)) {
                dates.add(mCal.getTime());
                String dateStringNew = TimeUtils.formatDateTime("yyyy-MM-dd", mCal.getTimeInMillis());
                if (calendarAdapter != null)
                    calendarAdapter.removeValue(dateStringNew);
                mCal.add(Calendar.DATE, 1);
            }

        } else {
            calendarAdapter.removeValue(date);
        }
    }

    private String setNextMonth() {
        // In the last month of the year, this moves to the first month of the next year on day 1.
        // Otherwise the day of month is set to 1 and the month field moves forward by one.
        if (cal_month.get(GregorianCalendar.MONTH) == cal_month
                .getActualMaximum(GregorianCalendar.MONTH)) {
            cal_month.set((cal_month.get(GregorianCalendar.YEAR) + 1),
                    cal_month.getActualMinimum(GregorianCalendar.MONTH), 1);
        } else {
            cal_month.set(GregorianCalendar.DAY_OF_MONTH, 1);
            cal_month.set(GregorianCalendar.MONTH,
                    cal_month.get(GregorianCalendar.MONTH) + 1);
        }
        return android.text.format.DateFormat.format("MMMM yyyy", cal_month).toString();
    }

    /**
     * Mirrors setNextMonth: the first month moves to the last month of the previous year on day 1,
     * and any other month sets day 1 and steps back one month. Setting day 1 before changing the
     * month stops a day such as the 31st from rolling into the following month on lenient
     * calendars.
     */
    private String setPreviousMonth() {

        if (cal_month.get(GregorianCalendar.MONTH) == cal_month
                .getActualMinimum(GregorianCalendar.MONTH)) {
            cal_month.set((cal_month.get(GregorianCalendar.YEAR) - 1),
                    cal_month.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            cal_month.set(GregorianCalendar.DAY_OF_MONTH, 1);
            cal_month.set(GregorianCalendar.MONTH,
                    cal_month.get(GregorianCalendar.MONTH) - 1);
        }

        return android.text.format.DateFormat.format("MMMM yyyy", cal_month).toString();
    }

    /**
     * Shows both arrows, sets the request month and year from currentDate, clears the selected day
     * and loads the whole month.
     */
    private void showCalendarButton(Date currentDate) {

        imgButtonNext.setVisibility(View.VISIBLE);
        imgButtonPrev.setVisibility(View.VISIBLE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        selectDate = "";
        loadMonthData();

    }

    /**
     * Updates the header, has the grid adapter recompute its days, then reloads cal_month's month
     * through showCalendarButton; the response replaces the grid adapter again.
     */
    private void refreshCalendar() {
        tv_month.setText(android.text.format.DateFormat.format("MMMM yyyy", cal_month));
        calendarAdapter.refreshDays();
        calendarAdapter.notifyDataSetChanged();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(cal_month.getTime());
        showCalendarButton(calendar.getTime());
    }

    /**
     * Sets up the vertical event list with dividers and tap handling, and a touch helper that
     * allows no drag and only left swipes, reported to this fragment.
     */
    private void setUpRecyclerHolidayList() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(FacebookSdk.getApplicationContext(),
                mLayoutManager.getOrientation());
        mAdapter = new CalendarAdapter(getActivity());
        mAdapter.setOnItemClickedListener(itemClickedListener);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(mRecyclerView);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the toolbar actions never appear.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item ids 1 and 2 are the values onOptionsItemSelected checks: 1 toggles between grid and
        // week strip, and 2 opens the add screen.
        menu.add(Menu.FIRST, 1, Menu.FIRST, "").setIcon(R.drawable.ic_format_list_bulleted_black_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.FIRST, 2, Menu.FIRST + 1, "").setIcon(R.drawable.ic_add_circle_outline_black_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 1) {
            // The strip's visibility tells which view is showing. Switching to the day view
            // selects today, rebuilds the strip on today's week, loads today's data and hides the
            // grid.
            if (mRecyclerViewTime.getVisibility() == View.GONE) {
                setUpRecyclerDate(new Date());
                selectDate = TimeUtils.formatDateTime("MM/dd/yyyy", new Date().getTime());
                loadMonthData();
                mRecyclerViewTime.setVisibility(View.VISIBLE);
                layoutCalendar.setVisibility(View.GONE);
                divider.setVisibility(View.VISIBLE);

                txtDate.setVisibility(View.VISIBLE);
                txtDate.setText(TimeUtils.formatDateTime("MMM dd, yyyy",
                        new Date().getTime()));
            } else {
                // Returns the grid to the current month. refreshCalendar dereferences
                // calendarAdapter, so until a month response has arrived only the month data is
                // requested.
                cal_month = (GregorianCalendar) GregorianCalendar.getInstance();
                Calendar calendar = Calendar.getInstance();
                if (calendarAdapter != null) {
                    refreshCalendar();
                } else {
                    showCalendarButton(calendar.getTime());
                }
                selectDate = "";
                mRecyclerViewTime.setVisibility(View.GONE);
                layoutCalendar.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
                txtDate.setVisibility(View.GONE);
            }

        } else if (id == 2) {

            // Opens the add screen with no item, under code 101 so that a saved event triggers a
            // reload.
            startActivityForResult(new Intent(getActivity(), AddCalendarEventActivity.class), 101);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only asks for confirmation; the row is stored and the delete sent only when the user answers
     * yes.
     */
    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction, final int itemPosition) {


        new android.app.AlertDialog.Builder(getActivity())
                .setTitle(OptionItem.deleteFinal)
                .setMessage(OptionItem.deleteCalendarEventFinal)
                .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // The flag and the stored row have to be set before the request goes out,
                        // because the delete observer reads them when the response arrives.
                        callService = true;
                        position = itemPosition;
                        selectItem = mAdapter.getItemAt(position);
                        deleteCalendar(mAdapter.getItemAt(position).getCalendarId());

                    }
                })
                .setNegativeButton(OptionItem.noFinal, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Nothing is removed on no or cancel, so rebinding the list draws the
                        // swiped row back.
                        dialog.dismiss();
                        mAdapter.notifyDataSetChanged();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        mAdapter.notifyDataSetChanged();
                    }
                }).show();
    }


    @OnClick(R.id.txtDate)
    void OnDateClick() {
       showDateDialog();
    }

    /**
     * Shows the date picker through the framework fragment manager, first removing any picker
     * tagged date_dialog so that only one is shown; the transaction is added to the back stack.
     */
    private void showDateDialog() {
        final FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
        final android.app.Fragment prev = getActivity().getFragmentManager().findFragmentByTag("date_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // The picker opens on mCalendar's day; monthOfYear is zero-based like Calendar.MONTH, so
        // it is set directly.
        final DatePickerDialog mDatePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, monthOfYear);
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // mCalendar keeps the choice so that the next picker opens on this day.
                mCalendar.set(Calendar.YEAR, year);
                mCalendar.set(Calendar.MONTH, monthOfYear);
                mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String title = TimeUtils.formatDateTime("MMM dd, yyyy", cal.getTimeInMillis());
                selectDate = TimeUtils.formatDateTime("MM/dd/yyyy", cal.getTimeInMillis());
                loadMonthData();
                txtDate.setText(title);
                setUpRecyclerDate(cal.getTime());


            }
        }, mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH));
        mDatePickerDialog.show(ft, "date_dialog");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A progress dialog still showing is closed here so that it does not outlive the view.
        if (mBar.isShowing())
            mBar.dismiss();
    }
}
