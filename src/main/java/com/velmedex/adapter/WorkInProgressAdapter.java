/*
 * Lists work-in-progress entries, one row per item, showing event and service with their labels,
 * paid and total amounts, a payment progress bar and an optional tax line. The label texts come
 * from a separate label item that must be supplied through setLabelItem before any row binds,
 * because binding reads it without a null check. Row taps pass the bound item to the adapter's
 * listener.
 */
package com.velmedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseAdapter;
import com.velmedex.R;
import com.velmedex.model.WorkInProgressItem;

public class WorkInProgressAdapter extends BaseAdapter<WorkInProgressItem, WorkInProgressAdapter.ViewHolder> {
    /**
     * Holds the step captions shared by all rows; it is not itself a data row.
     */
    private WorkInProgressItem labelItem;

    public WorkInProgressAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_work_in_progress, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setWorkInProgressItem(getItemAt(position));
    }

    public void setLabelItem(WorkInProgressItem labelItem) {
        this.labelItem = labelItem;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.event)
        TextView txtEvent;
        @BindView(R.id.service)
        TextView txtService;
        @BindView(R.id.pb_view)
        ProgressBar progress;
        @BindView(R.id.paid)
        TextView txtPaid;
        @BindView(R.id.total_amount)
        TextView txtTotalAmount;
        @BindView(R.id.tax_payable)
        TextView txtTaxPayable;

        WorkInProgressItem item;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Only the whole row is clickable here, and the item reported is the one last bound.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClicked(v, item);
            }
        }

        void setWorkInProgressItem(WorkInProgressItem item) {
            this.item = item;
            txtEvent.setText(labelItem.getStep1() + ": " + item.getEventType());
            txtService.setText(labelItem.getStep2() + ": " + item.getVendorType());
            txtPaid.setText( "$ " + String.valueOf(item.getAmountReceived()));
            txtTotalAmount.setText("$ " + String.valueOf(item.getTotalAmount()));
            // Equal amounts count as fully paid; this also covers a zero total with nothing
            // received, which would otherwise divide zero by zero.
            if (Float.valueOf(item.getTotalAmount()).equals(Float.valueOf(item.getAmountReceived()))) {
                progress.setProgress(100);
            } else {
                // Paid share in percent, truncated to an int: 250 received of a 1000 total gives
                // 25.
                double percent = (Float.valueOf(item.getAmountReceived()) / Float.valueOf(item.getTotalAmount())) * 100;
                progress.setProgress((int) percent);
            }

            // The tax line always gets its caption, but it is shown only when the vendor pays the
            // tax.
            txtTaxPayable.setText(labelItem.getStep4());
            if (item.isTaxPayableByVendor()) {
                txtTaxPayable.setVisibility(View.VISIBLE);
            } else {
                txtTaxPayable.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public WorkInProgressItem getItemById(long id) {
        return null;
    }
}
