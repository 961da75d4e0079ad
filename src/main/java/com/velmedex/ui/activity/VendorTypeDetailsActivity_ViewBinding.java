/*
 * Connects VendorTypeDetailsActivity's annotated fields and click handler to the views under a
 * root view, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as that root. Each lookup is required, so a missing id or a view of the wrong type throws
 * during construction. The edit_service view is both a field and the click source, and is also
 * kept here so unbind can detach its listener.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;

public class VendorTypeDetailsActivity_ViewBinding implements Unbinder {
  private VendorTypeDetailsActivity target;

  private View view7f0900cd;

  public VendorTypeDetailsActivity_ViewBinding(VendorTypeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VendorTypeDetailsActivity_ViewBinding(final VendorTypeDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.txtServiceLabel = Utils.findRequiredViewAsType(source, R.id.text_service_label, "field 'txtServiceLabel'", TextView.class);
    target.txtService = Utils.findRequiredViewAsType(source, R.id.text_service, "field 'txtService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_service, "field 'edtService' and method 'onClick'");
    target.edtService = Utils.castView(view, R.id.edit_service, "field 'edtService'", TextView.class);
    view7f0900cd = view;
    // Clicks pass through a debouncing listener before reaching the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtGalleryLabel = Utils.findRequiredViewAsType(source, R.id.text_gallery_label, "field 'txtGalleryLabel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VendorTypeDetailsActivity target = this.target;
    // Bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtServiceLabel = null;
    target.txtService = null;
    target.edtService = null;
    target.txtGalleryLabel = null;
    target.mRecyclerView = null;

    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
  }
}
