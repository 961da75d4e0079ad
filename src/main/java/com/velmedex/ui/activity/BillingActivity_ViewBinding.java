/*
 * Assigns BillingActivity's seven bound view fields from the layout and nulls them on unbind. The
 * one-argument constructor searches the activity's decor view. findRequiredViewAsType fails when a
 * view is missing or has the wrong type, and its message names the field. A second unbind throws
 * IllegalStateException, because target is cleared first.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class BillingActivity_ViewBinding implements Unbinder {
  private BillingActivity target;

  @UiThread
  public BillingActivity_ViewBinding(BillingActivity target) {
    // The decor view spans the whole window, so ids from the activity's layout are found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingActivity_ViewBinding(BillingActivity target, View source) {
    this.target = target;

    // The container is a LinearLayout here, and BillingActivity toggles its visibility against
    // txtStripe.
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'layoutContainer'", LinearLayout.class);
    target.txtStripe = Utils.findRequiredViewAsType(source, R.id.txt_stripe, "field 'txtStripe'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.edtMail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtMail'", EditText.class);
    target.txtAddAccountHelp = Utils.findRequiredViewAsType(source, R.id.txt_add_account_help, "field 'txtAddAccountHelp'", TextView.class);
    // The field is named swipeButtonAdd although the id is swipe_button; the failure message uses
    // the field name, so a missing view points to this field.
    target.swipeButtonAdd = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'swipeButtonAdd'", SwipeButton.class);
    target.txtAddAccount = Utils.findRequiredViewAsType(source, R.id.txt_add_account, "field 'txtAddAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingActivity target = this.target;
    // The null check makes unbind work once only; later calls throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no view references, so any code that touches these fields
    // later would find null.
    target.layoutContainer = null;
    target.txtStripe = null;
    target.txtEmail = null;
    target.edtMail = null;
    target.txtAddAccountHelp = null;
    target.swipeButtonAdd = null;
    target.txtAddAccount = null;
  }
}
