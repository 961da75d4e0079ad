/*
 * Connects each view field of the chat-row holder to its view in the inflated row layout, and
 * later drops those references. The constructor runs when the holder binds itself. It looks up
 * fourteen views by id and casts each one to the field's type, so the layout must contain all of
 * them. Unbind detaches the holder once and clears the same fields.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class MessageDetailAdapter$IntroVH_ViewBinding implements Unbinder {
  /**
   * The holder being bound. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private MessageDetailAdapter.IntroVH target;

  public MessageDetailAdapter$IntroVH_ViewBinding(MessageDetailAdapter.IntroVH target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of the wrong class fails here, with the
    // quoted field name in the message, instead of leaving a null field for setItem to hit later.
    target.nameLeft = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'nameLeft'", TextView.class);
    target.textLeft = Utils.findRequiredViewAsType(source, R.id.txtMsgBody, "field 'textLeft'", TextView.class);
    target.nameRight = Utils.findRequiredViewAsType(source, R.id.txtNameRight, "field 'nameRight'", TextView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.txtMsgBodyRight, "field 'textRight'", TextView.class);
    target.mTxtTimeRight = Utils.findRequiredViewAsType(source, R.id.txtTimeRight, "field 'mTxtTimeRight'", TextView.class);
    target.mTxtTimeLeft = Utils.findRequiredViewAsType(source, R.id.txtTimeLeft, "field 'mTxtTimeLeft'", TextView.class);
    target.mRlChatLeft = Utils.findRequiredViewAsType(source, R.id.innerLayoutLeft, "field 'mRlChatLeft'", RelativeLayout.class);
    target.mRlChatRight = Utils.findRequiredViewAsType(source, R.id.innerLayoutRight, "field 'mRlChatRight'", RelativeLayout.class);
    target.mSenderPic = Utils.findRequiredViewAsType(source, R.id.imageSender, "field 'mSenderPic'", ImageView.class);
    target.mReceiverPic = Utils.findRequiredViewAsType(source, R.id.imageReceiver, "field 'mReceiverPic'", ImageView.class);
    target.mLayoutLeft = Utils.findRequiredViewAsType(source, R.id.imageViewLayoutleft, "field 'mLayoutLeft'", RelativeLayout.class);
    target.mLayoutRight = Utils.findRequiredViewAsType(source, R.id.imageViewLayoutRight, "field 'mLayoutRight'", RelativeLayout.class);
    target.mImageLeft = Utils.findRequiredViewAsType(source, R.id.imageViewleft, "field 'mImageLeft'", ImageView.class);
    target.mImageRight = Utils.findRequiredViewAsType(source, R.id.imageViewRight, "field 'mImageRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageDetailAdapter.IntroVH target = this.target;
    // Unbind may run only once per binding, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are nulled, so this binding no longer
    // points at the holder.
    this.target = null;

    target.nameLeft = null;
    target.textLeft = null;
    target.nameRight = null;
    target.textRight = null;
    target.mTxtTimeRight = null;
    target.mTxtTimeLeft = null;
    target.mRlChatLeft = null;
    target.mRlChatRight = null;
    target.mSenderPic = null;
    target.mReceiverPic = null;
    target.mLayoutLeft = null;
    target.mLayoutRight = null;
    target.mImageLeft = null;
    target.mImageRight = null;
  }
}
