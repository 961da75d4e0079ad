/*
 * Connects ChooseTimezoneActivity's six view fields to views looked up by id under a root view,
 * which defaults to the window's decor view, and clears them again on unbind. Each lookup is
 * required and typed, so a missing view, or one of another type, fails during binding rather than
 * at first use.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class ChooseTimezoneActivity_ViewBinding implements Unbinder {
  private ChooseTimezoneActivity target;

  public ChooseTimezoneActivity_ViewBinding(ChooseTimezoneActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseTimezoneActivity_ViewBinding(ChooseTimezoneActivity target, View source) {
    this.target = target;

    target.mBtnSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'mBtnSwipe'", SwipeButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.txtSelectedTimeZone = Utils.findRequiredViewAsType(source, R.id.txtSelectedTimeZone, "field 'txtSelectedTimeZone'", TextView.class);
    target.txtSelectedTimeZoneValue = Utils.findRequiredViewAsType(source, R.id.txtSelectedTimeZoneValue, "field 'txtSelectedTimeZoneValue'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseTimezoneActivity target = this.target;
    // A second unbind throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSwipe = null;
    target.progressBar = null;
    target.edtSearch = null;
    target.txtSelectedTimeZone = null;
    target.txtSelectedTimeZoneValue = null;
    target.mRecyclerView = null;
  }
}
