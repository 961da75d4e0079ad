/*
 * Fills the title and details text fields of a SuspensionAdapter.ViewHolder from its row, and
 * nulls them on unbind.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class SuspensionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SuspensionAdapter.ViewHolder target;

    public SuspensionAdapter$ViewHolder_ViewBinding(SuspensionAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
        // The field txtDate is bound to the view with id details.
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.details, "field 'txtDate'", TextView.class);
    }

    @Override
    public void unbind() {
        SuspensionAdapter.ViewHolder target = this.target;
        // A repeat unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtDate = null;
    }
}
