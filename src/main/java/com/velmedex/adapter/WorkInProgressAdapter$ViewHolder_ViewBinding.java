/*
 * Looks up the six views of a work-in-progress row by id in the row's view tree and assigns them
 * to the holder's fields, then nulls them all on unbind. Each lookup throws if the id is absent or
 * the view has another type.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class WorkInProgressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkInProgressAdapter.ViewHolder target;

  public WorkInProgressAdapter$ViewHolder_ViewBinding(WorkInProgressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtEvent = Utils.findRequiredViewAsType(source, R.id.event, "field 'txtEvent'", TextView.class);
    target.txtService = Utils.findRequiredViewAsType(source, R.id.service, "field 'txtService'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.pb_view, "field 'progress'", ProgressBar.class);
    target.txtPaid = Utils.findRequiredViewAsType(source, R.id.paid, "field 'txtPaid'", TextView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'txtTotalAmount'", TextView.class);
    target.txtTaxPayable = Utils.findRequiredViewAsType(source, R.id.tax_payable, "field 'txtTaxPayable'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkInProgressAdapter.ViewHolder target = this.target;
    // Unbind may run once: target is cleared before the fields, so a repeat call throws instead of
    // nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEvent = null;
    target.txtService = null;
    target.progress = null;
    target.txtPaid = null;
    target.txtTotalAmount = null;
    target.txtTaxPayable = null;
  }
}
