/*
 * Binds the four view fields of SuspenstionHistoryActivity to views looked up by id under a source
 * view, and clears them again on unbind. The single-argument constructor uses the activity's
 * window decor view as that source.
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

public class SuspenstionHistoryActivity_ViewBinding implements Unbinder {
  private SuspenstionHistoryActivity target;

  public SuspenstionHistoryActivity_ViewBinding(SuspenstionHistoryActivity target) {
    // The decor view is the root of the whole window, so every id in the layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public SuspenstionHistoryActivity_ViewBinding(SuspenstionHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout change fails here at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.imageNoRecord = Utils.findRequiredViewAsType(source, R.id.no_image, "field 'imageNoRecord'", ImageView.class);
    target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.text_no_record, "field 'txtNoRecord'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SuspenstionHistoryActivity target = this.target;
    // The target is dropped before the fields are nulled, so a second unbind call throws instead
    // of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.imageNoRecord = null;
    target.txtNoRecord = null;
    target.emptyView = null;
  }
}
