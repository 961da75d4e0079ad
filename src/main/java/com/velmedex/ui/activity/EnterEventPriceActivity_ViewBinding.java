/*
 * Wires the activity's view fields: the constructor looks up each required view by id in a source
 * view and assigns it to the matching field, and unbind clears every field and the target
 * reference. Fields must not be package-private-hidden or renamed without updating this class,
 * since it assigns them directly.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class EnterEventPriceActivity_ViewBinding implements Unbinder {
    private EnterEventPriceActivity target;

    /**
     * Uses the window's decor view as the source, so it works only after the activity's content
     * view has been set.
     */
    public EnterEventPriceActivity_ViewBinding(EnterEventPriceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EnterEventPriceActivity_ViewBinding(EnterEventPriceActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has a different type.
        target.textPrice = Utils.findRequiredViewAsType(source, R.id.txt_price_title, "field 'textPrice'",
                TextView.class);
        target.textPriceSelect = Utils.findRequiredViewAsType(source, R.id.txt_price_select, "field " +
                        "'textPriceSelect'",
                TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'",
                RecyclerView.class);
        target.txtEvent = Utils.findRequiredViewAsType(source, R.id.txt_add_event, "field 'txtEvent'", TextView
                .class);
        target.swipeButton = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'swipeButton'",
                SwipeButton.class);
        target.txtPriceLabel = Utils.findRequiredViewAsType(source, R.id.textView_label_price,
                "field 'txtPriceLabel'", TextView.class);
        target.edtAveragePrice = Utils.findRequiredViewAsType(source, R.id.edt_average_price, "field " +
                        "'edtAveragePrice'",
                EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'",
                ProgressBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'",
                NestedScrollView.class);
    }

    @Override
    public void unbind() {
        EnterEventPriceActivity target = this.target;
        // A second unbind throws, because the first has already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textPrice = null;
        target.textPriceSelect = null;
        target.mRecyclerView = null;
        target.txtEvent = null;
        target.swipeButton = null;
        target.txtPriceLabel = null;
        target.edtAveragePrice = null;
        target.progressBar = null;
        target.scrollView = null;
    }
}
