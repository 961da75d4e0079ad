/*
 * Shows AlbumsItem entries as gallery tiles in a RecyclerView, with each row inflated from
 * adapter_gallery; one special entry acts as an add-gallery tile. IntroVH.setItem shows either the
 * add layout, labelled with the text from setGalleryLabel, or the album title with a cover. The
 * cover is a YouTube thumbnail when the first picture is a video, a vendor media image when it is
 * a photo, and a shared default cover when the album has no pictures. Taps and long presses on the
 * row go to the adapter's listener with the bound item.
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
import com.velmedex.model.AlbumsItem;

public class GalleryAdapter extends BaseAdapter<AlbumsItem, GalleryAdapter.IntroVH> {

    /**
     * Label for the add tile; it stays null until setGalleryLabel is called, so it needs to be set
     * before binding, or the add tile shows no text.
     */
    private String newGallery;

    public GalleryAdapter(Context context) {
        super(context);
    }

    @Override
    public IntroVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_gallery, parent, false);
        return new IntroVH(view);
    }

    @Override
    public void onBindViewHolder(IntroVH holder, int position) {
        holder.setItem(getItemAt(position));
    }

    public void setGalleryLabel(String text) {
        this.newGallery = text;
    }

    @Override
    public AlbumsItem getItemById(long id) {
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
        AlbumsItem item;
        @BindView(R.id.text_title)
        TextView txtTitle;
        @BindView(R.id.play)
        ImageView imgPlay;

        IntroVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        void setItem(AlbumsItem item) {
            this.item = item;
            // An album id ending in "-1" marks the "add new gallery" entry
            if (item.getAlbumId().endsWith("-1")) {
                // getAlbumId must not be null for the test above. The add entry hides the album
                // tile and shows only the add layout.
                mAlbum.setVisibility(View.GONE);
                mLayoutAdd.setVisibility(View.VISIBLE);
                txtAdd.setText(newGallery);
            } else {
                mAlbum.setVisibility(View.VISIBLE);
                mLayoutAdd.setVisibility(View.GONE);
                txtTitle.setText(Config.decodeString(item.getTitle()));
                // Only the first picture decides the cover; a null or empty list falls through to
                // the default cover.
                if ((item.getPics() != null) && (item.getPics().size() > 0)) {
                    if (item.getPics().get(0).isVideo()) {
                        // The YouTube id is worked out from the picture name. If none is found,
                        // any pending load is cancelled and the bitmap drawable is shown, so a
                        // late thumbnail from the row's previous item cannot overwrite it.
                        if (!TextUtils.isEmpty(Config.getYouTubeId(item.getPics().get(0).getName()))) {
                            String imageUrl = "https://img.youtube.com/vi/" + Config.getYouTubeId(item.getPics().get(0).getName()) + "/hqdefault.jpg";
                            Glide.with(imgMain.getContext())
                                    .asBitmap()
                                    .apply(new RequestOptions()
                                            .error(R.drawable.bitmap).placeholder(R.drawable.bitmap))
                                    .load(imageUrl)
                                    .into(imgMain);

                        } else {
                            Glide.with(imgMain.getContext()).clear(imgMain);
                            imgMain.setImageResource(R.drawable.bitmap);
                        }
                        // Marks the tile as a video whether or not a thumbnail was found.
                        imgPlay.setVisibility(View.VISIBLE);
                    } else {
                        // Hidden for photos, because a recycled row may still show the badge from
                        // a video album.
                        imgPlay.setVisibility(View.GONE);
                        // The photo path joins the vendor folder, the stored pref_user_id (empty
                        // if unset), the album id and the first picture's name.
                        String imageUrl = "https://www.media-host.example/MediaServices/" + FolderNameUtils.FOLDER_VENDOR + "/" + PrefUtils.getPrefString(imgMain.getContext(), "pref_user_id", "") + "/" + item.getAlbumId() + "/" + item.getPics().get(0).getName();
                        Glide.with(imgMain.getContext())
                                .asBitmap()
                                .apply(new RequestOptions()
                                        .error(R.drawable.bitmap).placeholder(R.drawable.bitmap))
                                .load(imageUrl)
                                .into(imgMain);
                    }
                } else {
                    // Albums without pictures share one default cover, which is loaded with no
                    // placeholder or error image.
                    String imageUrl = "https://www.media-host.example/MediaServices/AlbumCoverImage.jpg";
                    Glide.with(imgMain.getContext())
                            .asBitmap()
                            .load(imageUrl)
                            .into(imgMain);
                }
            }
        }


        @Override
        public void onClick(View view) {
            if (GalleryAdapter.this.listener != null) {
                // The click covers the whole row, including the add tile, whose item carries the
                // id ending in "-1".
                GalleryAdapter.this.listener.onItemClicked(view, item);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (GalleryAdapter.this.listener != null) {
                GalleryAdapter.this.listener.onItemLongClicked(view, item);
            }
            // The long press is consumed, so no click follows on release, as in
            // ContractImageAdapter.
            return true;
        }
    }
}
