/*
 * Binds the feedback screen's three view fields by id, by default from the activity's window decor
 * view, and clears them on unbind. A missing id or a view of another type makes the lookup throw.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        target.txtFeedback = Utils.findRequiredViewAsType(source, R.id.text_feedback, "field 'txtFeedback'", TextView.class);
        target.rating = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'rating'", RatingBar.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind finds the target already dropped and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtFeedback = null;
        target.rating = null;
        target.comment = null;
    }
}
