/*
 * Binds the edit text and the swipe button fields by id in a root view, which is the window's
 * decor view by default. Each lookup fails if its view is absent or of another type. Unbinding
 * nulls both fields and the stored target, and a second unbind throws IllegalStateException.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class EditDescriptionActivity_ViewBinding implements Unbinder {
  private EditDescriptionActivity target;

  public EditDescriptionActivity_ViewBinding(EditDescriptionActivity target) {
    // Without an explicit root, views are looked up under the whole window, so this must run after
    // the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public EditDescriptionActivity_ViewBinding(EditDescriptionActivity target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'editText'", EditText.class);
    target.swipebutton = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'swipebutton'", SwipeButton.class);
  }

  @Override
  public void unbind() {
    EditDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.swipebutton = null;
  }
}
