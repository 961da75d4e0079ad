/*
 * Connects ChooseTypeOfEventActivity's annotated fields to views looked up by id under a root
 * view, and routes clicks on the text_1 view to the activity's onClick. The constructor does all
 * lookups at once and fails if a required view is absent or has the wrong type. unbind clears
 * every field and the click listener, and may run only once.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.MultiSelectSpinner;
import com.velmedex.ui.widge.SwipeButton;

public class ChooseTypeOfEventActivity_ViewBinding implements Unbinder {
  private ChooseTypeOfEventActivity target;

  private View txtBottomView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  public ChooseTypeOfEventActivity_ViewBinding(ChooseTypeOfEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseTypeOfEventActivity_ViewBinding(final ChooseTypeOfEventActivity target, View source) {
    this.target = target;

    View view;
    target.mBtnSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'mBtnSwipe'", SwipeButton.class);
    target.txtEventTitle = Utils.findRequiredViewAsType(source, R.id.text_event_title, "field 'txtEventTitle'", TextView.class);
    target.txtDropdownTitle = Utils.findRequiredViewAsType(source, R.id.txt_drop_down_title, "field 'txtDropdownTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_1, "field 'txtBottom' and method 'onClick'");
    target.txtBottom = Utils.castView(view, R.id.text_1, "field 'txtBottom'", TextView.class);
    // Kept so that unbind can detach the listener.
    txtBottomView = view;
    // ButterKnife's debouncing listener collapses rapid repeated clicks into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.multipleSpinner = Utils.findRequiredViewAsType(source, R.id.multiple_spinner, "field 'multipleSpinner'", MultiSelectSpinner.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'txtDate'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChooseTypeOfEventActivity target = this.target;
    // A second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSwipe = null;
    target.txtEventTitle = null;
    target.txtDropdownTitle = null;
    target.txtBottom = null;
    target.multipleSpinner = null;
    target.txtDate = null;
    target.progressBar = null;

    txtBottomView.setOnClickListener(null);
    txtBottomView = null;
  }
}
