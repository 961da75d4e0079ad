/*
 * Connects the six view fields of a GalleryAdapter.IntroVH holder to the views in its row, and
 * nulls them on unbind. All lookups happen in the constructor. unbind can run only once, because a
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

public class GalleryAdapter$IntroVH_ViewBinding implements Unbinder {
  private GalleryAdapter.IntroVH target;

  public GalleryAdapter$IntroVH_ViewBinding(GalleryAdapter.IntroVH target, View source) {
    this.target = target;

    // Each view is found by resource id and cast to the listed class; a missing or mismatched view
    // stops binding with an error that names the field.
    target.mAlbum = Utils.findRequiredViewAsType(source, R.id.mainAlbum, "field 'mAlbum'", RelativeLayout.class);
    target.imgMain = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgMain'", ImageView.class);
    target.mLayoutAdd = Utils.findRequiredViewAsType(source, R.id.mainAdd, "field 'mLayoutAdd'", RelativeLayout.class);
    target.txtAdd = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'txtAdd'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'txtTitle'", TextView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.play, "field 'imgPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    GalleryAdapter.IntroVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call is caught by the check above.
    this.target = null;

    target.mAlbum = null;
    target.imgMain = null;
    target.mLayoutAdd = null;
    target.txtAdd = null;
    target.txtTitle = null;
    target.imgPlay = null;
  }
}
