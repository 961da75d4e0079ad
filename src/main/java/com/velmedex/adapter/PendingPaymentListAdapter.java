/*
 * Lists pending payments, one row each. Every field is prefixed with a caption from a shared label
 * item set through setLabelItem. The holder builds the title, amount, customer name, service and
 * payment date from the item at each position. A tap on the row goes to the adapter's listener
 * with that payment.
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
import com.base.utils.TimeUtils;
import com.velmedex.R;
import com.velmedex.model.PendingPaymentItem;

import java.text.DecimalFormat;
import java.util.Objects;

public class PendingPaymentListAdapter extends BaseAdapter<PendingPaymentItem, PendingPaymentListAdapter.IntroVH> {
    /**
     * Caption source for every row. setLabelItem must be called before the first bind, because
     * setItem reads this field unconditionally.
     */
    private PendingPaymentItem label;
    private DecimalFormat precision = new DecimalFormat("##.##");

    public PendingPaymentListAdapter(Context context) {
        super(context);
    }

    public IntroVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntroVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pending_payment_list, parent, false));
    }

    public void onBindViewHolder(IntroVH viewHolder, int position) {
        viewHolder.setItem(getItemAt(position));
    }

    public void setLabelItem(PendingPaymentItem label) {
        this.label = label;
    }

    @Override
    public PendingPaymentItem getItemById(long id) {
        return null;
    }


    class IntroVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        PendingPaymentItem item;
        @BindView(R.id.amount)
        TextView txtAmount;
        @BindView(R.id.date)
        TextView txtDate;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.customer)
        TextView txtCustomer;
        @BindView(R.id.service)
        TextView txtService;


        IntroVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        void setItem(PendingPaymentItem data) {
            this.item = data;
            // Each line is the matching caption, a colon and a space, then the value. Caption
            // steps 1 to 4 label the title, amount, customer and service in that order.
            title.setText(label.getStep1() + ": " + item.getEventTitle());
            // The amount is printed as returned, after a dollar sign, with no rounding.
            txtAmount.setText(label.getStep2() + ": $" + item.getAmount());
            // First and last names are decoded separately and joined with a single space.
            txtCustomer.setText(label.getStep3() + ": " + Config.decodeString(item.getCustFName()) + " " + Config.decodeString(item.getCustLName()));
            txtService.setText(label.getStep4() + ": " + data.getVendorType());
            String dateFormat = "MMM dd, yyyy";
            // Objects.requireNonNull makes a null parse result fail at once with a
            // NullPointerException. The date is then shown as abbreviated month, day and year.
            String finalDate = TimeUtils.formatDateTime(dateFormat, Objects.requireNonNull(TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", data.getPaymentDate())).getMillis());
            txtDate.setText(finalDate);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) listener.onItemClicked(view, item);
        }
    }


}
