/*
 * Wires an activity's views into its fields with Butter Knife: the constructors look up each view
 * by resource id under a source view and assign it to the activity, and unbind() clears those
 * references again. The one-argument constructor uses the window's decor view as the source, so
 * the activity's content view must already be set when it runs.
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

public class WorkInProgressActivity_ViewBinding implements Unbinder {
  private WorkInProgressActivity target;

  public WorkInProgressActivity_ViewBinding(WorkInProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkInProgressActivity_ViewBinding(WorkInProgressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view is not of the requested
    // type, so a layout change must keep all six ids and their view classes.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.imageNoRecord = Utils.findRequiredViewAsType(source, R.id.no_image, "field 'imageNoRecord'", ImageView.class);
    target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.text_no_record, "field 'txtNoRecord'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.workInProgress, "field 'txtProgress'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'txtAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkInProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind() fail with the exception above
    // instead of running twice.
    this.target = null;

    target.mRecyclerView = null;
    target.imageNoRecord = null;
    target.txtNoRecord = null;
    target.emptyView = null;
    target.txtProgress = null;
    target.txtAmount = null;
  }
}
