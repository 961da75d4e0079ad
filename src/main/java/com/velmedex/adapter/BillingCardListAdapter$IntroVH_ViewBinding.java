/*
 * Connects an IntroVH holder's title and txtDetails fields to the row's title and details
 * TextViews, and unbind sets them back to null.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class BillingCardListAdapter$IntroVH_ViewBinding implements Unbinder {
  private BillingCardListAdapter.IntroVH target;

  @UiThread
  public BillingCardListAdapter$IntroVH_ViewBinding(BillingCardListAdapter.IntroVH target,
      View source) {
    this.target = target;

    // Throws if the row has no such view or it is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.details, "field 'txtDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingCardListAdapter.IntroVH target = this.target;
    // target is cleared before the fields, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.txtDetails = null;
  }
}
