/*
 * Connects SuspensionDetailActivity's @BindView fields and its img_send click handler to views
 * under a given root, and undoes this in unbind. The two-argument constructor looks up every id
 * with ButterKnife's findRequired helpers, which throw when a view is missing or has the wrong
 * type. unbind nulls every field, detaches the click listener and can run only once.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;

public class SuspensionDetailActivity_ViewBinding implements Unbinder {
  private SuspensionDetailActivity target;

  private View imgSendView;

  @UiThread
  public SuspensionDetailActivity_ViewBinding(SuspensionDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuspensionDetailActivity_ViewBinding(final SuspensionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.txtSuspended = Utils.findRequiredViewAsType(source, R.id.txt_suspended_on, "field 'txtSuspended'", TextView.class);
    target.txtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txtReason'", TextView.class);
    target.txtRevoke = Utils.findRequiredViewAsType(source, R.id.txt_revoke, "field 'txtRevoke'", TextView.class);
    target.txtRevokeOn = Utils.findRequiredViewAsType(source, R.id.txt_revoke_on, "field 'txtRevokeOn'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.imgAttach = Utils.findRequiredViewAsType(source, R.id.img_attach, "field 'imgAttach'", ImageView.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", EditText.class);
    // The raw View is kept in imgSendView so that unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.img_send, "field 'imgSend' and method 'onClick'");
    target.imgSend = Utils.castView(view, R.id.img_send, "field 'imgSend'", ImageView.class);
    imgSendView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into a single call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.txtDummy = Utils.findRequiredViewAsType(source, R.id.txtDummy, "field 'txtDummy'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuspensionDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSuspended = null;
    target.txtReason = null;
    target.txtRevoke = null;
    target.txtRevokeOn = null;
    target.mRecyclerView = null;
    target.imgAttach = null;
    target.edtMessage = null;
    target.imgSend = null;
    target.txtDummy = null;
    target.scrollView = null;

    // Removing the listener drops the view's reference to the activity held through the click
    // callback.
    imgSendView.setOnClickListener(null);
    imgSendView = null;
  }
}
