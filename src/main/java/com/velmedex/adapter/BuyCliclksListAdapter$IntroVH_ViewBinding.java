/*
 * Connects an IntroVH holder's title, txtDetails, txtDate and txtClickConsumed fields to the row's
 * title, details, date and click_consumed TextViews, and unbind sets all four back to null.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class BuyCliclksListAdapter$IntroVH_ViewBinding implements Unbinder {
  private BuyCliclksListAdapter.IntroVH target;

  @UiThread
  public BuyCliclksListAdapter$IntroVH_ViewBinding(BuyCliclksListAdapter.IntroVH target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.details, "field 'txtDetails'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'txtDate'", TextView.class);
    target.txtClickConsumed = Utils.findRequiredViewAsType(source, R.id.click_consumed, "field 'txtClickConsumed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCliclksListAdapter.IntroVH target = this.target;
    // target is nulled before the fields, so any later unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.txtDetails = null;
    target.txtDate = null;
    target.txtClickConsumed = null;
  }
}
