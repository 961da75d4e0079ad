/*
 * Shows ProjectInvitedItems, all with the adapter_event_search layout. Each bind fills the vendor
 * type chip with a background tinted by the item's colour, the title, a circle-cropped cover
 * loaded with Glide, the formatted date and the customer name. A tap passes the bound item to
 * BaseAdapter's listener.
 */
package com.velmedex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.ui.base.BaseAdapter;
import com.base.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velmedex.R;
import com.velmedex.apis.FolderNameUtils;
import com.velmedex.model.ProjectInvitedItem;

import java.util.Objects;

/**
 * Project lists (invites, finalized, contracted, pending, completed): event title, date, customer,
 * vendor type chip in the invite's colour and the event cover.
 */
public class ProjectInvitedAdapter extends BaseAdapter<ProjectInvitedItem, ProjectInvitedAdapter.IntroVH> {

    public ProjectInvitedAdapter(Context context) {
        super(context);
    }

    @Override
    public ProjectInvitedItem getItemById(long id) {
        return null;
    }

    @Override
    public IntroVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntroVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_event_search, parent, false));
    }

    @Override
    public void onBindViewHolder(IntroVH holder, int position) {
        holder.setItem(getItemAt(position));
    }

    class IntroVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView txtMainCategory;
        final TextView txtMainEvent;
        final TextView txtMainDate;
        final TextView txtCustomerName;
        final ImageView imageView;

        /**
         * Replaced on every bind and read by onClick, so a tap always reports the row's current
         * item.
         */
        ProjectInvitedItem item;

        IntroVH(View itemView) {
            super(itemView);
            txtMainCategory = itemView.findViewById(R.id.main_category);
            txtMainEvent = itemView.findViewById(R.id.main_event);
            txtMainDate = itemView.findViewById(R.id.main_date);
            txtCustomerName = itemView.findViewById(R.id.customer_name);
            imageView = itemView.findViewById(R.id.image_view);
            // Set once per holder; recycling changes only the item the click reports.
            itemView.setOnClickListener(this);
        }

        void setItem(ProjectInvitedItem item) {
            this.item = item;
            txtMainCategory.setText(item.getVendorType());
            // A row-own copy of the chip background, tinted with the invite colour.
            Drawable mDrawable = Objects.requireNonNull(ContextCompat.getDrawable(txtMainCategory.getContext(), R.drawable.rounded_corners_text_bg)).getConstantState().newDrawable().mutate();
            // The chip is tinted only when a non-empty colour string is present; otherwise it
            // keeps the drawable's own colours. Color.parseColor takes forms such as "#RRGGBB",
            // and a malformed string throws IllegalArgumentException during bind.
            if (item.getColorItem() != null && !TextUtils.isEmpty(item.getColorItem().getHexColor())) {
                // MULTIPLY multiplies the drawable's colours by the tint, so white parts take the
                // invite colour and darker parts stay darker.
                mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(item.getColorItem().getHexColor()), PorterDuff.Mode.MULTIPLY));
            }
            // A new copy is set on every bind, so a recycled row whose item has no colour does not
            // keep the previous row's tint.
            txtMainCategory.setBackground(mDrawable);

            txtMainEvent.setText(item.getTitle());
            if (!TextUtils.isEmpty(item.getCoverImage())) {
                // The path joins the customer folder name, the item's customer id and its cover
                // file name.
                String url = "https://www.host.example/Services/" + FolderNameUtils.FOLDER_CUSTOMER + "/" + item.getCustomerId() + "/" + item.getCoverImage();
                // The placeholder shows while the cover loads; the circle crop applies to the
                // loaded image.
                Glide.with(imageView.getContext())
                        .load(url)
                        .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.bitmap))
                        .into(imageView);
            } else {
                // Loading the fallback through Glide as well keeps the circle crop and replaces
                // any request the previous binding started on this ImageView.
                Glide.with(imageView.getContext())
                        .load(R.drawable.bitmap)
                        .apply(RequestOptions.circleCropTransform())
                        .into(imageView);
            }

            // "MM/dd/yyyy hh:mm:ss a" from the server shown as "MMM dd, yyyy"; other text as sent.
            String date = TimeUtils.formatDateTime(TimeUtils.SERVER_DATE_TIME, item.getDate(), TimeUtils.DATE_ONLY);
            txtMainDate.setText(date != null ? date : item.getDate());

            txtCustomerName.setText(item.getCustomerName());
        }

        @Override
        public void onClick(View v) {
            // The listener comes from BaseAdapter; while it is null, taps are ignored.
            if (listener != null) {
                listener.onItemClicked(v, item);
            }
        }
    }
}
