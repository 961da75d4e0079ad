/*
 * Fills five view fields of a SuggestedEventsAdapter.IntroVH (title, arrow, overlay, rlSearch
 * container and background image) from the row layout, and nulls them on unbind.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class SuggestedEventsAdapter$IntroVH_ViewBinding implements Unbinder {
    private SuggestedEventsAdapter.IntroVH target;

    public SuggestedEventsAdapter$IntroVH_ViewBinding(SuggestedEventsAdapter.IntroVH target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws an exception whose message names the
        // field, at construction time.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'txtTitle'", TextView.class);
        target.imgNext = Utils.findRequiredViewAsType(source, R.id.image_next, "field 'imgNext'", ImageView.class);
        target.layoutOverLay = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'layoutOverLay'", RelativeLayout.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        SuggestedEventsAdapter.IntroVH target = this.target;
        // A second unbind call throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views after unbinding.
        target.txtTitle = null;
        target.imgNext = null;
        target.layoutOverLay = null;
        target.rlSearch = null;
        target.imgBg = null;
    }
}
