package com.velmedex.ui.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.velmedex.R;

/**
 * Swipe-right bar. It stays completed after a swipe until restButton() is called or it is touched
 * again.
 */
public class SwipeButton extends BaseSwipeButton {

    View overlayView;
    TextView textView;
    View buttonBackground;
    AppCompatImageView checkark;

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.swipe_button, false, false);
        ButterKnife.bind(this);
        setParts(overlayView, textView, checkark);
    }

    public void restButton() {
        reset();
    }
}
