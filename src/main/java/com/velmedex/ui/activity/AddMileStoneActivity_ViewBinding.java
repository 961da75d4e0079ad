/*
 * Connects AddMileStoneActivity's view fields to the layout views found by id and sends clicks on
 * the date field to its onClick. The one-argument constructor searches the activity window's decor
 * view. unbind clears the fields and the listener and may run only once; a second call throws.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;
import com.velmedex.ui.widge.SwipeButton;

public class AddMileStoneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private AddMileStoneActivity target;

    /**
     * Kept so unbind can remove the click listener from the date field.
     */
    private View view7f0900e0;

    public AddMileStoneActivity_ViewBinding(AddMileStoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddMileStoneActivity_ViewBinding(final AddMileStoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description when the id is missing or
        // the view has another type.
        target.txtAmountReceive = Utils.findRequiredViewAsType(source, R.id.txt_you_will_receive, "field 'txtAmountReceive'", TextView.class);
        target.txtMilestone = Utils.findRequiredViewAsType(source, R.id.mileStone, "field 'txtMilestone'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.mile_title, "field 'txtTitle'", TextView.class);
        target.edtMileStoneTitle = Utils.findRequiredViewAsType(source, R.id.edt_mileStone, "field 'edtMileStoneTitle'", EditText.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'txtDate'", TextView.class);
        target.txtAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'txtAmount'", TextView.class);
        target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edt_Amount, "field 'edtAmount'", EditText.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description_label, "field 'txtDescription'", TextView.class);
        target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'edtDescription'", EditText.class);
        target.swipeButton = Utils.findRequiredViewAsType(source, R.id.swipe_button, "field 'swipeButton'", SwipeButton.class);
        target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_receive_amount, "field 'txtTotalAmount'", TextView.class);
        // The date field is looked up once and used both for the field and for the click listener.
        view = Utils.findRequiredView(source, R.id.edt_date, "field 'edtDate' and method 'onClick'");
        target.edtDate = Utils.castView(view, R.id.edt_date, "field 'edtDate'", EditText.class);
        view7f0900e0 = view;
        // The debouncing listener drops quick repeat clicks, so a double tap does not open two
        // date pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AddMileStoneActivity target = this.target;
        // Guards against a second unbind after the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtAmountReceive = null;
        target.txtMilestone = null;
        target.txtTitle = null;
        target.edtMileStoneTitle = null;
        target.txtDate = null;
        target.txtAmount = null;
        target.edtAmount = null;
        target.txtDescription = null;
        target.edtDescription = null;
        target.swipeButton = null;
        target.txtTotalAmount = null;
        target.edtDate = null;

        // Detaching the listener drops its reference to the activity along with the field.
        view7f0900e0.setOnClickListener(null);
        view7f0900e0 = null;
    }
}
