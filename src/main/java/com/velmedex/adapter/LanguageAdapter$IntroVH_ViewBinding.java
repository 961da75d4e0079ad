/*
 * Binds the language row holder's name text, flag image and tick image, then clears them in
 * unbind, which throws if it has already run.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class LanguageAdapter$IntroVH_ViewBinding implements Unbinder {
  private LanguageAdapter.IntroVH target;

  public LanguageAdapter$IntroVH_ViewBinding(LanguageAdapter.IntroVH target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text_language, "field 'text'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_country, "field 'mImageView'", ImageView.class);
    // The tick is optional: a layout without image_tick leaves the field null instead of throwing.
    // This lets one holder class serve both language layouts.
    target.imgTick = Utils.findOptionalViewAsType(source, R.id.image_tick, "field 'imgTick'", ImageView.class);
  }

  @Override
  public void unbind() {
    LanguageAdapter.IntroVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.mImageView = null;
    target.imgTick = null;
  }
}
