/*
 * Lists notifications, one row each. A row shows the notification text, its day, a background for
 * read or unread, and an arrow for notifications that have not expired. The holder fills its views
 * from the item at each position. A tap anywhere on the row goes to the adapter's listener with
 * that notification.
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

import com.base.Config;
import com.base.ui.base.BaseAdapter;
import com.base.utils.TimeUtils;
import com.velmedex.R;
import com.velmedex.model.NotificationItem;

public class NotificationAdapter extends BaseAdapter<NotificationItem, NotificationAdapter.IntroVH> {
    public NotificationAdapter(Context context) {
        super(context);
    }


    public IntroVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntroVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification, parent, false));
    }

    public void onBindViewHolder(IntroVH viewHolder, int position) {
        viewHolder.setItem(getItemAt(position));
    }


    @Override
    public NotificationItem getItemById(long id) {
        return null;
    }

    class IntroVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        NotificationItem item;

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.details)
        TextView txtDetails;

        @BindView(R.id.image_next)
        ImageView imNext;

        @BindView(R.id.root)
        RelativeLayout layoutRoot;


        IntroVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        void setItem(NotificationItem item) {
            this.item = item;
            title.setText(item.getNotifyText());
            // Parses the stored timestamp with a twelve-hour pattern, then shows only the
            // abbreviated month, day and year. Unlike the chat rows, extra spaces are not
            // collapsed before parsing.
            long date = TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getNotifyDate()).getMillis();
            String finalDate = TimeUtils.formatDateTime("MMM dd, yyyy", date);
            txtDetails.setText(finalDate);
            // Both branches set a color, white when read and gray when unread, so a recycled row
            // never keeps the background of an earlier notification.
            if (item.isRead()) {
                layoutRoot.setBackgroundColor(Config.getResourceColor(layoutRoot.getContext(), R.color.white));
            } else {
                layoutRoot.setBackgroundColor(Config.getResourceColor(layoutRoot.getContext(), R.color.gray_1));
            }
            // Expired notifications hide the arrow image, but the row still reports taps.
            if (item.isExpired()) {
                imNext.setVisibility(View.GONE);
            } else {
                imNext.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            if (listener != null) listener.onItemClicked(view, item);
        }
    }
}
