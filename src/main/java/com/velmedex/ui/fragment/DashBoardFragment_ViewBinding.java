/*
 * Binds the dashboard fragment's five views into its fields with Butter Knife: the constructor
 * looks each one up by id under the source view and checks its type, throwing if any is missing or
 * of another class. unbind() nulls them all so the fragment holds no views after teardown.
 */
package com.velmedex.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class DashBoardFragment_ViewBinding implements Unbinder {
  private DashBoardFragment target;

  public DashBoardFragment_ViewBinding(DashBoardFragment target, View source) {
    this.target = target;

    target.mRecyclerViewDashboard = Utils.findRequiredViewAsType(source, R.id.recycler_view_dashboard, "field 'mRecyclerViewDashboard'", RecyclerView.class);
    target.txtEventName = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'txtEventName'", TextView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.main_image, "field 'coverImage'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    target.imgProfilePic = Utils.findRequiredViewAsType(source, R.id.image, "field 'imgProfilePic'", ImageView.class);
  }

  @Override
  public void unbind() {
    DashBoardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind() fail with the exception above instead of
    // running twice.
    this.target = null;

    target.mRecyclerViewDashboard = null;
    target.txtEventName = null;
    target.coverImage = null;
    target.rootView = null;
    target.imgProfilePic = null;
  }
}
