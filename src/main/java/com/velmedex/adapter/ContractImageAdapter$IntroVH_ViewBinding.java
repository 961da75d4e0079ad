/*
 * Connects the seven view fields of a ContractImageAdapter.IntroVH holder to the views in its row,
 * and nulls them on unbind. All fields are resolved by resource id in the constructor. unbind can
 * run once, and a second call throws because target is already null.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class ContractImageAdapter$IntroVH_ViewBinding implements Unbinder {
  private ContractImageAdapter.IntroVH target;

  public ContractImageAdapter$IntroVH_ViewBinding(ContractImageAdapter.IntroVH target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type stops binding with an error that names the field in
    // quotes.
    target.mAlbum = Utils.findRequiredViewAsType(source, R.id.mainAlbum, "field 'mAlbum'", RelativeLayout.class);
    target.imgMain = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgMain'", ImageView.class);
    target.mLayoutAdd = Utils.findRequiredViewAsType(source, R.id.mainAdd, "field 'mLayoutAdd'", RelativeLayout.class);
    target.txtAdd = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'txtAdd'", TextView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'txtTitle'", TextView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.play, "field 'imgPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContractImageAdapter.IntroVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call is caught by the check above.
    this.target = null;

    target.mAlbum = null;
    target.imgMain = null;
    target.mLayoutAdd = null;
    target.txtAdd = null;
    target.imgAdd = null;
    target.txtTitle = null;
    target.imgPlay = null;
  }
}
