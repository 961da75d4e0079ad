/*
 * Connects each view field of EnterMailingAddressActivity to its view in the layout and clears
 * those fields again. The one-argument constructor searches the window's decor view. Every lookup
 * is required, so a missing id or a view of the wrong type fails when the binding is created.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class EnterMailingAddressActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind runs; null afterwards marks the binding as cleared.
     */
    private EnterMailingAddressActivity target;

    public EnterMailingAddressActivity_ViewBinding(EnterMailingAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up each view under source by id and casts it to the field's type. The quoted field
     * name identifies the field in the error raised when a view cannot be found.
     */
    public EnterMailingAddressActivity_ViewBinding(EnterMailingAddressActivity target, View source) {
        this.target = target;

        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
        target.txtAddressLabel = Utils.findRequiredViewAsType(source, R.id.text_address_label, "field 'txtAddressLabel'", TextView.class);
        target.txtCityLabel = Utils.findRequiredViewAsType(source, R.id.text_city_label, "field 'txtCityLabel'", TextView.class);
        target.textStateLabel = Utils.findRequiredViewAsType(source, R.id.text_state_label, "field 'textStateLabel'", TextView.class);

        target.edtAddressLabel = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddressLabel'", EditText.class);
        target.edtCityLabel = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edtCityLabel'", EditText.class);
        target.edtStateLabel = Utils.findRequiredViewAsType(source, R.id.edt_state_code, "field 'edtStateLabel'", EditText.class);

        target.txtCountyLabel = Utils.findRequiredViewAsType(source, R.id.text_county_label, "field 'txtCountyLabel'", TextView.class);

        target.spnCounty = Utils.findRequiredViewAsType(source, R.id.spinCounty, "field 'spnCounty'", Spinner.class);
        target.mBtnSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'mBtnSwipe'", SwipeButton.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        EnterMailingAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtAddress = null;
        target.txtAddressLabel = null;
        target.txtCityLabel = null;
        target.textStateLabel = null;

        target.edtAddressLabel = null;
        target.edtCityLabel = null;
        target.edtStateLabel = null;

        target.txtCountyLabel = null;
        target.spnCounty = null;

        target.mBtnSwipe = null;
        target.progressBar = null;

    }
}
