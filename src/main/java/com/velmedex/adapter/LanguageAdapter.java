/*
 * Lists languages, each with a name in a fixed font and a flag image, using one of two row layouts
 * fixed at construction. When the layout has a tick view, the row whose id matches the saved
 * language preference is marked. Both the flag and the whole row report clicks to the BaseAdapter
 * listener.
 */
package com.velmedex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseAdapter;
import com.base.utils.PrefUtils;
import com.bumptech.glide.Glide;
import com.velmedex.R;
import com.velmedex.model.Language;

public class LanguageAdapter extends BaseAdapter<Language, LanguageAdapter.IntroVH> {
    /**
     * Chosen once in the constructor. LIST_VIEW selects the preference layout; any other value,
     * including MAIN_VIEW, selects the choose layout.
     */
    private int viewType;
    public static final int LIST_VIEW = 2;
    public static final int MAIN_VIEW = 1;

    public LanguageAdapter(Context mContext, int viewType) {
        super(mContext);
        this.viewType = viewType;
    }

    public LanguageAdapter(Context mContext) {
        super(mContext);
        this.viewType = MAIN_VIEW;
    }

    @Override
    public IntroVH onCreateViewHolder(ViewGroup parent, int type) {
        if (viewType == LIST_VIEW) {
            return new IntroVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_language_preference, parent, false));
        } else {
            return new IntroVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_choose_lanquage, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(IntroVH holder, int position) {
        holder.setItem(getItemAt(position));

    }


    @Override
    public Language getItemById(long id) {
        return null;
    }

    class IntroVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text_language)
        TextView text;
        @BindView(R.id.image_country)
        ImageView mImageView;
        @BindView(R.id.image_tick)
        ImageView imgTick;
        Language item;

        IntroVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The flag and the whole row share one handler, so a tap on either reports the same
            // item.
            mImageView.setOnClickListener(this);
            view.setOnClickListener(this);


        }

        void setItem(Language item) {
            this.item = item;
            // The fixed "Rubik-Medium.ttf" asset is loaded on every bind.
            Typeface typeface = Typeface.createFromAsset(text.getContext().getAssets(),
                    "Rubik-Medium.ttf");
            text.setTypeface(typeface);
            text.setText(item.getDisplayName());
            // Flag drawable is named "ic_<languageId>"
            int id = text.getContext().getResources().getIdentifier("ic_" + item.getLanguageId(), "drawable", text.getContext().getPackageName());
            // getIdentifier returns 0 when no drawable matches. For an id of "en", it looks up
            // ic_en.
            Glide.with(text.getContext())
                    .load(id)
                    .into(mImageView);
            // The tick view only exists in the preference layout
            if (imgTick != null) {
                // The comparison ignores case. With no saved preference, the empty default matches
                // no non-empty id, so no tick is shown.
                if (item.getLanguageId().equalsIgnoreCase(PrefUtils.getPrefString(imgTick.getContext(), "pref_lan_id", ""))) {
                    imgTick.setVisibility(View.VISIBLE);
                } else {
                    imgTick.setVisibility(View.GONE);
                }
            }
        }


        @Override
        public void onClick(View v) {

            if (listener != null) {
                listener.onItemClicked(v, item);
            }
        }
    }
}
