/*
 * Binds ContractRejectActivity's three views by id onto its fields and clears them in unbind. No
 * click listeners are wired here, because the swipe button is subscribed in the activity. A second
 * unbind call throws because target is already null.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class ContractRejectActivity_ViewBinding implements Unbinder {
  private ContractRejectActivity target;

  public ContractRejectActivity_ViewBinding(ContractRejectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractRejectActivity_ViewBinding(ContractRejectActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails here rather than later
    // when the field is used.
    target.txtRemarks = Utils.findRequiredViewAsType(source, R.id.txtRemarks, "field 'txtRemarks'", TextView.class);
    target.edtNotes = Utils.findRequiredViewAsType(source, R.id.edtNotes, "field 'edtNotes'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", SwipeButton.class);
  }

  @Override
  public void unbind() {
    ContractRejectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRemarks = null;
    target.edtNotes = null;
    target.btnSubmit = null;
  }
}
