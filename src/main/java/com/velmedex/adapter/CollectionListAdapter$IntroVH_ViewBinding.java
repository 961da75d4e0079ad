/*
 * Connects the view fields of a CollectionListAdapter.IntroVH holder to the widgets of its row
 * layout and later releases them. The constructor looks up each id in the source view and assigns
 * it to the matching field; unbind sets those fields back to null so the holder no longer
 * references the views.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class CollectionListAdapter$IntroVH_ViewBinding implements Unbinder {
  private CollectionListAdapter.IntroVH target;

  public CollectionListAdapter$IntroVH_ViewBinding(CollectionListAdapter.IntroVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field from the description string when
    // the id is absent or the view is not a TextView, so a layout mismatch surfaces when the
    // holder is created.
    target.txtEventType = Utils.findRequiredViewAsType(source, R.id.event_type, "field 'txtEventType'", TextView.class);
    target.txtVendorType = Utils.findRequiredViewAsType(source, R.id.vendor_type, "field 'txtVendorType'", TextView.class);
    target.txtPaymentAmount = Utils.findRequiredViewAsType(source, R.id.payment_amount, "field 'txtPaymentAmount'", TextView.class);
    target.txtIdsShare = Utils.findRequiredViewAsType(source, R.id.ids_share, "field 'txtIdsShare'", TextView.class);
    target.txtYourShare = Utils.findRequiredViewAsType(source, R.id.your_share, "field 'txtYourShare'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'txtDate'", TextView.class);
    target.txtIds = Utils.findRequiredViewAsType(source, R.id.label_Ids, "field 'txtIds'", TextView.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.label_amount, "field 'txtLabel'", TextView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'txtTotalAmount'", TextView.class);
    target.txtYourShareLabel = Utils.findRequiredViewAsType(source, R.id.label_your_share, "field 'txtYourShareLabel'", TextView.class);
    target.txtPayable = Utils.findRequiredViewAsType(source, R.id.tax_payable, "field 'txtPayable'", TextView.class);
    target.labelCon = Utils.findRequiredViewAsType(source, R.id.label_con, "field 'labelCon'", TextView.class);
    target.idsCon = Utils.findRequiredViewAsType(source, R.id.ids_con, "field 'idsCon'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionListAdapter.IntroVH target = this.target;
    // A second unbind call throws here, since target is cleared on the first; fields are reset
    // only after this check passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEventType = null;
    target.txtVendorType = null;
    target.txtPaymentAmount = null;
    target.txtIdsShare = null;
    target.txtYourShare = null;
    target.txtDate = null;
    target.txtIds = null;
    target.txtLabel = null;
    target.txtTotalAmount = null;
    target.txtYourShareLabel = null;
    target.txtPayable = null;
    target.labelCon = null;
    target.idsCon = null;
  }
}
