/*
 * Looks up four child views of a SwipeButtonNo by their "_1" layout ids and stores them straight
 * in its fields, then nulls those same fields in unbind. Binding happens once, in a constructor,
 * and unbind may run only once after it.
 */
package com.velmedex.ui.widge;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class SwipeButtonNo_ViewBinding implements Unbinder {
  private SwipeButtonNo target;

  public SwipeButtonNo_ViewBinding(SwipeButtonNo target) {
    // The widget is its own search root, so its own layout must already hold all four ids.
    this(target, target);
  }

  public SwipeButtonNo_ViewBinding(SwipeButtonNo target, View source) {
    this.target = target;

    // A missing id throws here, and for the typed lookups so does a view of another class, with
    // the field name in the message.
    target.overlayView = Utils.findRequiredView(source, R.id.overlay_1, "field 'overlayView'");
    target.textView = Utils.findRequiredViewAsType(source, R.id.swipe_text_1, "field 'textView'", TextView.class);
    target.buttonBackground = Utils.findRequiredView(source, R.id.swipe_button_background_1, "field 'buttonBackground'");
    target.checkmark = Utils.findRequiredViewAsType(source, R.id.swipe_check_1, "field 'checkmark'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SwipeButtonNo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overlayView = null;
    target.textView = null;
    target.buttonBackground = null;
    target.checkmark = null;
  }
}
