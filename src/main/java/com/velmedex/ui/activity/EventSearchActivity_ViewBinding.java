/*
 * Binds the four view fields of EventSearchActivity by id and clears them again. The one-argument
 * constructor looks them up in the activity's window decor view. Each lookup throws if the id is
 * missing or the view has another type.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class EventSearchActivity_ViewBinding implements Unbinder {
    private EventSearchActivity target;

    public EventSearchActivity_ViewBinding(EventSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EventSearchActivity_ViewBinding(EventSearchActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.imageNoRecord = Utils.findRequiredViewAsType(source, R.id.no_image, "field 'imageNoRecord'", ImageView.class);
        target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.text_no_record, "field 'txtNoRecord'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        EventSearchActivity target = this.target;
        // unbind may run only once. The target is dropped first, so a second call finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.imageNoRecord = null;
        target.txtNoRecord = null;
        target.emptyView = null;
    }
}
