/*
 * Shows a list of collection payments in a RecyclerView, one row per CollectionItem taken from the
 * base adapter's items. Each row's IntroVH binds its widgets with ButterKnife, fills amounts, date
 * and labels in setItem, and forwards row taps to the inherited listener with the bound item.
 * Label text comes from a separate label item, so setLabelItem must be called before any row is
 * bound.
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
import com.velmedex.model.CollectionItem;

import java.text.DecimalFormat;

public class CollectionListAdapter extends BaseAdapter<CollectionItem, CollectionListAdapter.IntroVH> {
    private CollectionItem labelItem;

    public CollectionListAdapter(Context context) {
        super(context);
    }

    /**
     * Formats amounts with exactly two decimals, so 5 shows as 5.00 and 12.3 as 12.30.
     */
    DecimalFormat precision = new DecimalFormat("0.00");

    @Override
    public IntroVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView adds the row itself while
        // layout params still come from the parent.
        return new IntroVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_collection, parent, false));

    }

    public void setLabelItem(CollectionItem labelItem) {
        this.labelItem = labelItem;
    }

    @Override
    public void onBindViewHolder(IntroVH holder, int position) {
        holder.setItem(getItemAt(position));

    }

    @Override
    public CollectionItem getItemById(long page) {
        // Always returns null; no lookup by id is done here.
        return null;
    }

    class IntroVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        CollectionItem item;
        @BindView(R.id.event_type)
        TextView txtEventType;
        @BindView(R.id.vendor_type)
        TextView txtVendorType;
        @BindView(R.id.payment_amount)
        TextView txtPaymentAmount;
        @BindView(R.id.ids_share)
        TextView txtIdsShare;
        @BindView(R.id.your_share)
        TextView txtYourShare;
        @BindView(R.id.date)
        TextView txtDate;
        @BindView(R.id.label_Ids)
        TextView txtIds;
        @BindView(R.id.label_amount)
        TextView txtLabel;
        @BindView(R.id.total_amount)
        TextView txtTotalAmount;
        @BindView(R.id.label_your_share)
        TextView txtYourShareLabel;
        @BindView(R.id.tax_payable)
        TextView txtPayable;
        @BindView(R.id.label_con)
        TextView labelCon;
        @BindView(R.id.ids_con)
        TextView idsCon;

        IntroVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Dereferences labelItem on its first line, so a null label item throws
         * NullPointerException before any field is filled.
         */
        void setItem(CollectionItem item) {
            this.item = item;
            txtEventType.setText(labelItem.getStep1() +": "+item.getEventType());
            txtVendorType.setText(labelItem.getStep2() +": "+item.getVendorType());
            txtPaymentAmount.setText("$" + precision.format(Double.valueOf(item.getSalesTaxShare())));

            txtIdsShare.setText("$" + precision.format(Double.valueOf(item.getIdsShare())));
            // Your share is vendor share minus the conversion fee, narrowed to float: a vendor
            // share of 100.00 and a fee of 2.50 show as $97.50.
            float share_amount = (float) (Double.valueOf(item.getVendorShare()) - item.getiDSConvFee());
            txtYourShare.setText("$" + precision.format(share_amount));
            txtTotalAmount.setText(labelItem.getStep3() + ": $" + precision.format(Double.valueOf(item.getPaymentAmount())));
            idsCon.setText("$" + precision.format(item.getiDSConvFee()));
            txtIds.setText(labelItem.getStep4());
            txtLabel.setText(labelItem.getStep11());
            labelCon.setText(labelItem.getStep13());
            txtYourShareLabel.setText(labelItem.getStep5());
            // The payment date is parsed with a 12-hour pattern including the AM/PM marker and
            // shown again as abbreviated month, two-digit day and year.
            String date = TimeUtils.formatDateTime("MMM dd, yyyy",
                    TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getPaymentDate()).getMillis());
            txtDate.setText(date);
            txtPayable.setText(labelItem.getStep12());
            // The tax-payable label is hidden with GONE rather than INVISIBLE, so the row closes
            // the gap when the vendor does not pay the tax.
            if (item.isTaxPayableByVendor())
                txtPayable.setVisibility(View.VISIBLE);
            else
                txtPayable.setVisibility(View.GONE);
        }


        @Override
        public void onClick(View view) {
            // Nothing happens when no listener is set; otherwise the listener gets the clicked
            // view and the item last bound to this holder, which changes as the holder is
            // recycled.
            if (listener != null)
                listener.onItemClicked(view, item);
        }
    }
}
