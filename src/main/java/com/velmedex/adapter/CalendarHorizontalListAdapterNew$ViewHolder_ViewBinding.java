/*
 * Binds the day and date text views of a CalendarHorizontalListAdapterNew row holder by required
 * id, and sets them to null on unbind. A layout missing either id fails while binding. A second
 * unbind throws because the first one already cleared target.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class CalendarHorizontalListAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  private CalendarHorizontalListAdapterNew.ViewHolder target;

  @UiThread
  public CalendarHorizontalListAdapterNew$ViewHolder_ViewBinding(CalendarHorizontalListAdapterNew.ViewHolder target,
      View source) {
    this.target = target;

    target.mTxtDay = Utils.findRequiredViewAsType(source, R.id.txtDay, "field 'mTxtDay'", TextView.class);
    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'mTxtDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarHorizontalListAdapterNew.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtDay = null;
    target.mTxtDate = null;
  }
}
