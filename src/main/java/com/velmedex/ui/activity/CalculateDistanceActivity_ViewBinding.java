/*
 * Binds eight views of a CalculateDistanceActivity to its fields and clears them again. A
 * constructor looks each view up by resource id under a root view and assigns it to the matching
 * target field. Each lookup is a required one that also checks the view's type. unbind drops the
 * held target first and then nulls every bound field, so it can run only once per binding.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class CalculateDistanceActivity_ViewBinding implements Unbinder {
  private CalculateDistanceActivity target;

  public CalculateDistanceActivity_ViewBinding(CalculateDistanceActivity target) {
    // The window's decor view is used as the root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public CalculateDistanceActivity_ViewBinding(CalculateDistanceActivity target, View source) {
    this.target = target;

    // The string argument names the field in the exception thrown when the id is absent or the
    // view has another type.
    target.mBtnSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'mBtnSwipe'", SwipeButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.txtDisTitle = Utils.findRequiredViewAsType(source, R.id.text_dis_title, "field 'txtDisTitle'", TextView.class);
    target.txtZipCode = Utils.findRequiredViewAsType(source, R.id.text_zip_code, "field 'txtZipCode'", TextView.class);
    target.txtDistanceUnit = Utils.findRequiredViewAsType(source, R.id.text_distance_unit, "field 'txtDistanceUnit'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.simpleSeekBar, "field 'seekBar'", SeekBar.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'txtDistance'", TextView.class);
    target.chkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'chkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CalculateDistanceActivity target = this.target;
    // A second unbind finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSwipe = null;
    target.progressBar = null;
    target.txtDisTitle = null;
    target.txtZipCode = null;
    target.txtDistanceUnit = null;
    target.seekBar = null;
    target.txtDistance = null;
    target.chkBox = null;
  }
}
