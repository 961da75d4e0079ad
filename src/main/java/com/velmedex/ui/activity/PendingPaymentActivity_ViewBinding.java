/*
 * Binds the recycler view and the three empty-state views of PendingPaymentActivity to its fields
 * by resource id, and nulls them again on unbind. The one-argument constructor looks them up in
 * the activity's decor view, so the layout must already be set.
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

public class PendingPaymentActivity_ViewBinding implements Unbinder {
  private PendingPaymentActivity target;

  public PendingPaymentActivity_ViewBinding(PendingPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PendingPaymentActivity_ViewBinding(PendingPaymentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, naming the field in
    // the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.imageNoRecord = Utils.findRequiredViewAsType(source, R.id.no_image, "field 'imageNoRecord'", ImageView.class);
    target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.text_no_record, "field 'txtNoRecord'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PendingPaymentActivity target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.imageNoRecord = null;
    target.txtNoRecord = null;
    target.emptyView = null;
  }
}
