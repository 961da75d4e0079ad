/*
 * Connects the fourteen view fields of a CommentAdapter.IntroVH holder to the views in its row,
 * and clears them again on unbind. The constructor resolves every field at once from source by
 * resource id. unbind nulls the same fields and can run only once per binding object, because a
 * second call finds target already null and throws.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class CommentAdapter$IntroVH_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  private CommentAdapter.IntroVH target;

  public CommentAdapter$IntroVH_ViewBinding(CommentAdapter.IntroVH target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class; the quoted
    // field name only labels the error raised if the view is absent or of another type. Names,
    // texts, times, containers and images come in left and right pairs, one set for each side of
    // the chat.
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
    CommentAdapter.IntroVH target = this.target;
    // A repeated unbind fails here, which keeps the binding from touching a holder it has already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer refers to the holder.
    this.target = null;

    // Dropping the view references lets the holder outlive its row views without keeping them
    // reachable.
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
