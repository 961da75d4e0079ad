/*
 * Connects the five bar ImageViews of MainContainerActivity to its fields and routes their clicks
 * to its onClick, then undoes both in unbind. Each view is looked up in the given root, cast to
 * ImageView, given a debouncing click listener, and kept in a field so unbind can detach that
 * listener.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;

@SuppressWarnings("UnusedAssignment")
public class MainContainerActivity_ViewBinding implements Unbinder {
  private MainContainerActivity target;

  private View view2131296594;

  private View view2131296597;

  private View view2131296598;

  private View view2131296596;

  private View view2131296595;

  public MainContainerActivity_ViewBinding(MainContainerActivity target) {
    // Uses the window's decor view as the root, so the layout holding these ids must already be
    // attached; findRequiredView fails for any id it cannot find there.
    this(target, target.getWindow().getDecorView());
  }

  public MainContainerActivity_ViewBinding(final MainContainerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_float, "field 'imgDashboard' and method 'onClick'");
    target.imgDashboard = Utils.castView(view, R.id.img_float, "field 'imgDashboard'", ImageView.class);
    view2131296594 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'onClick'");
    target.imgMenu = Utils.castView(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onClick'");
    target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_list, "field 'imgList' and method 'onClick'");
    target.imgList = Utils.castView(view, R.id.img_list, "field 'imgList'", ImageView.class);
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ic_calendar, "field 'imgCalendar' and method 'onClick'");
    target.imgCalendar = Utils.castView(view, R.id.img_ic_calendar, "field 'imgCalendar'", ImageView.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Can run only once, because a second call throws. It nulls the activity's view fields and
    // clears each click listener, so the views no longer reference the activity.
    MainContainerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDashboard = null;
    target.imgMenu = null;
    target.imgMessage = null;
    target.imgList = null;
    target.imgCalendar = null;

    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
  }
}
