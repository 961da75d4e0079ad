/*
 * Fills the five view fields of a SearchEventListAdapter.IntroVH from views found in its row
 * layout, and nulls them again on unbind. The constructor does all the lookups at once, and unbind
 * can run only once per binding.
 */
package com.velmedex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.R;

public class SearchEventListAdapter$IntroVH_ViewBinding implements Unbinder {
    private SearchEventListAdapter.IntroVH target;

    public SearchEventListAdapter$IntroVH_ViewBinding(SearchEventListAdapter.IntroVH target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field if the id is missing from the
        // source view or the view has another type, so a layout mismatch shows up when the row is
        // bound.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        target.txtMainCategory = Utils.findRequiredViewAsType(source, R.id.main_category, "field 'txtMainCategory'", TextView.class);
        target.txtMainEvent = Utils.findRequiredViewAsType(source, R.id.main_event, "field 'txtMainEvent'", TextView.class);
        target.txtMainDate = Utils.findRequiredViewAsType(source, R.id.main_date, "field 'txtMainDate'", TextView.class);
        target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'txtCustomerName'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchEventListAdapter.IntroVH target = this.target;
        // A second unbind call throws because target was already cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.txtMainCategory = null;
        target.txtMainEvent = null;
        target.txtMainDate = null;
        target.txtCustomerName = null;
    }
}
