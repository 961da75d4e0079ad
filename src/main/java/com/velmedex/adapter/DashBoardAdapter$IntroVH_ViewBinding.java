/*
 * Connects the title and image fields of a DashBoardAdapter.IntroVH holder to the views in its
 * row, and nulls both on unbind; a second unbind throws.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class DashBoardAdapter$IntroVH_ViewBinding implements Unbinder {
  private DashBoardAdapter.IntroVH target;

  public DashBoardAdapter$IntroVH_ViewBinding(DashBoardAdapter.IntroVH target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    DashBoardAdapter.IntroVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails the check above.
    this.target = null;

    target.title = null;
    target.image = null;
  }
}
