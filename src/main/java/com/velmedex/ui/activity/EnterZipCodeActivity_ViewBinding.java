/*
 * Binds the zip-code screen's title and label text views, swipe button, zip-code input and
 * progress bar into the activity's fields, and clears them again on unbind. The one-argument
 * constructor searches the whole window's decor view.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class EnterZipCodeActivity_ViewBinding implements Unbinder {
  private EnterZipCodeActivity target;

  public EnterZipCodeActivity_ViewBinding(EnterZipCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterZipCodeActivity_ViewBinding(EnterZipCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message.
    target.txtZipCode = Utils.findRequiredViewAsType(source, R.id.text_zip_title, "field 'txtZipCode'", TextView.class);
    target.txtZipLabel = Utils.findRequiredViewAsType(source, R.id.text_zip_label, "field 'txtZipLabel'", TextView.class);
    target.mBtnSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'mBtnSwipe'", SwipeButton.class);
    target.edtZipCode = Utils.findRequiredViewAsType(source, R.id.edt_zip_code, "field 'edtZipCode'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EnterZipCodeActivity target = this.target;
    // The stored target is cleared before the fields are nulled, so a second unbind call fails
    // here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtZipCode = null;
    target.txtZipLabel = null;
    target.mBtnSwipe = null;
    target.edtZipCode = null;
    target.progressBar = null;
  }
}
