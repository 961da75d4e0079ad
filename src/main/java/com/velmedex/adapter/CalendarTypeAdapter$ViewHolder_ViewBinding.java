/*
 * Binds the title, the selection image, and the background and foreground layouts of a
 * CalendarTypeAdapter row holder by required id, and clears them on unbind.
 * RecyclerItemTouchHelper reads the foreground field, so it is only valid between the constructor
 * and unbind. A second unbind throws.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class CalendarTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CalendarTypeAdapter.ViewHolder target;

  @UiThread
  public CalendarTypeAdapter$ViewHolder_ViewBinding(CalendarTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtEventName = Utils.findRequiredViewAsType(source, R.id.txt_event_name, "field 'txtEventName'", TextView.class);
    // The holder shows or hides this image depending on whether the row's type is the selected
    // one.
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.imgSelected, "field 'imgSelected'", ImageView.class);
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'viewBackground'", RelativeLayout.class);
    target.viewForeground = Utils.findRequiredViewAsType(source, R.id.view_foreground, "field 'viewForeground'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEventName = null;
    target.imgSelected = null;
    target.viewBackground = null;
    target.viewForeground = null;
  }
}
