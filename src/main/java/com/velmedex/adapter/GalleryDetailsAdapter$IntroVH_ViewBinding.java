/*
 * Resolves each view field of the gallery row holder from its inflated row, and clears those
 * fields again in unbind. ButterKnife.bind in the holder's constructor reaches this class by its
 * name.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class GalleryDetailsAdapter$IntroVH_ViewBinding implements Unbinder {
  private GalleryDetailsAdapter.IntroVH target;

  public GalleryDetailsAdapter$IntroVH_ViewBinding(GalleryDetailsAdapter.IntroVH target,
      View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has another type. A layout change
    // that drops one of these ids therefore fails when the holder is created, not later when a row
    // is bound.
    target.mAlbum = Utils.findRequiredViewAsType(source, R.id.mainAlbum, "field 'mAlbum'", RelativeLayout.class);
    target.imgMain = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgMain'", ImageView.class);
    target.mLayoutAdd = Utils.findRequiredViewAsType(source, R.id.mainAdd, "field 'mLayoutAdd'", RelativeLayout.class);
    target.txtAdd = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'txtAdd'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'txtTitle'", TextView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.play, "field 'imgPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    GalleryDetailsAdapter.IntroVH target = this.target;
    // target is cleared before the fields, so a second unbind call fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbum = null;
    target.imgMain = null;
    target.mLayoutAdd = null;
    target.txtAdd = null;
    target.txtTitle = null;
    target.imgPlay = null;
  }
}
