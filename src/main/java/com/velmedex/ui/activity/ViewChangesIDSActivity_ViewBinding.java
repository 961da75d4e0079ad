/*
 * Connects the views of ViewChangesIDSActivity to its @BindView fields and later clears them. Each
 * constructor looks up every view by id under a root view; the one-argument form uses the window's
 * decor view as that root. unbind nulls each field and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class ViewChangesIDSActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is null once unbind has run.
   */
  private ViewChangesIDSActivity target;

  public ViewChangesIDSActivity_ViewBinding(ViewChangesIDSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws when an id is missing from the layout or its view is of another
   * type; the quoted string names the field in that error.
   */
  public ViewChangesIDSActivity_ViewBinding(ViewChangesIDSActivity target, View source) {
    this.target = target;

    target.textPrice = Utils.findRequiredViewAsType(source, R.id.txt_price_title, "field 'textPrice'", TextView.class);
    target.textPriceSelect = Utils.findRequiredViewAsType(source, R.id.txt_price_select, "field 'textPriceSelect'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutEvent = Utils.findRequiredViewAsType(source, R.id.event_layout, "field 'layoutEvent'", LinearLayout.class);
    target.txtEvent = Utils.findRequiredViewAsType(source, R.id.txt_add_event, "field 'txtEvent'", TextView.class);
    target.swipeButton = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'swipeButton'", SwipeButton.class);
    target.txtPriceLabel = Utils.findRequiredViewAsType(source, R.id.textView_label_price, "field 'txtPriceLabel'", TextView.class);
    target.txtEventLabel = Utils.findRequiredViewAsType(source, R.id.textView_label_event, "field 'txtEventLabel'", TextView.class);
    target.edtAveragePrice = Utils.findRequiredViewAsType(source, R.id.edt_average_price, "field 'edtAveragePrice'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ViewChangesIDSActivity target = this.target;
    // A second call finds target already null and fails instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPrice = null;
    target.textPriceSelect = null;
    target.mRecyclerView = null;
    target.layoutEvent = null;
    target.txtEvent = null;
    target.swipeButton = null;
    target.txtPriceLabel = null;
    target.txtEventLabel = null;
    target.edtAveragePrice = null;
    target.progressBar = null;
    target.scrollView = null;
  }
}
