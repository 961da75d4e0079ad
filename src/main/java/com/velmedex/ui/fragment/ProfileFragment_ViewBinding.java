/*
 * Connects ProfileFragment's view fields to the views under a layout root and wires click handling
 * for twelve of those views. The constructor finds each view by id, casts it to the declared type
 * and assigns it to the fragment's field. Each clickable view is also stored in one of this
 * class's View fields and given a DebouncingOnClickListener that forwards to the fragment. Most
 * clicks go to target.onclick(View), and one goes to target.onClick() with no argument. unbind
 * reverses all of this: it clears the target, nulls every fragment field, then detaches each
 * stored listener.
 */
package com.velmedex.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.R;

public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null and then rejects any second call.
     */
    private ProfileFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners. Four of them (edit_radius,
     * edit_zip, edit_address, edit_timezone) have no matching fragment field.
     */
    private View view7f090140;
    private View view7f090143;
    private View view7f0900c9;
    private View view7f090246;
    private View view7f090310;
    private View view7f090208;
    private View view7f090323;
    private View view7f090103;
    private View view7f0900cc;
    private View view7f0900cf;
    private View view7f0900c8;
    private View view7f0900ce;

    /**
     * target is final so that the anonymous listeners below can call it.
     */
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found once, cast for its field, stored and
        // given a listener.
        View view;
        // findRequiredView fails with an exception carrying this description if the id is absent
        // from source; castView then checks the type.
        view = Utils.findRequiredView(source, R.id.image_cover, "field 'imgCover' and method 'onclick'");
        target.imgCover = Utils.castView(view, R.id.image_cover, "field 'imgCover'", ImageView.class);
        view7f090140 = view;
        // The debouncing listener calls doClick with the tapped view as p0, so the shared onclick
        // receives which view was clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Views with no click handling are found and cast in one step.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.image_profile, "field 'imgProfile' and method 'onclick'");
        target.imgProfile = Utils.castView(view, R.id.image_profile, "field 'imgProfile'", ImageView.class);
        view7f090143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // txtStore, and edtsmily below, are cast to EditText; the other non-clickable fields here
        // are TextView or LinearLayout.
        target.txtStore = Utils.findRequiredViewAsType(source, R.id.text_view_store, "field 'txtStore'", EditText.class);
        target.txtIntroductionLabel = Utils.findRequiredViewAsType(source, R.id.text_introduction_label, "field 'txtIntroductionLabel'", TextView.class);
        target.txtIntroductionDetails = Utils.findRequiredViewAsType(source, R.id.text_introduction, "field 'txtIntroductionDetails'", TextView.class);
        // When one view is both a field and a click source, the description names both uses, so a
        // lookup failure points to either.
        view = Utils.findRequiredView(source, R.id.edit_intro, "field 'txtEditIntroLabel' and method 'onclick'");
        target.txtEditIntroLabel = Utils.castView(view, R.id.edit_intro, "field 'txtEditIntroLabel'", TextView.class);
        view7f0900c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.txtServices = Utils.findRequiredViewAsType(source, R.id.text_service_label, "field 'txtServices'", TextView.class);
        target.layoutServices = Utils.findRequiredViewAsType(source, R.id.service_layout, "field 'layoutServices'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.service_label, "field 'txtAddServiceLabel' and method 'onclick'");
        target.txtAddServiceLabel = Utils.castView(view, R.id.service_label, "field 'txtAddServiceLabel'", TextView.class);
        view7f090246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Unlike the other handlers, this one calls the no-argument onClick(), so the tapped view
        // is not passed on.
        view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txtEdit' and method 'onClick'");
        target.txtEdit = Utils.castView(view, R.id.txt_edit, "field 'txtEdit'", TextView.class);
        view7f090310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // None of the views from here to txtCounty get listeners, apart from those found through
        // findRequiredView and castView.
        target.txtEditDummy = Utils.findRequiredViewAsType(source, R.id.txt_editDummy, "field 'txtEditDummy'", TextView.class);
        target.edtsmily = Utils.findRequiredViewAsType(source, R.id.smily_dummy, "field 'edtsmily'", EditText.class);
        target.radiusLabel = Utils.findRequiredViewAsType(source, R.id.txt_label_3, "field 'radiusLabel'", TextView.class);
        target.txtRadius = Utils.findRequiredViewAsType(source, R.id.radius, "field 'txtRadius'", TextView.class);
        target.txtZipLabel = Utils.findRequiredViewAsType(source, R.id.txt_label_4, "field 'txtZipLabel'", TextView.class);
        target.txtZip = Utils.findRequiredViewAsType(source, R.id.zip, "field 'txtZip'", TextView.class);
        target.txtTimezoneLabel = Utils.findRequiredViewAsType(source, R.id.txt_label_timezone, "field 'txtTimezoneLabel'", TextView.class);
        target.txtTimezone = Utils.findRequiredViewAsType(source, R.id.timezone, "field 'txtTimezone'", TextView.class);
        target.txtEventLabel = Utils.findRequiredViewAsType(source, R.id.text_event_label, "field 'txtEventLabel'", TextView.class);
        target.layoutEvent = Utils.findRequiredViewAsType(source, R.id.event_layout, "field 'layoutEvent'", LinearLayout.class);
        // Same pattern as the cover image: a field, a stored view and a forwarding listener.
        view = Utils.findRequiredView(source, R.id.event_label, "field 'txtAddEvent' and method 'onclick'");
        target.txtAddEvent = Utils.castView(view, R.id.event_label, "field 'txtAddEvent'", TextView.class);
        view7f090103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_suspended, "field 'txtSuspended' and method 'onclick'");
        target.txtSuspended = Utils.castView(view, R.id.txt_suspended, "field 'txtSuspended'", TextView.class);
        view7f090323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_submission, "field 'txtProfileSubmission' and method 'onclick'");
        target.txtProfileSubmission = Utils.castView(view, R.id.profile_submission, "field 'txtProfileSubmission'", TextView.class);
        view7f090208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // view3 is kept as a plain View, so no cast is needed.
        target.view3 = Utils.findRequiredView(source, R.id.view_3, "field 'view3'");
        target.txtLabelAddress = Utils.findRequiredViewAsType(source, R.id.txt_label_6, "field 'txtLabelAddress'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'txtAddress'", TextView.class);
        target.txtCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'txtCity'", TextView.class);
        target.txtState = Utils.findRequiredViewAsType(source, R.id.state, "field 'txtState'", TextView.class);
        target.txtCounty = Utils.findRequiredViewAsType(source, R.id.county, "field 'txtCounty'", TextView.class);
        // These last four views get a click handler but no fragment field; the stored View is
        // their only reference in this class.
        view = Utils.findRequiredView(source, R.id.edit_radius, "method 'onclick'");
        view7f0900cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Same handling for edit_zip.
        view = Utils.findRequiredView(source, R.id.edit_zip, "method 'onclick'");
        view7f0900cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Same handling for edit_address.
        view = Utils.findRequiredView(source, R.id.edit_address, "method 'onclick'");
        view7f0900c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Same handling for edit_timezone, the last of the twelve clickable views.
        view = Utils.findRequiredView(source, R.id.edit_timezone, "method 'onclick'");
        view7f0900ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Must be called at most once per binding; the check below enforces that.
     */
    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable after the field is cleared, so its view
        // fields can still be nulled.
        ProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeat call reaches the null check and throws.
        this.target = null;

        // Nulling the fragment's fields drops its references to the views in this layout.
        target.imgCover = null;
        target.rootView = null;
        target.imgProfile = null;
        target.txtStore = null;
        target.txtIntroductionLabel = null;
        target.txtIntroductionDetails = null;
        target.txtEditIntroLabel = null;
        target.txtServices = null;
        target.layoutServices = null;
        target.txtAddServiceLabel = null;
        target.txtEdit = null;
        target.txtEditDummy = null;
        target.edtsmily = null;
        target.radiusLabel = null;
        target.txtRadius = null;
        target.txtZipLabel = null;
        target.txtZip = null;
        target.txtTimezoneLabel = null;
        target.txtTimezone = null;
        target.txtEventLabel = null;
        target.layoutEvent = null;
        target.txtAddEvent = null;
        target.txtSuspended = null;
        target.txtProfileSubmission = null;
        target.view3 = null;
        target.txtLabelAddress = null;
        target.txtAddress = null;
        target.txtCity = null;
        target.txtState = null;
        target.txtCounty = null;

        // Removing each listener breaks the link from the view back to the fragment through the
        // anonymous listener, and the stored View is then dropped as well. The constructor sets
        // all twelve, so none is null here unless construction failed.
        view7f090140.setOnClickListener(null);
        view7f090140 = null;
        view7f090143.setOnClickListener(null);
        view7f090143 = null;
        view7f0900c9.setOnClickListener(null);
        view7f0900c9 = null;
        view7f090246.setOnClickListener(null);
        view7f090246 = null;
        view7f090310.setOnClickListener(null);
        view7f090310 = null;
        view7f090103.setOnClickListener(null);
        view7f090103 = null;
        view7f090323.setOnClickListener(null);
        view7f090323 = null;
        view7f090208.setOnClickListener(null);
        view7f090208 = null;
        view7f0900cc.setOnClickListener(null);
        view7f0900cc = null;
        view7f0900cf.setOnClickListener(null);
        view7f0900cf = null;
        view7f0900c8.setOnClickListener(null);
        view7f0900c8 = null;
        view7f0900ce.setOnClickListener(null);
        view7f0900ce = null;
    }
}
