/*
 * Connects AddNewAlbumActivity's five view fields to views looked up by id, and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, and names the field
 * in its message. unbind can run once only, because it nulls target before clearing the fields.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class AddNewAlbumActivity_ViewBinding implements Unbinder {
  private AddNewAlbumActivity target;

  @UiThread
  public AddNewAlbumActivity_ViewBinding(AddNewAlbumActivity target) {
    // The decor view holds the whole window, so every id in the layout the activity has set can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewAlbumActivity_ViewBinding(AddNewAlbumActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, so changing a view's type in the layout
    // without changing the field makes binding fail here.
    target.txtEventTitle = Utils.findRequiredViewAsType(source, R.id.txt_add_event_title, "field 'txtEventTitle'", TextView.class);
    target.edtEventTitle = Utils.findRequiredViewAsType(source, R.id.edt_add_event, "field 'edtEventTitle'", EditText.class);
    target.txtDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.txt_description_label, "field 'txtDescriptionLabel'", TextView.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'edtDescription'", EditText.class);
    target.swipeButton = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'swipeButton'", SwipeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewAlbumActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbind.
    target.txtEventTitle = null;
    target.edtEventTitle = null;
    target.txtDescriptionLabel = null;
    target.edtDescription = null;
    target.swipeButton = null;
  }
}
