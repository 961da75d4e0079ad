/*
 * Assigns ReportActivity's layoutReport from the view tree and clears it on unbind.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    public ReportActivity_ViewBinding(ReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportActivity_ViewBinding(ReportActivity target, View source) {
        this.target = target;

        // Throws if report_layout is missing or is not a LinearLayout.
        target.layoutReport = Utils.findRequiredViewAsType(source, R.id.report_layout, "field 'layoutReport'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReportActivity target = this.target;
        // A second unbind call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutReport = null;
    }
}
