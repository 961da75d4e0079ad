/*
 * Looks up the container frame and the WebView by id in the activity's decor view, or in a given
 * source view, and assigns them to the activity's fields; unbind clears both so the views are no
 * longer held.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class FragmentSwitchActivity_ViewBinding implements Unbinder {
  private FragmentSwitchActivity target;

  public FragmentSwitchActivity_ViewBinding(FragmentSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FragmentSwitchActivity_ViewBinding(FragmentSwitchActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    FragmentSwitchActivity target = this.target;
    // A binding can be cleared once: the first unbind nulls target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.webView = null;
  }
}
