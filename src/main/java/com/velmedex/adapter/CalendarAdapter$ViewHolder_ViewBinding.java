/*
 * Binds the six view fields of a CalendarAdapter row holder to views found by id under a root
 * view, and sets them back to null on unbind. The constructor must run before unbind. After unbind
 * the holder's fields are null, and a second unbind throws.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class CalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CalendarAdapter.ViewHolder target;

  @UiThread
  public CalendarAdapter$ViewHolder_ViewBinding(CalendarAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtEventName = Utils.findRequiredViewAsType(source, R.id.txt_event_name, "field 'txtEventName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'mTxtTime'", TextView.class);
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'viewBackground'", RelativeLayout.class);
    // The colour strip has no specific widget type, so it is looked up as a plain View. Every
    // lookup here is required, so a layout missing any of these ids fails while binding rather
    // than at first use.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.viewForeground = Utils.findRequiredViewAsType(source, R.id.view_foreground, "field 'viewForeground'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated unbind reach the check
    // above and throw.
    this.target = null;

    target.txtEventName = null;
    target.txtDate = null;
    target.mTxtTime = null;
    target.viewBackground = null;
    target.view = null;
    target.viewForeground = null;
  }
}
