/*
 * Lists TimezoneItem rows, showing each value with a mark on the item whose selected flag is set.
 * The selection is read from the items, so whoever changes the flags must update the list for the
 * marks to move. Clicks report both the item and its adapter position to the base adapter's
 * listener.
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
import com.velmedex.model.TimezoneItem;

public class TimezoneAdapter extends BaseAdapter<TimezoneItem, TimezoneAdapter.IntroVH> {

    private boolean canBeChanged = true;
    private int row_index = -1;

    public TimezoneAdapter(Context context) {
        super(context);
    }


    /**
     * This constructor sets canBeChanged from the caller. The one-argument constructor keeps the
     * field's default of true.
     */
    public TimezoneAdapter(Context context, boolean canBeChanged) {
        super(context);
        this.canBeChanged = canBeChanged;
    }

    @Override
    public TimezoneItem getItemById(long id) {
        // Always returns null, so lookup by id yields nothing here.
        return null;
    }

    @Override
    public IntroVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntroVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_timezone, parent, false));
    }

    @Override
    public void onBindViewHolder(IntroVH holder, int position) {
        holder.setItem(getItemAt(position));

    }

    class IntroVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.text_timezone)
        TextView text;
        @BindView(R.id.imgSelected)
        ImageView imgSelected;
        @BindView(R.id.layoutMain)
        RelativeLayout layoutMain;

        TimezoneItem item;

        IntroVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        void setItem(TimezoneItem item) {
            this.item = item;

            text.setText(item.getValue());
            // Both branches set the visibility, so a recycled holder does not keep the mark from
            // an earlier item.
            if (item.isSelected()) {
                imgSelected.setVisibility(View.VISIBLE);
            } else {
                imgSelected.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is
                // being removed or before a pending data change is laid out, and that value is
                // passed on unchanged.
                listener.onItemClicked(v, item, getAdapterPosition());
            }
        }
    }
}
