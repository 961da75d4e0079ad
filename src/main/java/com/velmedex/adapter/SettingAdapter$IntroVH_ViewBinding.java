/*
 * Fills the title, toggle and arrow fields of a SettingAdapter.IntroVH from views in its row, and
 * nulls them on unbind.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class SettingAdapter$IntroVH_ViewBinding implements Unbinder {
    private SettingAdapter.IntroVH target;

    public SettingAdapter$IntroVH_ViewBinding(SettingAdapter.IntroVH target, View source) {
        this.target = target;

        // Throws with the field name in the message if the id is missing from the row or the view
        // has another type.
        target.txtSetting = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtSetting'", TextView.class);
        target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggle'", ToggleButton.class);
        target.imgNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'imgNext'", ImageView.class);
    }

    @Override
    public void unbind() {
        SettingAdapter.IntroVH target = this.target;
        // unbind works only once, because target is cleared on the first call and a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtSetting = null;
        target.toggle = null;
        target.imgNext = null;
    }
}
