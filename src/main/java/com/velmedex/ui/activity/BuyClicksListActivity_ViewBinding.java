/*
 * Connects BuyClicksListActivity's recycler view, empty-state image, text and container to their
 * layout views. unbind() clears them once, and a second call throws.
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

public class BuyClicksListActivity_ViewBinding implements Unbinder {
  private BuyClicksListActivity target;

  public BuyClicksListActivity_ViewBinding(BuyClicksListActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BuyClicksListActivity_ViewBinding(BuyClicksListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type. The quoted
    // string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.imageNoRecord = Utils.findRequiredViewAsType(source, R.id.no_image, "field 'imageNoRecord'", ImageView.class);
    target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.text_no_record, "field 'txtNoRecord'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BuyClicksListActivity target = this.target;
    // A second unbind() fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.imageNoRecord = null;
    target.txtNoRecord = null;
    target.emptyView = null;
  }
}
