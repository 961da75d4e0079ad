/*
 * Connects AddContractActivity's view fields to the inflated layout and routes taps on the add
 * button to its onClick. The one-argument constructor searches the window's decor view. Each
 * lookup is required, so a missing or wrongly typed view fails during construction. unbind nulls
 * every field and detaches the click listener, and a second call throws IllegalStateException.
 */
package com.velmedex.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;

public class AddContractActivity_ViewBinding implements Unbinder {
    private AddContractActivity target;

    /**
     * Kept so unbind can remove the listener after the target's imgAdd field is cleared.
     */
    private View imageAddView;

    public AddContractActivity_ViewBinding(AddContractActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddContractActivity_ViewBinding(final AddContractActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.image_add, "field 'imgAdd' and method 'onClick'");
        target.imgAdd = Utils.castView(view, R.id.image_add, "field 'imgAdd'", ImageView.class);
        imageAddView = view;
        // The debouncing listener drops a second tap arriving before the first is handled, so a
        // double tap opens the picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.txtDetails = Utils.findRequiredViewAsType(source, R.id.text_details, "field 'txtDetails'", TextView.class);
        target.view = Utils.findRequiredView(source, R.id.view_2, "field 'view'");
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
        target.imageNoRecord = Utils.findRequiredViewAsType(source, R.id.no_image, "field 'imageNoRecord'", ImageView.class);
        target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.text_no_record, "field 'txtNoRecord'", TextView.class);
    }

    @Override
    public void unbind() {
        AddContractActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.imgAdd = null;
        target.txtDetails = null;
        target.view = null;
        target.emptyView = null;
        target.imageNoRecord = null;
        target.txtNoRecord = null;

        imageAddView.setOnClickListener(null);
        imageAddView = null;
    }
}
