/*
 * Connects SechudleMeetingActivity's annotated view fields to views looked up by id under a root
 * view, and routes clicks on the date field to its onClick. The one-argument constructor uses the
 * window's decor view as that root. unbind clears every field and detaches the click listener, and
 * it may be called only once.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.ui.widge.SwipeButtonNo;
import com.velmedex.ui.widge.SwipeButtonYes;

public class SechudleMeetingActivity_ViewBinding implements Unbinder {
    private SechudleMeetingActivity target;

    /**
     * Holds the edtFromDate view so unbind can remove the click listener set on it.
     */
    private View view7f0900d2;

    public SechudleMeetingActivity_ViewBinding(SechudleMeetingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SechudleMeetingActivity_ViewBinding(final SechudleMeetingActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws, and the error message names the field.
        target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtFromDate, "field 'txtDate'", TextView.class);
        // One lookup serves both the field and the onClick wiring. DebouncingOnClickListener drops
        // rapid repeat taps, so the date picker is not opened twice.
        view = Utils.findRequiredView(source, R.id.edtFromDate, "field 'edtFromDate' and method 'onClick'");
        target.edtFromDate = Utils.castView(view, R.id.edtFromDate, "field 'edtFromDate'", EditText.class);
        view7f0900d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.txtNote = Utils.findRequiredViewAsType(source, R.id.txtNote, "field 'txtNote'", TextView.class);
        target.edtNotes = Utils.findRequiredViewAsType(source, R.id.edtNotes, "field 'edtNotes'", EditText.class);
        target.swipeButton = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'swipeButton'", SwipeButton.class);
        target.layoutButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'layoutButton'", LinearLayout.class);
        target.swipeButtonYes = Utils.findRequiredViewAsType(source, R.id.swipeYes, "field 'swipeButtonYes'", SwipeButtonYes.class);
        target.swipeButtonNo = Utils.findRequiredViewAsType(source, R.id.swipeNo, "field 'swipeButtonNo'", SwipeButtonNo.class);
    }

    @Override
    public void unbind() {
        SechudleMeetingActivity target = this.target;
        // target is set to null after the first unbind, so a second call throws instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtType = null;
        target.txtDate = null;
        target.edtFromDate = null;
        target.txtNote = null;
        target.edtNotes = null;
        target.swipeButton = null;
        target.layoutButton = null;
        target.swipeButtonYes = null;
        target.swipeButtonNo = null;

        view7f0900d2.setOnClickListener(null);
        view7f0900d2 = null;
    }
}
