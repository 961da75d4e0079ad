/*
 * Binds a ProjectInvitedFragment instance to its inflated layout. The constructor locates five
 * views by id and stores each in the matching fragment field, raising an error if a view is
 * missing or of the wrong type. unbind sets those fields back to null and clears target, so a
 * second call throws IllegalStateException instead of clearing twice.
 */
package com.velmedex.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class ProjectInvitedFragment_ViewBinding implements Unbinder {
  private ProjectInvitedFragment target;

  public ProjectInvitedFragment_ViewBinding(ProjectInvitedFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.imageNoRecord = Utils.findRequiredViewAsType(source, R.id.no_image, "field 'imageNoRecord'", ImageView.class);
    target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.text_no_record, "field 'txtNoRecord'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ProjectInvitedFragment target = this.target;
    // Blocks a repeated unbind once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.imageNoRecord = null;
    target.txtNoRecord = null;
    target.emptyView = null;
    target.rootView = null;
  }
}
