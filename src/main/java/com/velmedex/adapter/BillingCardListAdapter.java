/*
 * Shows a list of BillingCardItem rows: onCreateViewHolder inflates adapter_billing_card_list,
 * onBindViewHolder hands the item at each position to IntroVH.setItem, and a tap anywhere on a row
 * reports that row's latest item to the adapter's listener.
 */
package com.velmedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseAdapter;
import com.velmedex.R;
import com.velmedex.model.BillingCardItem;

public class BillingCardListAdapter extends BaseAdapter<BillingCardItem, BillingCardListAdapter.IntroVH> {
    public BillingCardListAdapter(Context context) {
        super(context);
    }

    @Override
    public IntroVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IntroVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_billing_card_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IntroVH holder, int position) {
        holder.setItem(getItemAt(position));
    }

    @Override
    public BillingCardItem getItemById(long eventId) {
        // Returns null for every id.
        return null;
    }


    class IntroVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.details)
        TextView txtDetails;

        /**
         * Replaced on each bind, so a recycled holder reports the item currently shown.
         */
        BillingCardItem item;

        IntroVH(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        void setItem(BillingCardItem item) {
            this.item = item;

            title.setText(item.getName());
            // The card number value follows a fixed masked prefix of three X groups.
            txtDetails.setText("XXXX XXXX XXXX " + item.getCardNumber());
        }


        @Override
        public void onClick(View v) {
            // Without a listener, taps are ignored.
            if (listener != null)
                listener.onItemClicked(v, item);
        }
    }
}
