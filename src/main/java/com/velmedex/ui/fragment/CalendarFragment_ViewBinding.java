/*
 * Binds a calendar fragment's views and its date click handler with Butter Knife: the constructor
 * resolves each required view under the given source view and stores it in the fragment, attaching
 * a click listener to the date text, and unbind() nulls every field and detaches that listener.
 * Only a constructor taking an explicit source view exists, so the caller supplies the fragment's
 * inflated root.
 */
package com.velmedex.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  /**
   * Kept only so unbind() can still reach the date view and remove its listener after the
   * fragment's fields are cleared.
   */
  private View txtDateView;

  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    this.target = target;

    View view;
    target.imgButtonPrev = Utils.findRequiredViewAsType(source, R.id.ib_prev, "field 'imgButtonPrev'", ImageButton.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.imgButtonNext = Utils.findRequiredViewAsType(source, R.id.Ib_next, "field 'imgButtonNext'", ImageButton.class);
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'txtMonth'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_calendar, "field 'gridView'", GridView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerTime, "field 'mRecyclerViewTime'", RecyclerView.class);
    target.layoutCalendar = Utils.findRequiredViewAsType(source, R.id.layout_calander, "field 'layoutCalendar'", LinearLayout.class);
    // The divider is bound as a plain View, so only its presence is checked, not its type.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // The date view is looked up once and then both cast into the field and given a listener; the
    // description string names both uses, so the error for a missing id mentions each.
    view = Utils.findRequiredView(source, R.id.txtDate, "field 'txtDate' and method 'OnDateClick'");
    target.txtDate = Utils.castView(view, R.id.txtDate, "field 'txtDate'", TextView.class);
    txtDateView = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it, so a
    // rapid double tap calls OnDateClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDateClick();
      }
    });
    target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.no_record, "field 'txtNoRecord'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgButtonPrev = null;
    target.rootView = null;
    target.imgButtonNext = null;
    target.txtMonth = null;
    target.gridView = null;
    target.mRecyclerView = null;
    target.mRecyclerViewTime = null;
    target.layoutCalendar = null;
    target.divider = null;
    target.txtDate = null;
    target.txtNoRecord = null;

    // The listener is removed before the reference is dropped so the view no longer calls back
    // into the released fragment.
    txtDateView.setOnClickListener(null);
    txtDateView = null;
  }
}
