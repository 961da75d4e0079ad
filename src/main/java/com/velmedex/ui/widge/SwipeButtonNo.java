/*
 * Thin subclass of BaseSwipeButton that inflates R.layout.swipe_button_1 with two true flags and
 * hands its overlay, text and checkmark views to setParts. It adds only a typeface setter.
 */
package com.velmedex.ui.widge;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.velmedex.R;

/**
 * Swipe-left "no" bar. It returns to its start after each completed swipe.
 */
public class SwipeButtonNo extends BaseSwipeButton {

    View overlayView;
    TextView textView;
    View buttonBackground;
    AppCompatImageView checkmark;

    public SwipeButtonNo(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.swipe_button_1, true, true);
        ButterKnife.bind(this);
        setParts(overlayView, textView, checkmark);
    }

    /**
     * Changes only the label's font; the overlay and checkmark views keep theirs.
     */
    public void setTypeFace(Typeface typeface) {
        textView.setTypeface(typeface);
    }
}
