/*
 * Fills the timezone text, the selection mark and the main layout of a TimezoneAdapter.IntroVH
 * from its row, and nulls them on unbind.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class TimezoneAdapter$IntroVH_ViewBinding implements Unbinder {
    private TimezoneAdapter.IntroVH target;

    public TimezoneAdapter$IntroVH_ViewBinding(TimezoneAdapter.IntroVH target, View source) {
        this.target = target;

        // The field named text is bound to the view with id text_timezone.
        target.text = Utils.findRequiredViewAsType(source, R.id.text_timezone, "field 'text'", TextView.class);
        target.imgSelected = Utils.findRequiredViewAsType(source, R.id.imgSelected, "field 'imgSelected'", ImageView.class);
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TimezoneAdapter.IntroVH target = this.target;
        // unbind runs once. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
        target.imgSelected = null;
        target.layoutMain = null;
    }
}
