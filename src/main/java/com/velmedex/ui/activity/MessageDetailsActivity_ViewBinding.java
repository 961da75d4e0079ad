/*
 * Wires MessageDetailsActivity's fields to views in its layout and sends taps on the attach and
 * send icons to the activity's onclick method; unbind clears both.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
  private MessageDetailsActivity target;

  private View imgAttachView;

  private View imgSendView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and a missing id or wrong view type throws and names the field, so the
   * layout must hold all eight views.
   */
  public MessageDetailsActivity_ViewBinding(final MessageDetailsActivity target, View source) {
    this.target = target;

    target.recycleMessage = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycleMessage'", RecyclerView.class);
    View view;
    // imgAttach is kept as a raw View in imgAttachView as well as cast into the field, so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.img_attach, "field 'imgAttach' and method 'onclick'");
    target.imgAttach = Utils.castView(view, R.id.img_attach, "field 'imgAttach'", ImageView.class);
    imgAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The tapped view is passed on, so the shared onclick can tell attach from send by the
        // view it receives.
        target.onclick(clickedView);
      }
    });
    // imgAudio gets no click listener here, unlike the two icons around it.
    target.imgAudio = Utils.findRequiredViewAsType(source, R.id.img_audio, "field 'imgAudio'", ImageView.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", EditText.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipe'", SwipeRefreshLayout.class);
    target.noRecord = Utils.findRequiredViewAsType(source, R.id.relativeNoRecord, "field 'noRecord'", RelativeLayout.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'txtEmpty'", TextView.class);
    // Send is wired the same way as attach, with its own debounced listener calling the same
    // onclick.
    view = Utils.findRequiredView(source, R.id.img_send, "field 'imgSend' and method 'onclick'");
    target.imgSend = Utils.castView(view, R.id.img_send, "field 'imgSend'", ImageView.class);
    imgSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MessageDetailsActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleMessage = null;
    target.imgAttach = null;
    target.imgAudio = null;
    target.edtMessage = null;
    target.swipe = null;
    target.noRecord = null;
    target.txtEmpty = null;
    target.imgSend = null;

    // Both click listeners are removed, so neither view keeps the activity reachable through its
    // callback.
    imgAttachView.setOnClickListener(null);
    imgAttachView = null;
    imgSendView.setOnClickListener(null);
    imgSendView = null;
  }
}
