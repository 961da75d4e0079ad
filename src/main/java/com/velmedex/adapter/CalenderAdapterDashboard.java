/*
 * Builds and renders a month grid for a calendar dashboard as a list adapter. The constructor pins
 * the given calendar to the 1st of its month and calls refreshDays, which fills the static
 * day_string list with one yyyy-MM-dd string per cell. The grid is padded with the last days of
 * the previous month and the first days of the next, so it holds whole weeks. getView turns each
 * string into a cell, grays out days outside the month and colors days found in the static
 * CalendarCollection.date_collection_arr list. setSelected, isHoliday, showDialog and
 * getPositionList answer taps against that same event list, while removeValue edits the list
 * passed to the constructor.
 */
package com.velmedex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.Config;
import com.velmedex.R;
import com.velmedex.model.CalendarCollection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CalenderAdapterDashboard extends BaseAdapter {
    private final Context context;
    private final GregorianCalendar selectedDate;
    private final SimpleDateFormat df;
    private final Calendar month;
    private final boolean isAttandance;
    /**
     * Shared by every instance: each constructor call replaces it and refreshDays refills it, so
     * two live adapters see the same cell dates and the last one built wins.
     */
    public static List<String> day_string;
    int lastWeekDay, leftDays;
    LinearLayout layoutCircle;
    /**
     * calendar instance for previous month for getting complete view
     */
    private GregorianCalendar pmonth;
    /**
     * Day of week of the 1st of the month, 1 for Sunday through 7 for Saturday; getView uses it to
     * tell leading previous-month cells from current ones.
     */
    private int firstDay;
    private String curentDateString;
    private final ArrayList<CalendarCollection> date_collection_arr;
    /**
     * Holiday flag of the cell held in previousView; when true, the next setSelected leaves that
     * cell's highlight in place.
     */
    private boolean isHoliday;
    /**
     * Last selected cell, which setSelected restores to white on the next selection; it is not
     * updated when the selection is today's date.
     */
    private View previousView;
    private ArrayList<String> items; // container to store calendar items which
    // needs showing the event marker

    public CalenderAdapterDashboard(Context context, GregorianCalendar monthCalendar,
                                    ArrayList<CalendarCollection> date_collection_arr,Boolean attandance) {
        this.date_collection_arr = date_collection_arr;
        CalenderAdapterDashboard.day_string = new ArrayList<>();
        Locale.setDefault(Locale.US);
        // month is the caller's calendar object, not a copy, so setting its day to 1 below also
        // changes the caller's calendar; selectedDate is cloned first to keep the original day.
        month = monthCalendar;
        selectedDate = (GregorianCalendar) monthCalendar.clone();
        this.context = context;
        month.set(GregorianCalendar.DAY_OF_MONTH, 1);
        isAttandance = attandance;
        this.items = new ArrayList<>();
        df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        curentDateString = df.format(selectedDate.getTime());
        // Replaces the value from the line above with today's date, which setSelected compares
        // against to mark today in red.
        curentDateString = df.format(System.currentTimeMillis());
        // items and df must be set before this call, because refreshDays clears items and formats
        // every cell with df.
        refreshDays();
    }

    public void setItems(ArrayList<String> items) {
        // Pads single-character entries with a leading zero in the list passed in, so "5" becomes
        // "05"; longer entries are left as they are.
        for (int i = 0; i != items.size(); i++) {
            if (items.get(i).length() == 1) {
                items.set(i, "0" + items.get(i));
            }
        }
        this.items = items;
    }

    @Override
    public int getCount() {
        return CalenderAdapterDashboard.day_string.size();
    }

    @Override
    public Object getItem(int position) {
        return CalenderAdapterDashboard.day_string.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0, so ids cannot distinguish cells.
        return 0;
    }

    // create a new view for each item referenced by the Adapter
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        TextView dayView;
        if (convertView == null) { // if it's not recycled, initialize some
            // attributes
            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.cal_item, null);

        }
        layoutCircle = v.findViewById(R.id.layout_circle);
        dayView = v.findViewById(R.id.date);
        // Cell strings come from refreshDays in yyyy-MM-dd form, so splitting on '-' yields year,
        // month and day.
        String[] separatedTime = day_string.get(position).split("-");
        // taking last part of date. ie; 2 from 2012-12-02
        String gridvalue = separatedTime[2].replaceFirst("^0*", "");
        TextView dateTextView = v.findViewById(R.id.date);
        // Views are recycled, so text and background are reset to the default dark-on-white before
        // the per-day rules below apply.
        dateTextView.setTextColor(Config.getResourceColor(context, R.color.black_03));
        v.setBackgroundColor(Config.getResourceColor(context, R.color.white));
        layoutCircle.setBackgroundColor(Config.getResourceColor(context, R.color.white));

        // checking whether the day is in current month or not.
        if ((Integer.parseInt(gridvalue) > 1) && (position < firstDay)) {
            // setting offdays to gray color.
            dayView.setTextColor(Color.GRAY);
            // Reached for leading cells before the 1st: with firstDay 4, positions 0 to 2 hold
            // previous-month days above 1, while position 3 holds day 1 and falls through.
            dayView.setClickable(false);
            dayView.setFocusable(false);
        } else if ((Integer.parseInt(gridvalue) < 7) && (position > 28)) {
            // Cells past position 28 whose day is below 7 belong to the next month; a
            // current-month day of 29 to 31 at those positions keeps the dark color.
            dayView.setTextColor(Color.GRAY);
            dayView.setClickable(false);
            dayView.setFocusable(false);
        } else {

            dayView.setTextColor(Config.getResourceColor(context, R.color.black_03));

        }

        // set the value in the cell
        dayView.setText(gridvalue);


        // Runs after the default colors so a matching event can override the text color and circle
        // background.
        setEventView(v, position, dayView, layoutCircle);
        return v;
    }

    public View setSelected(View view, int pos,
                            boolean isHoliday) {
        // Uses the flag stored by the previous selection, not the isHoliday argument, to decide
        // whether the previous cell is restored to white.
        if (!this.isHoliday) {
            if (previousView != null) {
                previousView.setBackgroundColor(Config.getResourceColor(context, R.color.white));
                TextView dayView = previousView.findViewById(R.id.date);
                dayView.setTextColor(Config.getResourceColor(context, R.color.black_03));

            }
        }
        TextView dayView = view.findViewById(R.id.date);
        dayView.setTextColor(Config.getResourceColor(context, R.color.white));
        view.setBackgroundColor(Config.getResourceColor(context, R.color.colorPrimary));
        view.setAlpha(1f);
        if (day_string.size() > pos) {
            String selectedGridDate = CalenderAdapterDashboard.day_string
                    .get(pos);
            // Today's cell outside attendance mode is painted red and is not remembered as
            // previousView, so later selections leave it highlighted.
            if (selectedGridDate.equals(curentDateString) && !isAttandance) {
                view.setBackgroundColor(Config.getResourceColor(context, R.color.red));
                Drawable shape = Config.getIconDrawable(context, R.drawable.circle_bg, R.color.red, true);
                view.findViewById(R.id.layout_circle).setBackground(shape);
            } else {
                previousView = view;
                // The argument is stored only here, so it governs the restore step of the
                // following call.
                this.isHoliday = isHoliday;
            }
        }
        return view;
    }

    public void refreshDays() {
        // clear items
        items.clear();
        if (day_string == null) {
            day_string = new ArrayList<>();
        }
        // Clearing in place keeps getCount and getItem, which read the same static list, in step
        // with the new month.
        day_string.clear();
        Locale.setDefault(Locale.US);
        pmonth = (GregorianCalendar) month.clone();
        // month start day. ie; sun, mon, etc
        firstDay = month.get(GregorianCalendar.DAY_OF_WEEK);
        // finding number of weeks in current month.
        int maxWeeknumber = month.getActualMaximum(GregorianCalendar.WEEK_OF_MONTH);
        // allocating maximum row number for the gridview.
        int maxPos = maxWeeknumber * 7;
        int maxP = getMaxP(); // previous month maximum day 31,30....
        int calMaxP = maxP - (firstDay - 1);// calendar offday starting 24,25 ...
        GregorianCalendar cal = (GregorianCalendar) pmonth.clone();
        // Example: firstDay 4 after a 31-day month gives calMaxP 28, so the grid starts at day 29
        // and the 1st lands at position 3; with firstDay 1, day maxP+1 rolls over to the 1st of
        // this month because the calendar is lenient.
        cal.set(Calendar.DAY_OF_MONTH, calMaxP + 1);

        // Fills exactly maxPos cells, continuing past the month's last day into the next month, so
        // the list length is a multiple of 7.
        for (int n = 0; n < maxPos; n++) {
            String itemvalue = df.format(cal.getTime());
            cal.add(Calendar.DATE, 1);
            day_string.add(itemvalue);
        }
    }

    /**
     * Moves pmonth to the 1st of the previous month and returns that month's length; January steps
     * back to December of the prior year. It must run after refreshDays clones month into pmonth,
     * whose day is already 1, so changing the month cannot overflow.
     */
    private int getMaxP() {
        int maxP;
        if (month.get(GregorianCalendar.MONTH) == month
                .getActualMinimum(GregorianCalendar.MONTH)) {
            pmonth.set((month.get(GregorianCalendar.YEAR) - 1),
                    month.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            pmonth.set(GregorianCalendar.MONTH,
                    month.get(GregorianCalendar.MONTH) - 1);
        }
        maxP = pmonth.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
        return maxP;
    }

    /**
     * Scans the static CalendarCollection.date_collection_arr, not the constructor's list, for
     * entries whose date equals this cell's string. Each match turns the text white and, when it
     * has a color, tints the circle drawable with it by multiplying; with several matches the last
     * colored one sets the background. Color.parseColor throws IllegalArgumentException on a
     * string it cannot parse.
     */
    private void setEventView(View v, int pos, TextView txt, LinearLayout layoutCircle) {
        int len = CalendarCollection.date_collection_arr.size();
        for (int i = 0; i < len; i++) {
            CalendarCollection cal_collection = CalendarCollection.date_collection_arr
                    .get(i);
            String date = cal_collection.date;

            if (day_string.size() > pos) {
                String event_Day = day_string.get(pos);
                if (event_Day.equals(date)) {
                    if (cal_collection.color != null && !TextUtils.isEmpty(cal_collection.color)) {
                        Drawable shape = Config.getIconDrawable(context, R.drawable.circle_bg, -3, true);
                        shape.setColorFilter(new PorterDuffColorFilter(Color.parseColor(cal_collection.color), PorterDuff.Mode.MULTIPLY));
                        layoutCircle.setBackground(shape);
                    }
                    txt.setTextColor(Color.WHITE);
                }
            }
        }
    }

    /**
     * Returns the flag of the first entry with the given date, or false when none matches.
     */
    public boolean isHoliday(String strDate) {
        boolean isHoliday = false;
        int len = CalendarCollection.date_collection_arr.size();

        for (int i = 0; i < len; i++) {
            CalendarCollection cal_collection = CalendarCollection.date_collection_arr
                    .get(i);
            String date = cal_collection.date;

            if (strDate.equals(date)) {
                isHoliday = cal_collection.isHoliday;
                break;
            }


        }
        return isHoliday;
    }

    /**
     * Only reports whether any entry has this date; it does not open a dialog itself.
     */
    public boolean showDialog(String strDate) {
        boolean isDialog = false;
        int len = CalendarCollection.date_collection_arr.size();

        for (int i = 0; i < len; i++) {
            CalendarCollection cal_collection = CalendarCollection.date_collection_arr
                    .get(i);
            String date = cal_collection.date;

            if (strDate.equals(date)) {
                isDialog = true;
                break;
            }

        }
        return isDialog;
    }

    /**
     * Joins the messages of every entry with this date, separated by CR LF, and keeps the color of
     * the last match. A non-empty result opens a dialog with that text, prefixed with Holiday:
     * when the color equals the one checked below ignoring case; an empty result shows nothing.
     */
    public void getPositionList(String date) {
        String event = "";
        int len = CalendarCollection.date_collection_arr.size();
        String color = "";
        for (int i = 0; i < len; i++) {
            CalendarCollection cal_collection = CalendarCollection.date_collection_arr
                    .get(i);
            String date_event = cal_collection.date;
            String event_message = cal_collection.event_message;

            if (date.equals(date_event)) {
                color = cal_collection.color;
                if (!TextUtils.isEmpty(event)) {
                    event = event + "\r\n" + event_message;
                } else {
                    event = event_message;
                }
            }

        }

        if (!TextUtils.isEmpty(event)) {
            TextView tvMessage = new TextView(context);
            tvMessage.setTextColor(Config.getResourceColor(context, R.color.colorPrimary));
            tvMessage.setPadding(10, 5, 5, 5);
            if ("#CD5C5C".equalsIgnoreCase(color))
                tvMessage.setText("Holiday: " + event);
            else
                tvMessage.setText(event);
            tvMessage.setTextSize(17);

            TextView tvTitle = new TextView(context);
            tvTitle.setTextColor(Config.getResourceColor(context, R.color.colorPrimary));
            tvTitle.setPadding(10, 5, 5, 5);

            tvTitle.setTextSize(17);
            try {
                tvTitle.setText("new");
            } catch (Exception e) {
                e.printStackTrace();
            }

            new AlertDialog.Builder(context).setCustomTitle(tvTitle).setView(tvMessage)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }

    }

    /**
     * Removes the first entry in the constructor's list whose date matches ignoring case and asks
     * the grid to redraw; later matches stay. A null or empty list leaves everything unchanged.
     */
    public void removeValue(String currentDate) {
        if (date_collection_arr != null && date_collection_arr.size() > 0) {
            for (int i = 0; i < date_collection_arr.size(); i++) {
                String date_event = date_collection_arr.get(i).date;
                if (currentDate.equalsIgnoreCase(date_event)) {
                    date_collection_arr.remove(i);
                    notifyDataSetChanged();
                    return;
                }

            }
        }
    }

}
