/*
 * Lists SuspensionsItem rows as two labelled lines, the reason and the suspension date. The label
 * texts come from a separate SuspensionsItem given through setLabelItem, which has to be set
 * before rows are bound because binding reads its getStep1 and getStep2. Clicks forward the bound
 * item to the base adapter's listener.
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

import com.base.ui.base.BaseAdapter;
import com.base.utils.TimeUtils;
import com.velmedex.R;
import com.velmedex.model.SuspensionsItem;

public class SuspensionAdapter extends BaseAdapter<SuspensionsItem, SuspensionAdapter.ViewHolder> {
    /**
     * Holds only label texts for the rows and is never shown as a row itself.
     */
    private SuspensionsItem labelItem;

    public SuspensionAdapter(Context context) {
        super(context);
    }

    @Override
    public SuspensionsItem getItemById(long id) {
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_suspenstion, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setSuspensionsItem(getItemAt(position));
    }

    public void setLabelItem(SuspensionsItem labelItem) {
        // Does not refresh the list, so rows already on screen keep their old labels until they
        // are bound again.
        this.labelItem = labelItem;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.title)
        TextView txtTitle;
        @BindView(R.id.details)
        TextView txtDate;

        SuspensionsItem item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClicked(v, item);
            }
        }

        void setSuspensionsItem(SuspensionsItem item) {
            this.item = item;

            // For example, label "Reason" with reason "Late payment" is shown as "Reason : Late
            // payment".
            txtTitle.setText(labelItem.getStep1() + " : " + item.getReason());
            // The suspension date is parsed from "MM/dd/yyyy hh:mm:ss a" and shown as a short
            // month name, a two-digit day and a four-digit year, after the getStep2 label.
            txtDate.setText(labelItem.getStep2() + " : " +
                    TimeUtils.formatDateTime("MMM dd, yyyy",
                            TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getSuspensionDate()).getMillis()));
        }
    }
}
