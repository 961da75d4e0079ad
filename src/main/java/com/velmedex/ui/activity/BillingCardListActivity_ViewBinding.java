/*
 * Looks up by id BillingCardListActivity's RecyclerView, empty-state image, empty-state text and
 * empty-state container under a root view and assigns them to its fields; findRequiredViewAsType
 * fails fast when a view is missing or has the wrong type. The one-argument constructor uses the
 * window's decor view as that root. unbind sets the four fields to null and throws if it is called
 * a second time.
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

public class BillingCardListActivity_ViewBinding implements Unbinder {
  private BillingCardListActivity target;

  public BillingCardListActivity_ViewBinding(BillingCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillingCardListActivity_ViewBinding(BillingCardListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.imageNoRecord = Utils.findRequiredViewAsType(source, R.id.no_image, "field 'imageNoRecord'", ImageView.class);
    target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.text_no_record, "field 'txtNoRecord'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BillingCardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.mRecyclerView = null;
    target.imageNoRecord = null;
    target.txtNoRecord = null;
    target.emptyView = null;
  }
}
