/*
 * Shows vendor types as a list of rows, each with a title and an oval icon that is filled when the
 * item is selected. Each holder is inflated once and then rebound to the item at each position it
 * is given. Taps on the row or on its icon are forwarded, with the bound item, to the adapter's
 * listener if one is set.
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
import com.velmedex.model.VendorTypeItem;

public class VendorAdapter extends BaseAdapter<VendorTypeItem, VendorAdapter.IntroVH> {

    private boolean canBeChanged =true;

    public VendorAdapter(Context context) {
        super(context);
    }

    public VendorAdapter(Context context, boolean canBeChanged) {
        super(context);
        this.canBeChanged=canBeChanged;
    }
    @Override
    public IntroVH onCreateViewHolder(ViewGroup parent, int viewType) {
                // The parent is passed only for layout params; attaching is left to the
                // RecyclerView, hence false.
                View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_vendor, parent, false);
        return new IntroVH(v);
    }

    @Override
    public void onBindViewHolder(IntroVH holder, int position) {
        holder.setItem(getItemAt(position));
    }

    @Override
    public VendorTypeItem getItemById(long id) {
        return null;
    }

    class IntroVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.text_vendor)
        TextView text;
        @BindView(R.id.imageView)
        ImageView mImageView;

        VendorTypeItem item;

        IntroVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Both the icon and the whole row report clicks, and the clicked view is handed on, so
            // the listener can tell which one was tapped.
            mImageView.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        void setItem(VendorTypeItem item) {
            this.item = item;
            text.setText(item.getTitle());
            if (item.isSelected()) {
                mImageView.setImageResource(R.drawable.ic_oval_filled);
            } else {
                mImageView.setImageResource(R.drawable.ic_oval);
            }
        }

        @Override
        public void onClick(View v) {
            if ( listener != null ) {
                listener.onItemClicked(v, item);
            }
        }
    }
}
