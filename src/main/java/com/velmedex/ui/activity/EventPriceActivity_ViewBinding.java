/*
 * Binds the price screen's title text, price list and swipe button into the activity's fields, and
 * nulls them on unbind; every lookup is required and throws if its id is missing or has the wrong
 * type.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class EventPriceActivity_ViewBinding implements Unbinder {
  private EventPriceActivity target;

  public EventPriceActivity_ViewBinding(EventPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EventPriceActivity_ViewBinding(EventPriceActivity target, View source) {
    this.target = target;

    target.textPrice = Utils.findRequiredViewAsType(source, R.id.txt_price_title, "field 'textPrice'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'mBtnSwipe'", SwipeButton.class);
  }

  @Override
  public void unbind() {
    EventPriceActivity target = this.target;
    // A repeated unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPrice = null;
    target.mRecyclerView = null;
    target.mBtnSwipe = null;
  }
}
