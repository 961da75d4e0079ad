/*
 * Binds the RecyclerView with id recyclerView into the activity's mRecyclerView field and clears
 * it again on unbind.
 */
package com.velmedex.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class LanquagePreferenceActivity_ViewBinding implements Unbinder {
  private LanquagePreferenceActivity target;

  public LanquagePreferenceActivity_ViewBinding(LanquagePreferenceActivity target) {
    // Looks views up from the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LanquagePreferenceActivity_ViewBinding(LanquagePreferenceActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LanquagePreferenceActivity target = this.target;
    // A second unbind fails because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
