/*
 * Binds CollectionActivity's views and clicks. The constructor looks up each required view by id
 * and stores it on the activity's fields. Clicks on the search icon and on both date fields go to
 * the activity's onClick through debouncing listeners. unbind reverses this by clearing the fields
 * and listeners, and a second unbind call throws.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  private View imgSearchView;

  private View fromDateView;

  private View toDateView;

  /**
   * Uses the activity's decor view as the root in which to look up views.
   */
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.imageNoRecord = Utils.findRequiredViewAsType(source, R.id.no_image, "field 'imageNoRecord'", ImageView.class);
    target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.text_no_record, "field 'txtNoRecord'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    // The search icon is both a field and a click target, so it is also kept in imgSearchView for
    // unbind to clear its listener.
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onClick'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables on the main thread, so a quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_date, "field 'txtFromDate' and method 'onClick'");
    target.txtFromDate = Utils.castView(view, R.id.from_date, "field 'txtFromDate'", TextView.class);
    fromDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_date, "field 'txtToDate' and method 'onClick'");
    target.txtToDate = Utils.castView(view, R.id.to_date, "field 'txtToDate'", TextView.class);
    toDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.imageNoRecord = null;
    target.txtNoRecord = null;
    target.emptyView = null;
    target.imgSearch = null;
    target.txtFromDate = null;
    target.txtToDate = null;

    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    fromDateView.setOnClickListener(null);
    fromDateView = null;
    toDateView.setOnClickListener(null);
    toDateView = null;
  }
}
