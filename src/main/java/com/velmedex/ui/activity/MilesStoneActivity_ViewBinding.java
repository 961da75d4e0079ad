/*
 * Binds the milestone screen's views from a view tree onto fields of a MilesStoneActivity, and
 * sends clicks from five of them to the activity's single onClick handler. The constructor looks
 * up each required view by id and casts it to the field's type. It also keeps each clickable view
 * in its own field so unbind can detach its listener later. unbind may run once; afterwards the
 * activity's bound fields and the kept views are all null.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class MilesStoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private MilesStoneActivity target;

  /**
   * Clickable view kept only so unbind can remove its click listener; the four View fields below
   * serve the same purpose.
   */
  private View view7f0a0067;

  private View view7f0a0080;

  private View view7f0a0262;

  private View view7f0a0375;

  private View view7f0a0385;

  public MilesStoneActivity_ViewBinding(MilesStoneActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set;
    // otherwise the lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException if the id is absent from source or the
   * view is not of the expected type; the quoted string names the field, and method, in that
   * message. If one throws, fields assigned before it stay set and no binding object is returned.
   */
  public MilesStoneActivity_ViewBinding(final MilesStoneActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtBilling = Utils.findRequiredViewAsType(source, R.id.billing_label, "field 'txtBilling'", TextView.class);
    target.txtFeeLabel = Utils.findRequiredViewAsType(source, R.id.fee_label, "field 'txtFeeLabel'", TextView.class);
    target.txtReceiveLabel = Utils.findRequiredViewAsType(source, R.id.receive_label, "field 'txtReceiveLabel'", TextView.class);
    // Clickable views are first looked up uncast, so the same reference can be cast into the typed
    // field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.edit_milstone, "field 'txtAddMilestone' and method 'onClick'");
    target.txtAddMilestone = Utils.castView(view, R.id.edit_milstone, "field 'txtAddMilestone'", TextView.class);
    view7f0a0080 = view;
    // The debouncing listener drops clicks that arrive right after one is handled, so a double tap
    // reaches onClick once. All five listeners call the same onClick, which has to tell the views
    // apart by its clickedView argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.edtBillingRate = Utils.findRequiredViewAsType(source, R.id.billing_rate, "field 'edtBillingRate'", EditText.class);
    target.txtOurFee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'txtOurFee'", TextView.class);
    target.txtReceiveAmount = Utils.findRequiredViewAsType(source, R.id.receive, "field 'txtReceiveAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contract, "field 'txtContract' and method 'onClick'");
    target.txtContract = Utils.castView(view, R.id.contract, "field 'txtContract'", TextView.class);
    view7f0a0067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.breakDownLabel = Utils.findRequiredViewAsType(source, R.id.receive_breakdown_label, "field 'breakDownLabel'", TextView.class);
    target.txtApprove = Utils.findRequiredViewAsType(source, R.id.approve, "field 'txtApprove'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_date, "field 'txtDate' and method 'onClick'");
    target.txtDate = Utils.castView(view, R.id.txt_date, "field 'txtDate'", TextView.class);
    view7f0a0385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.txtSalesTax = Utils.findRequiredViewAsType(source, R.id.tax_label, "field 'txtSalesTax'", TextView.class);
    target.txtTax = Utils.findRequiredViewAsType(source, R.id.tax, "field 'txtTax'", TextView.class);
    target.txtContractAmount = Utils.findRequiredViewAsType(source, R.id.contract_amount, "field 'txtContractAmount'", TextView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.contract_amount_label, "field 'txtTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_Save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_Save, "field 'btnSave'", SwipeButton.class);
    view7f0a0375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Both save and submit must be SwipeButton instances in the layout, or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_Submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_Submit, "field 'btnSubmit'", SwipeButton.class);
    view7f0a0262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.total_label, "field 'txtTotal'", TextView.class);
    target.txtIdsStripe = Utils.findRequiredViewAsType(source, R.id.ids_fee_stripe, "field 'txtIdsStripe'", TextView.class);
    target.txtTotalAmountForVendor = Utils.findRequiredViewAsType(source, R.id.total, "field 'txtTotalAmountForVendor'", TextView.class);
    target.taxPayable = Utils.findRequiredViewAsType(source, R.id.tax_payable, "field 'taxPayable'", TextView.class);
    target.mLayoutButton = Utils.findRequiredViewAsType(source, R.id.linear_layout_button, "field 'mLayoutButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is read into a local and the field cleared first, so a second call to unbind fails
    // the null check instead of running twice.
    MilesStoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the view tree once
    // unbound.
    target.recyclerView = null;
    target.txtBilling = null;
    target.txtFeeLabel = null;
    target.txtReceiveLabel = null;
    target.txtAddMilestone = null;
    target.edtBillingRate = null;
    target.txtOurFee = null;
    target.txtReceiveAmount = null;
    target.txtContract = null;
    target.breakDownLabel = null;
    target.txtApprove = null;
    target.txtDate = null;
    target.txtSalesTax = null;
    target.txtTax = null;
    target.txtContractAmount = null;
    target.txtTotalAmount = null;
    target.btnSave = null;
    target.btnSubmit = null;
    target.txtTotal = null;
    target.txtIdsStripe = null;
    target.txtTotalAmountForVendor = null;
    target.taxPayable = null;
    target.mLayoutButton = null;

    // Removing each listener breaks the view's link back to the activity through the anonymous
    // listener that captures target; each kept view is then nulled.
    view7f0a0080.setOnClickListener(null);
    view7f0a0080 = null;
    view7f0a0067.setOnClickListener(null);
    view7f0a0067 = null;
    view7f0a0385.setOnClickListener(null);
    view7f0a0385 = null;
    view7f0a0375.setOnClickListener(null);
    view7f0a0375 = null;
    view7f0a0262.setOnClickListener(null);
    view7f0a0262 = null;
  }
}
