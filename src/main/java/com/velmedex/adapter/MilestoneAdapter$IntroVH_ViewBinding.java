/*
 * Connects the milestone row holder's five text fields to views in the row layout by id, and
 * clears them again on unbind. Every lookup is required and typed, so the layout must define all
 * five ids as text views. Unbind may be called once, and a repeat call throws.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class MilestoneAdapter$IntroVH_ViewBinding implements Unbinder {
  private MilestoneAdapter.IntroVH target;

  public MilestoneAdapter$IntroVH_ViewBinding(MilestoneAdapter.IntroVH target, View source) {
    this.target = target;

    target.txtMilestone = Utils.findRequiredViewAsType(source, R.id.milestone, "field 'txtMilestone'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'txtDate'", TextView.class);
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.payment, "field 'txtDetails'", TextView.class);
    target.txtPaymentAmount = Utils.findRequiredViewAsType(source, R.id.payment_amount, "field 'txtPaymentAmount'", TextView.class);
    target.txtPayment = Utils.findRequiredViewAsType(source, R.id.pay, "field 'txtPayment'", TextView.class);
  }

  @Override
  public void unbind() {
    MilestoneAdapter.IntroVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference is what makes a second unbind fail the null check above.
    this.target = null;

    target.txtMilestone = null;
    target.txtDate = null;
    target.txtDetails = null;
    target.txtPaymentAmount = null;
    target.txtPayment = null;
  }
}
