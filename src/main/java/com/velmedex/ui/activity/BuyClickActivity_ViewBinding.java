/*
 * Connects BuyClickActivity's widgets to the views in its layout, and unhooks them again when the
 * activity is done with them. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. It also wires the date field so a tap calls
 * target.onClick(). unbind() clears every field it set and removes the date listener. It can run
 * only once per binding.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class BuyClickActivity_ViewBinding implements Unbinder {
  private BuyClickActivity target;

  /**
   * Kept so unbind() can remove the click listener from the same view it was set on.
   */
  private View dateView;

  /**
   * Uses the decor view as the search root, so any view in the activity's window can be found.
   */
  public BuyClickActivity_ViewBinding(BuyClickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyClickActivity_ViewBinding(final BuyClickActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is absent or the view has another type. The
    // quoted string names the field in that error.
    target.txtNoOfClick = Utils.findRequiredViewAsType(source, R.id.txt_no_of_click, "field 'txtNoOfClick'", TextView.class);
    target.edtNoOfClick = Utils.findRequiredViewAsType(source, R.id.edt_no_of_click, "field 'edtNoOfClick'", EditText.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.last_amount, "field 'txtAmount'", TextView.class);
    target.edt_amount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edt_amount'", EditText.class);
    target.txtNoOfClickAmount = Utils.findRequiredViewAsType(source, R.id.click_amount, "field 'txtNoOfClickAmount'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", SwipeButton.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'txtNote'", TextView.class);
    target.endDateLabel = Utils.findRequiredViewAsType(source, R.id.end_date_label, "field 'endDateLabel'", TextView.class);
    // The date view is found once and used twice: it is cast into txtDate and it receives the
    // click handler. That is why its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.date, "field 'txtDate' and method 'onClick'");
    target.txtDate = Utils.castView(view, R.id.date, "field 'txtDate'", EditText.class);
    dateView = view;
    // The debouncing listener drops repeat taps that come before the next frame, so rapid taps
    // call onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BuyClickActivity target = this.target;
    // A second unbind() fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNoOfClick = null;
    target.edtNoOfClick = null;
    target.txtAmount = null;
    target.edt_amount = null;
    target.txtNoOfClickAmount = null;
    target.btnSubmit = null;
    target.txtNote = null;
    target.endDateLabel = null;
    target.txtDate = null;

    // Removing the listener stops the view from calling back into the activity after its fields
    // are cleared.
    dateView.setOnClickListener(null);
    dateView = null;
  }
}
