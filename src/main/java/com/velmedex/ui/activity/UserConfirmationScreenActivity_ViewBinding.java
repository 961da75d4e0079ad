/*
 * Binds the three view fields of UserConfirmationScreenActivity to views found by id under a
 * source view and clears them again on unbind. The single-argument constructor searches the
 * activity's window decor view.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButtonNo;
import com.velmedex.ui.widge.SwipeButtonYes;

public class UserConfirmationScreenActivity_ViewBinding implements Unbinder {
  private UserConfirmationScreenActivity target;

  public UserConfirmationScreenActivity_ViewBinding(UserConfirmationScreenActivity target) {
    // The decor view is the window root, so every id in the activity layout lies under it.
    this(target, target.getWindow().getDecorView());
  }

  public UserConfirmationScreenActivity_ViewBinding(UserConfirmationScreenActivity target,
      View source) {
    this.target = target;

    // Throws at bind time if the id is absent or the view is not of the requested type.
    target.txtUserConfirmation = Utils.findRequiredViewAsType(source, R.id.txt_user_confirmation, "field 'txtUserConfirmation'", TextView.class);
    target.swipeButtonYes =  Utils.findRequiredViewAsType(source, R.id.swipeYes, "field 'swipeButtonYes'", SwipeButtonYes.class);
    target.swipeButtonNo =  Utils.findRequiredViewAsType(source, R.id.swipeNo, "field 'swipeButtonNo'", SwipeButtonNo.class);
  }

  @Override
  public void unbind() {
    UserConfirmationScreenActivity target = this.target;
    // After the first unbind the target is null, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUserConfirmation = null;
    target.swipeButtonYes = null;
    target.swipeButtonNo = null;
  }
}
