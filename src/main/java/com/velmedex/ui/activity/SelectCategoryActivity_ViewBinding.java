/*
 * Binds SelectCategoryActivity's views by id onto its fields and routes taps on the step label to
 * its onClick(). unbind() clears the fields and the listener, and it throws if called a second
 * time.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class SelectCategoryActivity_ViewBinding implements Unbinder {
  private SelectCategoryActivity target;

  private View txtSelectCategoryView;

  public SelectCategoryActivity_ViewBinding(SelectCategoryActivity target) {
    // Using the window's decor view as the root lets lookups search the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCategoryActivity_ViewBinding(final SelectCategoryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or the
    // view has the wrong type.
    target.mBtnSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'mBtnSwipe'", SwipeButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.txtCatTitle = Utils.findRequiredViewAsType(source, R.id.text_category_title, "field 'txtCatTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_select_category_label, "field 'txtSelectCategory' and method 'onClick'");
    target.txtSelectCategory = Utils.castView(view, R.id.text_select_category_label, "field 'txtSelectCategory'", TextView.class);
    txtSelectCategoryView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too quickly, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectCategoryActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSwipe = null;
    target.progressBar = null;
    target.txtCatTitle = null;
    target.txtSelectCategory = null;
    target.mRecyclerView = null;

    // The saved view reference lets the listener be removed after the field itself has been
    // nulled.
    txtSelectCategoryView.setOnClickListener(null);
    txtSelectCategoryView = null;
  }
}
