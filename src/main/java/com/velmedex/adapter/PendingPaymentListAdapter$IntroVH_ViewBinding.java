/*
 * Connects the pending-payment row holder's five text fields (title, amount, customer, service and
 * date) to views in the row layout by id, and clears them on unbind. Each lookup is required and
 * typed, and unbind may be called only once.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class PendingPaymentListAdapter$IntroVH_ViewBinding implements Unbinder {
  private PendingPaymentListAdapter.IntroVH target;

  public PendingPaymentListAdapter$IntroVH_ViewBinding(PendingPaymentListAdapter.IntroVH target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'txtAmount'", TextView.class);
    target.txtCustomer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'txtCustomer'", TextView.class);
    target.txtService = Utils.findRequiredViewAsType(source, R.id.service, "field 'txtService'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'txtDate'", TextView.class);
  }

  @Override
  public void unbind() {
    PendingPaymentListAdapter.IntroVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the holder here makes any later unbind hit the check above and throw.
    this.target = null;

    target.title = null;
    target.txtAmount = null;
    target.txtCustomer = null;
    target.txtService = null;
    target.txtDate = null;
  }
}
