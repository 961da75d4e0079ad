/*
 * Lists calendar types by title and shows a selection image on the row whose id matches
 * selectedId. The adapter holds the selection, and each holder reads it when it binds. For that
 * reason setSelectedId must be called with a non-null id before any row is bound. Taps pass the
 * row's item to the BaseAdapter listener.
 */
package com.velmedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseAdapter;
import com.velmedex.R;
import com.velmedex.model.CalendarTypeItem;

public class CalendarTypeAdapter extends BaseAdapter<CalendarTypeItem, CalendarTypeAdapter.ViewHolder> {

    /**
     * Compared against each item's calendar type id during every bind.
     */
    private String selectedId;

    public CalendarTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_calendar_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setCalendarTypeItem(getItemAt(position));
    }

    /**
     * This only stores the id. Rows already on screen keep their old mark until they are bound
     * again.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public CalendarTypeItem getItemById(long id) {
        return null;
    }

    /**
     * View Holder
     */

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_event_name)
        TextView txtEventName;
        @BindView(R.id.view_background)
        RelativeLayout viewBackground;
        /**
         * Swiped by RecyclerItemTouchHelper, which moves this layer over viewBackground.
         */
        @BindView(R.id.view_foreground)
        RelativeLayout viewForeground;
        @BindView(R.id.imgSelected)
        ImageView imgSelected;

        CalendarTypeItem item;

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

        void setCalendarTypeItem(CalendarTypeItem item) {
            this.item = item;
            txtEventName.setText(item.getTitle());
            // The match ignores case. GONE, unlike INVISIBLE, gives up the image's space in
            // unselected rows.
            if (selectedId.equalsIgnoreCase(item.getCalendarTypeId())) {
                imgSelected.setVisibility(View.VISIBLE);
            } else {
                imgSelected.setVisibility(View.GONE);
            }
        }
    }
}
