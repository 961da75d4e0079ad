/*
 * Looks up the heading, label, zip field and swipe button by id in the activity's decor view, or
 * in a given source view, checks each one against its expected class and assigns it to the
 * activity's field; unbind nulls all four.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class InvalidZipCodeActivity_ViewBinding implements Unbinder {
  private InvalidZipCodeActivity target;

  public InvalidZipCodeActivity_ViewBinding(InvalidZipCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvalidZipCodeActivity_ViewBinding(InvalidZipCodeActivity target, View source) {
    this.target = target;

    // A view missing from the layout or of another type makes the lookup throw, naming the field
    // in the message.
    target.txtZipTitle = Utils.findRequiredViewAsType(source, R.id.text_zip_title, "field 'txtZipTitle'", TextView.class);
    target.txtZipLabel = Utils.findRequiredViewAsType(source, R.id.text_zip_label, "field 'txtZipLabel'", TextView.class);
    target.edtZipCode = Utils.findRequiredViewAsType(source, R.id.edt_zip_code, "field 'edtZipCode'", EditText.class);
    target.mBtnSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'mBtnSwipe'", SwipeButton.class);
  }

  @Override
  public void unbind() {
    InvalidZipCodeActivity target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtZipTitle = null;
    target.txtZipLabel = null;
    target.edtZipCode = null;
    target.mBtnSwipe = null;
  }
}
