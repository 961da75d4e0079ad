/*
 * Wires the two views of a vendor row holder from the row's view tree and clears them again on
 * unbind, so the holder stops referencing those views once released.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class VendorAdapter$IntroVH_ViewBinding implements Unbinder {
  private VendorAdapter.IntroVH target;

  public VendorAdapter$IntroVH_ViewBinding(VendorAdapter.IntroVH target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text_vendor, "field 'text'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    VendorAdapter.IntroVH target = this.target;
    // A second unbind finds target already null and throws, because target is cleared before the
    // fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.mImageView = null;
  }
}
