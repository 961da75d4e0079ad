/*
 * Binds five views of a fragment's layout into its fields and clears them again. The constructor
 * looks each one up by id in the given root view and casts it to the field's type. Butter Knife's
 * required lookup throws an exception that names the field when an id is missing. unbind nulls the
 * same fields and can only succeed once for each binding object.
 */
package com.velmedex.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class SuggestedEventsFragment_ViewBinding implements Unbinder {
  private SuggestedEventsFragment target;

  public SuggestedEventsFragment_ViewBinding(SuggestedEventsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.imageNoRecord = Utils.findRequiredViewAsType(source, R.id.no_image, "field 'imageNoRecord'", ImageView.class);
    target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.text_no_record, "field 'txtNoRecord'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SuggestedEventsFragment target = this.target;
    // The first call clears target just below, so any later call on the same binding throws here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyView = null;
    target.imageNoRecord = null;
    target.txtNoRecord = null;
    target.rootView = null;
  }
}
