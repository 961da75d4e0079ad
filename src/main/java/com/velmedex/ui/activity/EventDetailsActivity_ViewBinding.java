/*
 * Wires the event details screen's views into the activity's fields and sends taps on eight views
 * to its single onClick method, then undoes both on unbind. Text, image and layout views are
 * looked up by id and assigned directly. The clickable ones are also kept in private fields here
 * so unbind can detach their listeners. Six clickable views get activity fields, while the message
 * layout and info image only get a listener. Unbind may run only once, after construction.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class EventDetailsActivity_ViewBinding implements Unbinder {
  private EventDetailsActivity target;

  /**
   * These view fields exist only so unbind can remove the click listeners; the activity has no
   * reference of its own to the message layout or the info image.
   */
  private View layoutContractView;

  private View layoutMilestoneView;

  private View layoutMeetingView;

  private View projectCompletedView;

  private View layoutRatingView;

  private View layoutInfoView;

  private View layoutMessageView;

  private View imageInfoView;

  /**
   * Binds against the activity window's decor view, so every id is searched across the whole
   * window content.
   */
  public EventDetailsActivity_ViewBinding(EventDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous listeners below can capture it and forward each tap, with
   * the tapped view, to target.onClick, which can then tell the views apart by id.
   */
  public EventDetailsActivity_ViewBinding(final EventDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the untyped lookup is cast for the field, stored for unbind
    // and given a listener.
    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // requested class, with the quoted field name in the message.
    target.vendorType = Utils.findRequiredViewAsType(source, R.id.main_category, "field 'vendorType'", TextView.class);
    target.txtEventName = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'txtEventName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'txtDate'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'txtLocation'", TextView.class);
    target.txtAboutEvent = Utils.findRequiredViewAsType(source, R.id.about_event, "field 'txtAboutEvent'", TextView.class);
    target.layoutIntro = Utils.findRequiredViewAsType(source, R.id.layout_intro, "field 'layoutIntro'", LinearLayout.class);
    target.txtContract = Utils.findRequiredViewAsType(source, R.id.contact, "field 'txtContract'", TextView.class);
    target.txtContractStatus = Utils.findRequiredViewAsType(source, R.id.contract_status, "field 'txtContractStatus'", TextView.class);
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.next_1, "field 'imgNext'", ImageView.class);
    target.txtMilestone = Utils.findRequiredViewAsType(source, R.id.milestone, "field 'txtMilestone'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'txtMessage'", TextView.class);
    target.txtMeetingTime = Utils.findRequiredViewAsType(source, R.id.meeting_time, "field 'txtMeetingTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_contract, "field 'layoutContract' and method 'onClick'");
    target.layoutContract = Utils.castView(view, R.id.layout_contract, "field 'layoutContract'", RelativeLayout.class);
    layoutContractView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has
    // re-enabled it after the previous one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_milestone, "field 'layoutMilestone' and method 'onClick'");
    target.layoutMilestone = Utils.castView(view, R.id.layout_milestone, "field 'layoutMilestone'", RelativeLayout.class);
    layoutMilestoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_meeting, "field 'layoutMeeting' and method 'onClick'");
    target.layoutMeeting = Utils.castView(view, R.id.layout_meeting, "field 'layoutMeeting'", RelativeLayout.class);
    layoutMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The project-completed swipe button is handled like the layouts: its plain clicks also go to
    // onClick.
    view = Utils.findRequiredView(source, R.id.project_completed, "field 'btnProjectComplete' and method 'onClick'");
    target.btnProjectComplete = Utils.castView(view, R.id.project_completed, "field 'btnProjectComplete'", SwipeButton.class);
    projectCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The success button only gets its field set; no listener is attached to it.
    target.btnProjectCompleteSuccess = Utils.findRequiredViewAsType(source, R.id.project_completed_button, "field 'btnProjectCompleteSuccess'", Button.class);
    view = Utils.findRequiredView(source, R.id.layout_rating, "field 'layoutRating' and method 'onClick'");
    target.layoutRating = Utils.castView(view, R.id.layout_rating, "field 'layoutRating'", RelativeLayout.class);
    layoutRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtRating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'txtRating'", TextView.class);
    target.txtMeeting = Utils.findRequiredViewAsType(source, R.id.meeting, "field 'txtMeeting'", TextView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_info, "field 'layoutInfo' and method 'onClick'");
    target.layoutInfo = Utils.castView(view, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    layoutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'txtStatus'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
    // The message layout and info image have no activity field, so the stored view is the only
    // reference used to remove their listeners later.
    view = Utils.findRequiredView(source, R.id.layout_messge, "method 'onClick'");
    layoutMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_info, "method 'onClick'");
    imageInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EventDetailsActivity target = this.target;
    // A second call finds the target already null and throws, since the first call cleared it
    // before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them meets null.
    target.vendorType = null;
    target.txtEventName = null;
    target.txtDate = null;
    target.txtLocation = null;
    target.txtAboutEvent = null;
    target.layoutIntro = null;
    target.txtContract = null;
    target.txtContractStatus = null;
    target.imgNext = null;
    target.txtMilestone = null;
    target.txtMessage = null;
    target.txtMeetingTime = null;
    target.layoutContract = null;
    target.layoutMilestone = null;
    target.layoutMeeting = null;
    target.btnProjectComplete = null;
    target.btnProjectCompleteSuccess = null;
    target.layoutRating = null;
    target.txtRating = null;
    target.txtMeeting = null;
    target.imgBg = null;
    target.layoutInfo = null;
    target.txtStatus = null;
    target.txtCount = null;

    // Each stored view loses its listener, so it no longer holds an anonymous listener that
    // captures the activity.
    layoutContractView.setOnClickListener(null);
    layoutContractView = null;
    layoutMilestoneView.setOnClickListener(null);
    layoutMilestoneView = null;
    layoutMeetingView.setOnClickListener(null);
    layoutMeetingView = null;
    projectCompletedView.setOnClickListener(null);
    projectCompletedView = null;
    layoutRatingView.setOnClickListener(null);
    layoutRatingView = null;
    layoutInfoView.setOnClickListener(null);
    layoutInfoView = null;
    layoutMessageView.setOnClickListener(null);
    layoutMessageView = null;
    imageInfoView.setOnClickListener(null);
    imageInfoView = null;
  }
}
