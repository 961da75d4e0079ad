/*
 * Shows calendar events as list rows. Each bound row gets a title, a date range, a time range and
 * a coloured strip from one CalendarItem, and reports taps through the listener inherited from
 * BaseAdapter. onCreateViewHolder inflates the row, and onBindViewHolder hands the item at that
 * position to the holder. The holder keeps the item, so a tap returns the same item that is on
 * screen. The holder's foreground and background layouts are the layers that
 * RecyclerItemTouchHelper works with on swipe.
 */
package com.velmedex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.Config;
import com.base.ui.base.BaseAdapter;
import com.base.utils.TimeUtils;
import com.velmedex.R;
import com.velmedex.model.CalendarItem;

public class CalendarAdapter extends BaseAdapter<CalendarItem, CalendarAdapter.ViewHolder> {

    public CalendarAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the layout params in the row XML take effect.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_calendar_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.setCalendarItem(getItemAt(position));
    }


    @Override
    public CalendarItem getItemById(long id) {
        return null;
    }

    /**
     * View Holder
     */

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_event_name)
        TextView txtEventName;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txtTime)
        TextView mTxtTime;
        @BindView(R.id.view_background)
        RelativeLayout viewBackground;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.view_foreground)
        RelativeLayout viewForeground;

        /**
         * Set on every bind and read on click. Because holders are recycled, it always refers to
         * the item last shown in this row.
         */
        CalendarItem item;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // If no listener is set, taps are ignored.
            if (listener != null) {
                listener.onItemClicked(v, item);
            }
        }

        void setCalendarItem(CalendarItem item) {
            this.item = item;
            // The title goes through Config.decodeString before it is displayed.
            txtEventName.setText(Config.decodeString(item.getTitle()));

            // All-day events are parsed with getDateTime and show only their dates, with a fixed
            // full-day time range. Timed events parse the same pattern with getLocalDateTime and
            // show both the dates and the start and end clock times.
            if (item.isAllDay()) {
                String fromtDate = TimeUtils.formatDateTime("MMM dd, yyyy", TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a", item.getFromDate()).getMillis());
                String toDate = TimeUtils.formatDateTime("MMM dd, yyyy", TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a", item.getToDate()).getMillis());

                txtDate.setText(fromtDate + " - " + toDate);
                mTxtTime.setText("12:00 am" + " - " + "11:59 pm");
            } else {
                String fromtDate = TimeUtils.formatDateTime("MMM dd, yyyy", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getFromDate()).getMillis());
                String toDate = TimeUtils.formatDateTime("MMM dd, yyyy", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getToDate()).getMillis());
                txtDate.setText(fromtDate + " - " + toDate);
                String startTimeInlocal = TimeUtils.formatDateTime("hh:mm a", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getFromDate()).getMillis());
                String endTimeinString = TimeUtils.formatDateTime("hh:mm a", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getToDate()).getMillis());
                mTxtTime.setText(startTimeInlocal + " - " + endTimeinString);

            }

            // A null or empty colour falls back to the fixed default. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse, so an unreadable colour value
            // makes the bind throw.
            if (item.getColor() != null && !TextUtils.isEmpty(item.getColor())) {
                view.setBackgroundColor(Color.parseColor(this.item.getColor()));
            } else {
                view.setBackgroundColor(Color.parseColor("#743b43"));
            }
        }
    }
}
