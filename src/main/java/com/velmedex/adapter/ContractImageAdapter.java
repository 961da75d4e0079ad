/*
 * Shows ContractItem entries as image tiles in a RecyclerView, with each row inflated from
 * adapter_contrcat. onBindViewHolder passes the item at that position to IntroVH.setItem. A PDF
 * item gets a fixed icon and the caption given to the constructor. A local item is loaded by Glide
 * straight from its name, and any other item is loaded from a media path built with the
 * constructor's inviteID. Taps and long presses anywhere on the row go to the adapter's listener
 * with the bound item.
 */
package com.velmedex.adapter;

import android.content.Context;
import android.view.Gravity;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velmedex.R;
import com.velmedex.apis.FolderNameUtils;
import com.velmedex.model.ContractItem;

public class ContractImageAdapter extends BaseAdapter<ContractItem, ContractImageAdapter.IntroVH> {

    /**
     * Folder segment used in every remote contract image path; fixed at construction.
     */
    private String inviteID;
    /**
     * Caption shown on every PDF tile.
     */
    private String ViewLabel;

    public ContractImageAdapter(Context context, String inviteID, String ViewLabel) {
        super(context);
        this.inviteID = inviteID;
        this.ViewLabel = ViewLabel;
    }

    @Override
    public IntroVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_contrcat, parent, false);
        return new IntroVH(view);
    }

    @Override
    public void onBindViewHolder(IntroVH holder, int position) {
        holder.setItem(getItemAt(position));
    }

    @Override
    public ContractItem getItemById(long id) {
        return null;
    }

    class IntroVH extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {


        @BindView(R.id.mainAlbum)
        RelativeLayout mAlbum;
        @BindView(R.id.img)
        ImageView imgMain;
        @BindView(R.id.mainAdd)
        RelativeLayout mLayoutAdd;
        @BindView(R.id.add_text)
        TextView txtAdd;
        @BindView(R.id.imgAdd)
        ImageView imgAdd;
        ContractItem item;
        @BindView(R.id.text_title)
        TextView txtTitle;
        @BindView(R.id.play)
        ImageView imgPlay;
        /**
         * Scale type taken from the layout once, so setItem can undo the FIT_CENTER that a PDF row
         * applies before the row is reused.
         */
        ImageView.ScaleType defaultScaleType;

        IntroVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultScaleType = imgMain.getScaleType();
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        void setItem(ContractItem item) {
            this.item = item;
            // Every view state is reset first, because a recycled row may still carry a caption, a
            // scale type or the add layout from its last item.
            mAlbum.setVisibility(View.VISIBLE);
            mLayoutAdd.setVisibility(View.GONE);
            txtTitle.setVisibility(View.GONE);
            txtTitle.setGravity(Gravity.CENTER);
            imgMain.setScaleType(defaultScaleType);
            if (item.isPdf()) {
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText(ViewLabel);
                // Cancels any Glide load still pending for this view, so a late image from the
                // row's previous item cannot replace the PDF icon.
                Glide.with(imgMain.getContext()).clear(imgMain);
                imgMain.setImageResource(R.drawable.ic_pdf);
                imgMain.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                if (item.isLocal()) {
                    // The name is passed to Glide as is; if it cannot be loaded, the bitmap
                    // drawable is shown.
                    Glide.with(imgMain.getContext())
                            .asBitmap()
                            .apply(new RequestOptions().error(R.drawable.bitmap))
                            .load(item.getName())
                            .into(imgMain);
                } else {
                    // The remote path joins the contract folder, inviteID and the item name.
                    String imageUrl = "https://www.media-host.example/MediaServices/" + FolderNameUtils.FOLDER_CONTRACT + "/" + inviteID + "/" + item.getName();
                    Glide.with(imgMain.getContext())
                            .asBitmap()
                            .apply(new RequestOptions().error(R.drawable.bitmap))
                            .load(imageUrl)
                            .into(imgMain);
                }

            }
        }


        @Override
        public void onClick(View view) {
            if (ContractImageAdapter.this.listener != null) {
                ContractImageAdapter.this.listener.onItemClicked(view, item);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (ContractImageAdapter.this.listener != null) {
                ContractImageAdapter.this.listener.onItemLongClicked(view, item);
            }
            // The long press is consumed, so no click follows on release.
            return true;
        }
    }
}
