/*
 * Binds the add-calendar-event screen's views to the activity's fields and routes clicks on the
 * type field and the two date fields to the activity's onClick. The constructor looks up every
 * view by id under one root view and fails at once if any is missing or of the wrong type. unbind
 * reverses this by clearing those fields and detaching the listeners, and it may run only once per
 * binding.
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

public class AddCalendarEventActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AddCalendarEventActivity target;

  /**
   * The clickable views are kept here because unbind clears the activity's fields first and still
   * needs these views to detach their listeners.
   */
  private View typeView;
  private View fromDateView;
  private View toDateView;

  public AddCalendarEventActivity_ViewBinding(AddCalendarEventActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AddCalendarEventActivity_ViewBinding(final AddCalendarEventActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtCalendarType = Utils.findRequiredViewAsType(source, R.id.txtCalendarType, "field 'txtCalendarType'", TextView.class);
    // This throws IllegalStateException with this description if the id is absent, and castView
    // then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.type, "field 'txtType' and method 'onClick'");
    target.txtType = Utils.castView(view, R.id.type, "field 'txtType'", TextView.class);
    typeView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // released, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share target.onClick, so that method must tell them apart by
        // the view it is passed.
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
    AddCalendarEventActivity target = this.target;
    // The first call nulls target, so any later call stops here.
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

    // Removing the listeners stops these views from keeping references to the activity through the
    // anonymous listeners.
    typeView.setOnClickListener(null);
    typeView = null;
    fromDateView.setOnClickListener(null);
    fromDateView = null;
    toDateView.setOnClickListener(null);
    toDateView = null;
  }
}
