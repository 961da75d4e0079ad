/*
 * Binds the business-name screen's labels, input fields, progress bar and swipe button to the
 * activity fields, and unbind sets those fields back to null. No click listeners are attached
 * here, because input and the swipe action are handled by the activity itself.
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

public class EnterBusinessNameActivity_ViewBinding implements Unbinder {
  private EnterBusinessNameActivity target;

  public EnterBusinessNameActivity_ViewBinding(EnterBusinessNameActivity target) {
    // The decor view serves as the lookup root when no other view is given, so the layout must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public EnterBusinessNameActivity_ViewBinding(EnterBusinessNameActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time, naming its field, if the id is missing or belongs to a
    // different view type.
    target.txtBusinessName = Utils.findRequiredViewAsType(source, R.id.text_business_name, "field 'txtBusinessName'", TextView.class);
    target.edtBusinessName = Utils.findRequiredViewAsType(source, R.id.edt_business_name, "field 'edtBusinessName'", EditText.class);
    target.txtBusinessEmail = Utils.findRequiredViewAsType(source, R.id.text_business_email, "field 'txtBusinessEmail'", TextView.class);
    target.edtBusinessEmail = Utils.findRequiredViewAsType(source, R.id.edt_business_email, "field 'edtBusinessEmail'", EditText.class);
    target.txtBusinessDescription = Utils.findRequiredViewAsType(source, R.id.text_business_description, "field 'txtBusinessDescription'", TextView.class);
    target.edtBusinessDescription = Utils.findRequiredViewAsType(source, R.id.edt_business_description, "field 'edtBusinessDescription'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mBtnSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'mBtnSwipe'", SwipeButton.class);
  }

  @Override
  public void unbind() {
    EnterBusinessNameActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBusinessName = null;
    target.edtBusinessName = null;
    target.txtBusinessEmail = null;
    target.edtBusinessEmail = null;
    target.txtBusinessDescription = null;
    target.edtBusinessDescription = null;
    target.progressBar = null;
    target.mBtnSwipe = null;
  }
}
