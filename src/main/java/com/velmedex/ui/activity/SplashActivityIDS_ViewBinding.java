/*
 * Assigns the RelativeLayout with id splash to SplashActivityIDS.splash, failing if the layout
 * lacks it. The one-argument constructor searches the window's decor view, and unbind nulls the
 * field and the target.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class SplashActivityIDS_ViewBinding implements Unbinder {
  private SplashActivityIDS target;

  public SplashActivityIDS_ViewBinding(SplashActivityIDS target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivityIDS_ViewBinding(SplashActivityIDS target, View source) {
    this.target = target;

    target.splash = Utils.findRequiredViewAsType(source, R.id.splash, "field 'splash'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivityIDS target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splash = null;
  }
}
