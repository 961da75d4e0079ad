/*
 * Shows the pictures and videos of one album as RecyclerView rows. Each holder chooses an image
 * source from the item's name: the default cover for "0", a YouTube thumbnail when a video id can
 * be extracted, or otherwise a file path under the user's album. The album id given to albumId is
 * read on every bind to build that path, so it should be set before items are bound. Taps and long
 * presses go to the shared listener from BaseAdapter, carrying the holder's last bound item.
 */
package com.velmedex.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.base.utils.PrefUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velmedex.R;
import com.velmedex.apis.FolderNameUtils;
import com.velmedex.model.AlbumPicsItem;

public class GalleryDetailsAdapter extends BaseAdapter<AlbumPicsItem, GalleryDetailsAdapter.IntroVH> {

    /**
     * Album segment of the image path for ordinary files; it stays null until albumId is called.
     */
    private String albumId;

    public GalleryDetailsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public IntroVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntroVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(IntroVH holder, int position) {
        // setItem replaces the holder's item on every bind, so a recycled holder always reports
        // its newest item on click.
        holder.setItem(getItemAt(position));

    }

    public void albumId(String albumId) {
        this.albumId = albumId;
    }

    /**
     * Lookup by id is not supported here; every id yields null.
     */
    @Override
    public AlbumPicsItem getItemById(long id) {
        return null;
    }

    /**
     * One gallery row; the listeners sit on the whole row view, so a tap anywhere in it counts.
     */
    class IntroVH extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.mainAlbum)
        RelativeLayout mAlbum;
        @BindView(R.id.img)
        ImageView imgMain;
        @BindView(R.id.mainAdd)
        RelativeLayout mLayoutAdd;
        @BindView(R.id.add_text)
        TextView txtAdd;
        @BindView(R.id.text_title)
        TextView txtTitle;

        @BindView(R.id.play)
        ImageView imgPlay;

        AlbumPicsItem item;

        IntroVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);

        }

        void setItem(AlbumPicsItem item) {
            this.item = item;


            // Visibility is reset on every bind because holders are recycled. The album image is
            // shown, and the add layout and title are hidden for every item.
            mAlbum.setVisibility(View.VISIBLE);
            mLayoutAdd.setVisibility(View.GONE);
            txtTitle.setVisibility(View.GONE);

            // A name of "0" stands for the default album cover image
            if (item.getName().equalsIgnoreCase("0")) {
                Glide.with(imgMain.getContext())
                        .asBitmap()
                        .load("https://www.media.example/Services/AlbumCoverImage.jpg")
                        .into(imgMain);
            } else if (!TextUtils.isEmpty(Config.getYouTubeId(item.getName()))) {

                // Config.getYouTubeId is called again with the same name to build the thumbnail
                // address. For example, an extracted id of "abc" loads that video's high-quality
                // thumbnail.
                String imgURL = "https://img.youtube.com/vi/" + Config.getYouTubeId(item.getName()) + "/hqdefault.jpg";

                if (!TextUtils.isEmpty(imgURL)) {
                    Glide.with(imgMain.getContext())
                            .asBitmap()
                            .load(imgURL)
                            .into(imgMain);
                }


            } else {
                // The path joins the vendor folder, the user id from preferences (empty when never
                // stored), the album id and the file name, in that order. A failed load shows the
                // fallback bitmap drawable.
                String imgURL = "https://www.media.example/Services/" + FolderNameUtils.FOLDER_VENDOR + "/" + PrefUtils.getPrefString(imgMain.getContext(), "pref_user_id", "") + "/" + albumId + "/" + item.getName();

                Glide.with(imgMain.getContext())
                        .asBitmap()
                        .apply(new RequestOptions().error(R.drawable.bitmap))
                        .load(imgURL)
                        .into(imgMain);
            }


            // The play overlay follows isVideo alone, whichever image branch ran above.
            if (item.isVideo()) {
                imgPlay.setVisibility(View.VISIBLE);
            } else {
                imgPlay.setVisibility(View.GONE);
            }


        }


        @Override
        public void onClick(View v) {


            // listener comes from BaseAdapter; while it is unset, taps are ignored.
            if (listener != null) {
                listener.onItemClicked(v, item);
            }

        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onItemLongClicked(v, item);
            }
            // The long press is consumed, so the view delivers no click afterwards.
            return true;
        }
    }


}
