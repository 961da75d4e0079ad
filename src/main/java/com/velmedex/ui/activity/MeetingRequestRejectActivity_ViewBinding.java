/*
 * Wires MeetingRequestRejectActivity's annotated fields to views in its layout and routes taps on
 * the date field to its onClick; unbind undoes both.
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

public class MeetingRequestRejectActivity_ViewBinding implements Unbinder {
  private MeetingRequestRejectActivity target;

  private View edtDateView;

  public MeetingRequestRejectActivity_ViewBinding(MeetingRequestRejectActivity target) {
    // With no root given, lookups run against the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingRequestRejectActivity_ViewBinding(final MeetingRequestRejectActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.text_label, "field 'txtLabel'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    View view;
    // edtDate is looked up once as a plain View, so the same view is both cast into the field and
    // kept in edtDateView for its listener.
    view = Utils.findRequiredView(source, R.id.edtDate, "field 'edtDate' and method 'onClick'");
    target.edtDate = Utils.castView(view, R.id.edtDate, "field 'edtDate'", EditText.class);
    edtDateView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap opens only one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.txtRemarks = Utils.findRequiredViewAsType(source, R.id.txtRemarks, "field 'txtRemarks'", TextView.class);
    target.edtNotes = Utils.findRequiredViewAsType(source, R.id.edtNotes, "field 'edtNotes'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", SwipeButton.class);
  }

  @Override
  public void unbind() {
    MeetingRequestRejectActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLabel = null;
    target.txtDate = null;
    target.edtDate = null;
    target.txtRemarks = null;
    target.edtNotes = null;
    target.btnSubmit = null;

    // Clearing the listener stops the view from keeping the activity reachable through the
    // callback.
    edtDateView.setOnClickListener(null);
    edtDateView = null;
  }
}
