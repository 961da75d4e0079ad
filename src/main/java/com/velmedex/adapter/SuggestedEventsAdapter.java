/*
 * Lists SuggestedEventsItem rows. Each row shows the event type followed by its count in brackets,
 * and shows a forward arrow only when the count is above zero. Rows are inflated from
 * adapter_suggested_vendor and filled by position from the base adapter's item list. A click on a
 * row gives the item bound to it to the base adapter's listener.
 */
package com.velmedex.adapter;

import android.content.Context;
import android.util.SparseArray;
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
import com.velmedex.model.SuggestedEventsItem;

public class SuggestedEventsAdapter extends BaseAdapter<SuggestedEventsItem, SuggestedEventsAdapter.IntroVH> {

    // Translucent overlay colours
    private static final SparseArray<String> COLOR_SELECTION = new SparseArray<>(13);

    static {
        COLOR_SELECTION.put(0, "#4De74c3c");//alizarin
        COLOR_SELECTION.put(1, "#4Df39c12");//orange
        COLOR_SELECTION.put(2, "#4D2980b9");//blue
        COLOR_SELECTION.put(3, "#4D9b59b6");//amethyst
        COLOR_SELECTION.put(4, "#4D1abc9c");//turquoise
        COLOR_SELECTION.put(5, "#4Dc0392b");//pomegranate
        COLOR_SELECTION.put(6, "#4Dd35400");
        COLOR_SELECTION.put(7, "#4D27ae60");//nephritis
        COLOR_SELECTION.put(8, "#4Ddb97a2");
        COLOR_SELECTION.put(9, "#4De17161");
        COLOR_SELECTION.put(10, "#4DFD8E82");
        COLOR_SELECTION.put(11, "#4Dd35400");
        COLOR_SELECTION.put(12, "#4Df7844d");
        COLOR_SELECTION.put(13, "#4D9b59b6");//amethyst
        COLOR_SELECTION.put(14, "#4D00b894");
        COLOR_SELECTION.put(15, "#4D2F1CDA");
        COLOR_SELECTION.put(16, "#4Dc0392b");//pomegranate
        COLOR_SELECTION.put(17, "#4D27ae60");//nephritis
        COLOR_SELECTION.put(18, "#4Df39c12");//orange
        COLOR_SELECTION.put(19, "#4D2980b9");//blue
        COLOR_SELECTION.put(20, "#4D1abc9c");//turquoise
    }

    public SuggestedEventsAdapter(Context context) {
        super(context);
    }


    @Override
    public SuggestedEventsItem getItemById(long id) {
        // Always returns null, so lookup by id yields nothing here.
        return null;
    }

    @Override
    public IntroVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntroVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_suggested_vendor, parent, false));
    }

    @Override
    public void onBindViewHolder(IntroVH holder, int position) {
        holder.setItem(getItemAt(position));
    }

    public class IntroVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.text_title)
        TextView txtTitle;
        @BindView(R.id.image_next)
        ImageView imgNext;
        @BindView(R.id.overlay)
        RelativeLayout layoutOverLay;
        @BindView(R.id.rlSearch)
        RelativeLayout rlSearch;
        @BindView(R.id.img_bg)
        ImageView imgBg;

        SuggestedEventsItem item;

        IntroVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is clickable, and onClick reports the item set by the latest setItem.
            itemView.setOnClickListener(this);
        }

        void setItem(SuggestedEventsItem item) {
            this.item = item;
            // For example, event type "Wedding" with count "3" is shown as "Wedding [ 3 ] ".
            txtTitle.setText(item.getEventType() + " [ " + item.getEventCount() + " ] ");

            // The count is held as a string and parsed here. A value that is not numeric throws
            // NumberFormatException. "0" hides the arrow and "3" shows it, and both branches set
            // visibility so a recycled holder does not keep the previous row's arrow.
            if (Integer.parseInt(this.item.getEventCount()) > 0) {
                imgNext.setVisibility(View.VISIBLE);
            } else {
                imgNext.setVisibility(View.GONE);
            }
        }


        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Clicks reach the listener even for rows whose count is zero and whose arrow is
                // hidden.
                listener.onItemClicked(v, item);
            }
        }
    }
}
