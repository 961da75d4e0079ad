/*
 * Shows BuyClicksItem rows from adapter_buy_clicks_list, each with clicks, amount, consumed clicks
 * and an optional end date, prefixed by labels from labelItem; a tap passes the row's latest item
 * to the adapter's listener. setLabelItem must run before rows bind, since setItem reads labelItem
 * without a null check.
 */
package com.velmedex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseAdapter;
import com.base.utils.TimeUtils;
import com.velmedex.R;
import com.velmedex.model.BuyClicksItem;

import java.text.DecimalFormat;

public class BuyCliclksListAdapter extends BaseAdapter<BuyClicksItem, BuyCliclksListAdapter.IntroVH> {
    /**
     * Always two decimals and no forced leading zero: 5 prints as 5.00 and 0.5 as .50.
     */
    DecimalFormat precision = new DecimalFormat("##.00");
    private BuyClicksItem labelItem;

    public BuyCliclksListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public IntroVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IntroVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_buy_clicks_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IntroVH holder, int position) {
        holder.setItem(getItemAt(position));
    }

    public void setLabelItem(BuyClicksItem labelItem) {
        this.labelItem = labelItem;
    }

    @Override
    public BuyClicksItem getItemById(long eventId) {
        return null;
    }


    class IntroVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.details)
        TextView txtDetails;
        @BindView(R.id.date)
        TextView txtDate;
        @BindView(R.id.click_consumed)
        TextView txtClickConsumed;

        BuyClicksItem item;

        IntroVH(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        void setItem(BuyClicksItem item) {
            this.item = item;

            title.setText(labelItem.getStep1() + ": " + item.getClicks().toString());
            txtDetails.setText(labelItem.getStep2() + ": $" + precision.format(Double.valueOf(item.getAmount().longValue())));
            txtClickConsumed.setText(labelItem.getStep6() + ": " + item.getClicksConsumed());

            // TextUtils.isEmpty treats null and empty alike, so either hides the date line.
            if (!TextUtils.isEmpty(item.getEndDate())) {
                txtDate.setVisibility(View.VISIBLE);
                // Runs of spaces are collapsed to one so the text fits the single-space
                // SERVER_DATE_TIME pattern; it is read as UTC and printed as DATE_ONLY in the
                // default zone. getMillis is called on the parse result directly, so the text must
                // parse.
                final String formatedDate = TimeUtils.formatDateTime(TimeUtils.DATE_ONLY, TimeUtils.getLocalDateTime(TimeUtils.SERVER_DATE_TIME, item.getEndDate().replaceAll(" +", " ")).getMillis());
                txtDate.setText(labelItem.getStep11() + ": " + formatedDate);
            } else {
                // Both branches set visibility because a recycled holder keeps the state from its
                // previous item.
                txtDate.setVisibility(View.GONE);
            }

        }


        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onItemClicked(v, item);
        }
    }
}
