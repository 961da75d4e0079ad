/*
 * Shows a list of images in a full-screen pager, one ImageView per page, opening at a given index.
 * createDialog stores the arguments. onCreate sets the theme before any view exists. onCreateView
 * builds an inline PagerAdapter over the list and jumps to the start page.
 */
package com.velmedex.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.velmedex.R;

import java.util.ArrayList;

/**
 * Full-screen image viewer: swipes through "extra_image" (URLs or local file paths), starting at
 * "extra_position".
 */
public class SlideShowDialogFragment extends DialogFragment {

    public static SlideShowDialogFragment createDialog(Bundle args) {
        SlideShowDialogFragment fragment = new SlideShowDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run in onCreate, before the dialog is created, for the black full-screen theme
        // without a title to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_slide_show, container, false);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        // May be null when the key is absent; getCount then reports 0, so instantiateItem is never
        // asked for a page.
        final ArrayList<String> images = getArguments().getStringArrayList("extra_image");
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images == null ? 0 : images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide reads a string starting with "/" as a local file, anything else as a URL.
                Glide.with(imageView.getContext()).load(images.get(position)).into(imageView);
                // PagerAdapter leaves adding the page to the adapter; a view that is not added
                // here would never appear.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Runs when the pager drops a page outside the range it keeps around the current
                // one, so only nearby images stay in the container.
                container.removeView((View) object);
            }
        });
        // Defaults to the first page when the key is absent. false skips the scroll animation, and
        // ViewPager clamps an index past the end to the last page.
        viewPager.setCurrentItem(getArguments().getInt("extra_position", 0), false);
        return view;
    }
}
