/*
 * Shows DashboardItem entries as tiles with an icon and a title, with each row inflated from
 * adapter_dashboard. onBindViewHolder passes the item at that position to IntroVH.setItem, and a
 * tap anywhere on the row goes to the adapter's listener with that item.
 */
package com.velmedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseAdapter;
import com.velmedex.R;
import com.velmedex.model.DashboardItem;

public class DashBoardAdapter extends BaseAdapter<DashboardItem, DashBoardAdapter.IntroVH> {
    public DashBoardAdapter(Context context) {
        super(context);
    }

    @Override
    public IntroVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_dashboard, parent, false);
        return new IntroVH(view);
    }

    @Override
    public void onBindViewHolder(IntroVH holder, int position) {
        holder.setItem(getItemAt(position));
    }


    @Override
    public DashboardItem getItemById(long id) {
        return null;
    }

    class IntroVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.image)
        ImageView image;
        DashboardItem item;

        IntroVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        void setItem(DashboardItem item) {
            this.item = item;
            // A count of zero shows the bare title. Any other count is appended, so "Orders" with
            // a count of 3 reads "Orders (3)"; negative counts are appended as well.
            if (item.getCount() == 0) {
                title.setText(item.getTitle());
            } else {
                title.setText(item.getTitle() + " (" + item.getCount() + ")");
            }
            // getIconId must be a drawable resource id; it is set directly, without Glide.
            image.setImageResource(item.getIconId());
        }

        @Override
        public void onClick(View view) {
            if (DashBoardAdapter.this.listener != null) {
                DashBoardAdapter.this.listener.onItemClicked(view, item);
            }
        }
    }


}
