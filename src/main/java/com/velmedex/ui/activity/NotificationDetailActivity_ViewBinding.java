/*
 * Binds the notification detail screen's text, three swipe buttons and a details view onto
 * NotificationDetailActivity fields. Clicks on the details view go to the activity's onClick. That
 * clickable view is kept in a field so unbind can remove its listener. unbind nulls the bound
 * fields and throws if called again.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButtonNo;
import com.velmedex.ui.widge.SwipeButtonYes;

public class NotificationDetailActivity_ViewBinding implements Unbinder {
  private NotificationDetailActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View view7f0a0239;

  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationDetailActivity_ViewBinding(final NotificationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtNotificationText = Utils.findRequiredViewAsType(source, R.id.text_label, "field 'txtNotificationText'", TextView.class);
    target.swipeButtonNo = Utils.findRequiredViewAsType(source, R.id.swipeNo, "field 'swipeButtonNo'", SwipeButtonNo.class);
    // Looked up uncast so the same view fills the typed field and is kept for unbind. The
    // debouncing listener drops clicks arriving right after one is handled.
    view = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'onClick'");
    target.details = Utils.castView(view, R.id.details, "field 'details'", TextView.class);
    view7f0a0239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.swipeButtonYes = Utils.findRequiredViewAsType(source, R.id.swipeYes, "field 'swipeButtonYes'", SwipeButtonYes.class);
    // swipeContract must be a SwipeButtonYes like swipeButtonYes; a layout view of another type
    // makes the lookup throw.
    target.swipeContract = Utils.findRequiredViewAsType(source, R.id.swipeContract, "field 'swipeContract'", SwipeButtonYes.class);
  }

  @Override
  public void unbind() {
    NotificationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNotificationText = null;
    target.swipeButtonNo = null;
    target.details = null;
    target.swipeButtonYes = null;
    target.swipeContract = null;

    // Removing the listener drops the view's reference back to the activity held by the anonymous
    // listener.
    view7f0a0239.setOnClickListener(null);
    view7f0a0239 = null;
  }
}
