/*
 * Connects the IDS variant of the add-calendar-event screen to its layout by filling the
 * activity's view fields and routing clicks on the type and date fields to the activity's onClick.
 * Every lookup in the constructor is required, so a missing id or a mismatched view type throws at
 * bind time. unbind nulls those fields and removes the listeners, and a binding can be unbound
 * only once.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class AddCalendarEventIDSActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null value marks this binding as already released.
   */
  private AddCalendarEventIDSActivity target;

  /**
   * These views are held separately so their listeners can still be removed after the activity's
   * fields are set to null.
   */
  private View typeView;
  private View fromDateView;
  private View toDateView;

  public AddCalendarEventIDSActivity_ViewBinding(AddCalendarEventIDSActivity target) {
    // The lookup starts from the window's decor view, so binding must happen after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public AddCalendarEventIDSActivity_ViewBinding(final AddCalendarEventIDSActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtCalendarType = Utils.findRequiredViewAsType(source, R.id.txtCalendarType, "field 'txtCalendarType'", TextView.class);
    // The lookup fails with an IllegalStateException that names this description when the id is
    // missing, and castView rejects a view that is not a TextView.
    view = Utils.findRequiredView(source, R.id.type, "field 'txtType' and method 'onClick'");
    target.txtType = Utils.castView(view, R.id.type, "field 'txtType'", TextView.class);
    typeView = view;
    // Rapid repeated taps are debounced, so only one of them reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The type view and both date views use the same handler, which must branch on the clicked
        // view.
        target.onClick(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", EditText.class);
    target.txtFromData = Utils.findRequiredViewAsType(source, R.id.txtFromDate, "field 'txtFromData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edtFromDate, "field 'edtFromDate' and method 'onClick'");
    target.edtFromDate = Utils.castView(view, R.id.edtFromDate, "field 'edtFromDate'", EditText.class);
    fromDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtToDate = Utils.findRequiredViewAsType(source, R.id.txtToDate, "field 'txtToDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edtToDate, "field 'edtToDate' and method 'onClick'");
    target.edtToDate = Utils.castView(view, R.id.edtToDate, "field 'edtToDate'", EditText.class);
    toDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txtNote, "field 'txtNote'", TextView.class);
    target.edtNotes = Utils.findRequiredViewAsType(source, R.id.edtNotes, "field 'edtNotes'", EditText.class);
    target.chkAllDay = Utils.findRequiredViewAsType(source, R.id.chkAllDay, "field 'chkAllDay'", CheckBox.class);
    target.swipeButton = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'swipeButton'", SwipeButton.class);
  }

  @Override
  public void unbind() {
    AddCalendarEventIDSActivity target = this.target;
    // Calling unbind again after the first call throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCalendarType = null;
    target.txtType = null;
    target.txtTitle = null;
    target.edtTitle = null;
    target.txtFromData = null;
    target.edtFromDate = null;
    target.txtToDate = null;
    target.edtToDate = null;
    target.txtNote = null;
    target.edtNotes = null;
    target.chkAllDay = null;
    target.swipeButton = null;

    // Detaching the listeners drops their captured reference to the activity.
    typeView.setOnClickListener(null);
    typeView = null;
    fromDateView.setOnClickListener(null);
    fromDateView = null;
    toDateView.setOnClickListener(null);
    toDateView = null;
  }
}
