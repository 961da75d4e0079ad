/*
 * Looks up by id the three views BillingCardActivity needs under a root view and assigns them to
 * its fields; findRequiredViewAsType fails fast when a view is missing or has the wrong type. The
 * one-argument constructor uses the activity window's decor view as that root, and unbind clears
 * the fields again.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;
import com.stripe.android.view.CardInputWidget;

public class BillingCardActivity_ViewBinding implements Unbinder {
  private BillingCardActivity target;

  public BillingCardActivity_ViewBinding(BillingCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillingCardActivity_ViewBinding(BillingCardActivity target, View source) {
    this.target = target;

    target.mBtnSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'mBtnSwipe'", SwipeButton.class);
    target.mCardInputWidget = Utils.findRequiredViewAsType(source, R.id.card_input_widget, "field 'mCardInputWidget'", CardInputWidget.class);
    target.mTxtCardDetails = Utils.findRequiredViewAsType(source, R.id.enter_card_details, "field 'mTxtCardDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    BillingCardActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSwipe = null;
    target.mCardInputWidget = null;
    target.mTxtCardDetails = null;
  }
}
