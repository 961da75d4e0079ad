/*
 * Shows a horizontal strip of days, one row per CalendarDateItemsNew with its weekday and date
 * text, and highlights a row when its date equals that item's current date. onCreateViewHolder
 * inflates the rows and onBindViewHolder fills them through setCalendarList. A tap passes the
 * row's stored item to the BaseAdapter listener, if one is set.
 */
package com.velmedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.Config;
import com.base.ui.base.BaseAdapter;
import com.velmedex.R;
import com.velmedex.model.CalendarDateItemsNew;

public class CalendarHorizontalListAdapterNew extends BaseAdapter<CalendarDateItemsNew, CalendarHorizontalListAdapterNew.ViewHolder> {

    public CalendarHorizontalListAdapterNew(Context context) {
        super(context);
    }

    @Override
    public CalendarDateItemsNew getItemById(long id) {
        for (CalendarDateItemsNew model : values) {
            return model;
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_calendar_horizontal_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
       holder.setCalendarList(getItemAt(position));
    }


    /**
     * View Holder
     */

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtDay)
        TextView mTxtDay;
        @BindView(R.id.txtDate)
        TextView mTxtDate;
        CalendarDateItemsNew item;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClicked(v, item);
            }
        }

        void setCalendarList(CalendarDateItemsNew item) {
            this.item = item;
            mTxtDay.setText(item.getmDayOfWeek());
            mTxtDate.setText(item.getmDate());
            // The comparison uses only the two strings carried by this item and ignores case. When
            // they match, the date gets white text on the primary colour. Otherwise the date gets
            // black text with no background.
            if(item.getmDate().equalsIgnoreCase(item.getmCurrentDate())){
                mTxtDate.setTextColor(Config.getResourceColor(mTxtDate.getContext(), android.R.color.white));
                mTxtDay.setTextColor(Config.getResourceColor(mTxtDay.getContext(), android.R.color.black));
                mTxtDate.setBackgroundColor(Config.getResourceColor(mTxtDate.getContext(), R.color.colorPrimary));
            }else{
                // Both branches set every colour and the background. A recycled row can still
                // carry the highlight from its previous item, and this clears it.
                mTxtDate.setTextColor(Config.getResourceColor(mTxtDate.getContext(), android.R.color.black));
                mTxtDay.setTextColor(Config.getResourceColor(mTxtDay.getContext(), android.R.color.black));
                mTxtDate.setBackground(null);
            }
        }
    }
}
