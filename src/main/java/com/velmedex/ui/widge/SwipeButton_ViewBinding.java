/*
 * Finds the overlay, text, background and check views of a SwipeButton by layout id, writes them
 * into its fields, and nulls them on unbind. It shares the overlay, swipe_text and swipe_check ids
 * with the Yes binding but has its own background id.
 */
package com.velmedex.ui.widge;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class SwipeButton_ViewBinding implements Unbinder {
  private SwipeButton target;

  public SwipeButton_ViewBinding(SwipeButton target) {
    this(target, target);
  }

  public SwipeButton_ViewBinding(SwipeButton target, View source) {
    this.target = target;

    // Lookups run in this order, so the first missing view aborts the constructor and leaves every
    // later field unset.
    target.overlayView = Utils.findRequiredView(source, R.id.overlay, "field 'overlayView'");
    target.textView = Utils.findRequiredViewAsType(source, R.id.swipe_text, "field 'textView'", TextView.class);
    target.buttonBackground = Utils.findRequiredView(source, R.id.swipe_button_background, "field 'buttonBackground'");
    target.checkark = Utils.findRequiredViewAsType(source, R.id.swipe_check, "field 'checkark'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SwipeButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overlayView = null;
    target.textView = null;
    target.buttonBackground = null;
    target.checkark = null;
  }
}
