/*
 * Binds the intro screen's four text views and its SwipeButton by id, from the activity's window
 * decor view unless a source view is given. Each lookup throws if the id is missing or the view
 * has a different type, and unbind clears all five fields.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class FinalIntroActivity_ViewBinding implements Unbinder {
    private FinalIntroActivity target;

    public FinalIntroActivity_ViewBinding(FinalIntroActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FinalIntroActivity_ViewBinding(FinalIntroActivity target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'txtTitle'", TextView.class);
        target.txtStep1 = Utils.findRequiredViewAsType(source, R.id.text_step_1, "field 'txtStep1'", TextView.class);
        target.txtStep2 = Utils.findRequiredViewAsType(source, R.id.text_step_2, "field 'txtStep2'", TextView.class);
        target.txtStep3 = Utils.findRequiredViewAsType(source, R.id.text_step_3, "field 'txtStep3'", TextView.class);
        target.mBtnSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'mBtnSwipe'", SwipeButton.class);
    }

    @Override
    public void unbind() {
        FinalIntroActivity target = this.target;
        // Because target is cleared before the fields, any later unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtStep1 = null;
        target.txtStep2 = null;
        target.txtStep3 = null;
        target.mBtnSwipe = null;
    }
}
