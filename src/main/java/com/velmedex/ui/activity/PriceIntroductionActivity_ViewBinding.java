/*
 * Looks up the activity's swipe button, progress bar and web view by id and stores them in its
 * fields. unbind clears those fields again.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class PriceIntroductionActivity_ViewBinding implements Unbinder {
    private PriceIntroductionActivity target;

    public PriceIntroductionActivity_ViewBinding(PriceIntroductionActivity target) {
        // Uses the window's decor view as the root, so the lookup searches the whole activity
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public PriceIntroductionActivity_ViewBinding(PriceIntroductionActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type. The quoted field name appears
        // in that error message.
        target.mBtnSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'mBtnSwipe'", SwipeButton.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        PriceIntroductionActivity target = this.target;
        // Unbinding works only once, and a second call throws because target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnSwipe = null;
        target.progressBar = null;
        target.webView = null;
    }
}
