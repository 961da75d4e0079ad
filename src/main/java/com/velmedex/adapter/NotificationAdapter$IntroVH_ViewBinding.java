/*
 * Connects the notification row holder's title, details, arrow image and root layout to views in
 * the row layout, and clears them again on unbind. The four lookups are required and typed, so the
 * layout must provide each id with a matching view class.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class NotificationAdapter$IntroVH_ViewBinding implements Unbinder {
  private NotificationAdapter.IntroVH target;

  public NotificationAdapter$IntroVH_ViewBinding(NotificationAdapter.IntroVH target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.details, "field 'txtDetails'", TextView.class);
    target.imNext = Utils.findRequiredViewAsType(source, R.id.image_next, "field 'imNext'", ImageView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'layoutRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.IntroVH target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.txtDetails = null;
    target.imNext = null;
    target.layoutRoot = null;
  }
}
