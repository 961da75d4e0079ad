/*
 * Lists project milestones, one row each, with title, date, details, fee and a status caption. The
 * holder fills each row from the item at its position. The caption text comes from a separate
 * label item that the screen sets through setLabelItem. All rows share that label item and read it
 * on every bind. A tap anywhere on a row goes to the adapter's listener with that row's milestone.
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
import com.velmedex.model.MilestoneItem;

import java.text.DecimalFormat;

public class MilestoneAdapter extends BaseAdapter<MilestoneItem, MilestoneAdapter.IntroVH> {
    DecimalFormat precision = new DecimalFormat("##.##");
    /**
     * Holds the caption text for status labels. It must be set before any row with status id 1 to
     * 4 is bound, because those branches read it without a null check.
     */
    private MilestoneItem labelItem;

    public MilestoneAdapter(Context context) {
        super(context);
    }


    public IntroVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntroVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_milesstone, parent, false));
    }

    public void onBindViewHolder(IntroVH viewHolder, int position) {
        viewHolder.setItem(getItemAt(position));
    }
    public void setLabelItem(MilestoneItem labelItem){
        this.labelItem = labelItem;
    }

    @Override
    public MilestoneItem getItemById(long id) {
        return null;
    }

    class IntroVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        MilestoneItem item;

        @BindView(R.id.milestone)
        TextView txtMilestone;
        @BindView(R.id.date)
        TextView txtDate;
        @BindView(R.id.payment)
        TextView txtDetails;

        @BindView(R.id.payment_amount)
        TextView txtPaymentAmount;
        @BindView(R.id.pay)
        TextView txtPayment;

        IntroVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        void setItem(MilestoneItem item) {
            this.item = item;
            txtMilestone.setText(Config.decodeString(item.getTitle()));
            txtDate.setText(item.getMilestoneDate());
            txtDetails.setText(Config.decodeString(item.getDetail()));
            // The fee is printed as the item returns it, after a dollar sign, with no rounding or
            // formatting.
            txtPaymentAmount.setText("$"+item.getMilestoneFee());
            // Status ids are compared as strings, ignoring case. Ids 1 and 4 both show the step 9
            // caption, 2 shows step 24 and 3 shows step 25. A null or any other value hides the
            // label.
            if(item.getStatusMileId()!=null&&item.getStatusMileId().equalsIgnoreCase("1")){
                txtPayment.setText(labelItem.getStep9());
                txtPayment.setVisibility(View.VISIBLE);
            }else if(item.getStatusMileId()!=null&&item.getStatusMileId().equalsIgnoreCase("2")){

                txtPayment.setText(labelItem.getStep24());
                txtPayment.setVisibility(View.VISIBLE);
            }
            else if(item.getStatusMileId()!=null&&item.getStatusMileId().equalsIgnoreCase("3")){

                txtPayment.setText(labelItem.getStep25());
                txtPayment.setVisibility(View.VISIBLE);
            }
            else if(item.getStatusMileId()!=null&&item.getStatusMileId().equalsIgnoreCase("4")){

                txtPayment.setText(labelItem.getStep9());
                txtPayment.setVisibility(View.VISIBLE);
            }
            else{
                // Hiding is needed because a recycled row may still show a label from an earlier
                // milestone.
                txtPayment.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            if (listener != null) listener.onItemClicked(view, item);
        }
    }
}
