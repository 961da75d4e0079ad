/*
 * Binds three child views of a SwipeButtonYes into its fields by layout id and clears them again
 * in unbind. Unlike the other two swipe bindings, it fills no background field.
 */
package com.velmedex.ui.widge;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class SwipeButtonYes_ViewBinding implements Unbinder {
  private SwipeButtonYes target;

  public SwipeButtonYes_ViewBinding(SwipeButtonYes target) {
    // Passing the widget twice makes it both the owner of the fields and the root searched for the
    // ids.
    this(target, target);
  }

  public SwipeButtonYes_ViewBinding(SwipeButtonYes target, View source) {
    this.target = target;

    target.overlayView = Utils.findRequiredView(source, R.id.overlay, "field 'overlayView'");
    target.textView = Utils.findRequiredViewAsType(source, R.id.swipe_text, "field 'textView'", TextView.class);
    target.checkmark = Utils.findRequiredViewAsType(source, R.id.swipe_check, "field 'checkmark'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SwipeButtonYes target = this.target;
    // A second unbind finds target already null and throws, so each binding allows exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overlayView = null;
    target.textView = null;
    target.checkmark = null;
  }
}
