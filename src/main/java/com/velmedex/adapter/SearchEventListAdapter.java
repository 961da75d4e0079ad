/*
 * Shows EventItem rows in a list. Each row has the vendor type on a tinted rounded background, the
 * title, a circular cover image, a reformatted event date and a labelled customer name. On
 * construction the adapter subscribes to the activity's DashBoardViewModel and keeps the label
 * from the latest successful result in custLabel, which rows read when they are bound. A click on
 * a row hands the item bound to that row to the base adapter's listener.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseAdapter;
import com.base.utils.Resource;
import com.base.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velmedex.R;
import com.velmedex.apis.FolderNameUtils;
import com.velmedex.model.DashboardItem;
import com.velmedex.model.EventItem;
import com.velmedex.viewmodel.DashBoardViewModel;

import java.util.Objects;

public class SearchEventListAdapter extends BaseAdapter<EventItem, SearchEventListAdapter.IntroVH> {
    /**
     * Prefix for the customer name. It is only assigned when the view model reports SUCCESS, so
     * rows bound before that read whatever it held at the time.
     */
    private String custLabel;

    public SearchEventListAdapter(Context context) {
        super(context);
        // The context must be an AppCompatActivity, because the subscription casts it and ties the
        // observer to that activity's lifecycle.
        subscribeLabelViewModel(context);
    }

    @Override
    public EventItem getItemById(long id) {
        // Always returns null, so lookup by id yields nothing for this adapter.
        return null;
    }

    private void subscribeLabelViewModel(Context context) {
        AppCompatActivity activity = ((AppCompatActivity) context);
        // ViewModelProviders.of scopes the view model to the activity, so other users within that
        // activity get the same instance and the same LiveData.
        DashBoardViewModel viewModel = ViewModelProviders.of(activity).get(DashBoardViewModel.class);
        viewModel.data().observe(activity, new Observer<Resource<DashboardItem>>() {
            @Override
            public void onChanged(Resource<DashboardItem> resource) {
                if (resource == null) {
                    return;
                }

                // Only SUCCESS changes the label. Any other status keeps the previous value, and a
                // null resource is ignored by the early return above.
                switch (resource.status) {
                    case SUCCESS:
                        custLabel = resource.data.getStep20();
                        break;
                }
            }
        });
        // The load is requested after the observer is registered, so its result reaches this
        // observer.
        viewModel.getData();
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

        @BindView(R.id.main_category)
        TextView txtMainCategory;
        @BindView(R.id.main_event)
        TextView txtMainEvent;
        @BindView(R.id.main_date)
        TextView txtMainDate;
        @BindView(R.id.customer_name)
        TextView txtCustomerName;
        @BindView(R.id.image_view)
        ImageView imageView;

        EventItem item;

        IntroVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the click target, and onClick sends the item stored by the most
            // recent setItem.
            itemView.setOnClickListener(this);
        }

        void setItem(EventItem item) {
            this.item = item;
            this.item = item;
            txtMainCategory.setText(item.getVendorType());

            // The background is copied through its constant state and mutated so that tinting this
            // row does not recolour other views that use the same drawable resource.
            Drawable mDrawable = Objects.requireNonNull(ContextCompat.getDrawable(txtMainCategory.getContext(), R.drawable.rounded_corners_text_bg)).getConstantState().newDrawable().mutate();
            // The item's hex colour is multiplied over the background. Color.parseColor throws
            // IllegalArgumentException if the string is not a valid colour.
            mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(item.getColor().getHexColor()), PorterDuff.Mode.MULTIPLY));
            txtMainCategory.setBackground(mDrawable);

            txtMainEvent.setText(item.getTitle());
            // A non-empty cover image name builds a URL from the customer folder, the customer id
            // and the file name. Otherwise a bundled drawable is loaded. Both branches call Glide
            // with a circle crop, so a recycled holder never keeps the previous row's image.
            if (item.getEventCoverImage() != null && !TextUtils.isEmpty(item.getEventCoverImage())) {
                String url = "https://www.host.example/Services/" + FolderNameUtils.FOLDER_CUSTOMER + "/" + item.getCustomerId() + "/" + item.getEventCoverImage();
                Glide.with(imageView.getContext())
                        .load(url)
                        .apply(RequestOptions.circleCropTransform())
                        .into(imageView);

            } else {
                Glide.with(imageView.getContext())
                        .load(R.drawable.bitmap)
                        .apply(RequestOptions.circleCropTransform())
                        .into(imageView);
            }

            // The event date is parsed in "MM/dd/yyyy hh:mm:ss a" form and shown as a short month
            // name, a two-digit day and a four-digit year. requireNonNull throws
            // NullPointerException if parsing gives null.
            txtMainDate.setText(
                    TimeUtils.formatDateTime("MMM dd, yyyy",
                            Objects.requireNonNull(TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getEventDate()))
                                    .getMillis()));

            // custLabel is read at bind time, so a label that arrives later appears only after the
            // row is bound again.
            txtCustomerName.setText(custLabel + " " + item.getCustomerName());
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClicked(v, item);
            }
        }
    }
}
