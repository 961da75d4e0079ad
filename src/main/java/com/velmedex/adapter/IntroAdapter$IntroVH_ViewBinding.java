/*
 * Looks up the five views of an intro row, including the two custom swipe buttons, and assigns
 * them to the holder's fields. unbind nulls them again and throws if called twice.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButtonNo;
import com.velmedex.ui.widge.SwipeButtonYes;

public class IntroAdapter$IntroVH_ViewBinding implements Unbinder {
  private IntroAdapter.IntroVH target;

  public IntroAdapter$IntroVH_ViewBinding(IntroAdapter.IntroVH target, View source) {
    this.target = target;

    // Every id is required, so the intro layout must hold the text view, the button container and
    // both swipe widgets, even for rows that show only text. A missing one throws at holder
    // creation.
    target.txtView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'txtView'", TextView.class);
    target.mLayoutButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mLayoutButton'", LinearLayout.class);
    target.layoutYes = Utils.findRequiredViewAsType(source, R.id.button_yes, "field 'layoutYes'", LinearLayout.class);
    target.btnSwipeYes = Utils.findRequiredViewAsType(source, R.id.swipeYes, "field 'btnSwipeYes'", SwipeButtonYes.class);
    target.btnSwipeNO = Utils.findRequiredViewAsType(source, R.id.swipeNo, "field 'btnSwipeNO'", SwipeButtonNo.class);
  }

  @Override
  public void unbind() {
    IntroAdapter.IntroVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtView = null;
    target.mLayoutButton = null;
    target.layoutYes = null;
    target.btnSwipeYes = null;
    target.btnSwipeNO = null;
  }
}
