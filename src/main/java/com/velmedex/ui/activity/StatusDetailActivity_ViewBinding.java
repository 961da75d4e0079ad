/*
 * Looks up the WebView with id webView and assigns it to StatusDetailActivity.webView, failing if
 * the layout lacks it. The one-argument constructor searches the window decor view; unbind clears
 * the field, and a second unbind throws.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class StatusDetailActivity_ViewBinding implements Unbinder {
  private StatusDetailActivity target;

  public StatusDetailActivity_ViewBinding(StatusDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StatusDetailActivity_ViewBinding(StatusDetailActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    StatusDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
