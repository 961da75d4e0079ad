/*
 * Shows a report menu titled from the launching intent's "extra_title". After binding and toolbar
 * setup, it observes ReportViewModel's label data and requests it. On success, the layout is
 * rebuilt with three rows, labelled step1 to step3, each with its own overlay colour. Tapping a
 * row opens the pending-payment, collection or work-in-progress screen and passes that row's label
 * as the new title. On error, the message is shown in a Snackbar, and on both outcomes the
 * progress dialog is dismissed if it is showing.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseActivity;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.google.android.material.snackbar.Snackbar;
import com.velmedex.R;
import com.velmedex.model.BusinessProfileItem;
import com.velmedex.viewmodel.ReportViewModel;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.report_layout)
    LinearLayout layoutReport;
    private ReportViewModel reportViewModel;
    private ProgressDialog mBar;
    private String title;

    /**
     * Overlay colour strings keyed by row index. Only keys 0 to 2 are filled, matching the three
     * rows setReportData builds, so the loop count and these entries must change together.
     */
    private final static SparseArray<String> COLOR_SELECTION = new SparseArray<>(13);


    static {
        COLOR_SELECTION.put(0, "#4De74c3c");
        COLOR_SELECTION.put(1, "#4Df39c12");
        COLOR_SELECTION.put(2, "#4D2980b9");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mBar = new ProgressDialogUtils().getDialog(this);
        // Without extras, title stays null and the toolbar gets a null title.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("extra_title");
        }
        if (isToolbarAvailable()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }
        subscribeViewModel();
    }

    private void subscribeViewModel() {
        reportViewModel = ViewModelProviders.of(this).get(ReportViewModel.class);
        // Only SUCCESS and ERROR are handled, and any other status is ignored.
        reportViewModel.reportTypeLabel().observe(this, new Observer<Resource<BusinessProfileItem>>() {
            @Override
            public void onChanged(Resource<BusinessProfileItem> resource) {
                if (resource == null) return;
                switch (resource.status) {
                    case SUCCESS:
                        if (mBar.isShowing()) mBar.dismiss();
                        setReportData(resource.data);
                        break;
                    case ERROR:
                        if (mBar.isShowing()) mBar.dismiss();
                        Snackbar.make(layoutReport, resource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        // Issued after the observer is registered, so its result reaches onChanged.
        reportViewModel.getReportLabelType();
    }

    private void setReportData(final BusinessProfileItem data) {
        // Clearing first keeps repeated SUCCESS emissions from stacking duplicate rows.
        layoutReport.removeAllViews();
        for (int i = 0; i < 3; i++) {
            // Inflating with a null parent means the include's root layout attributes are not
            // applied, and addView supplies default layout params.
            View view = getLayoutInflater().inflate(R.layout.include_report, null);
            TextView textTitle = view.findViewById(R.id.text_title);
            RelativeLayout overlay = view.findViewById(R.id.overlay);
            String title;
            // Index selects the label: 0 gives step1, 1 gives step2, and 2 gives step3.
            if (i == 0)
                title = data.getStep1();
            else if (i == 1)
                title = data.getStep2();
            else title = data.getStep3();

            textTitle.setText(title);
            overlay.setBackgroundColor(Color.parseColor(COLOR_SELECTION.get(i)));
            // The tag stores the row index so the shared click logic can tell rows apart. The cast
            // below unboxes it.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Routing matches the label shown on the row. For example, the row at index 1
                    // shows step2 and opens CollectionActivity with step2 as extra_title.
                    switch ((int) view.getTag()) {
                        case 0:
                            startActivity(new Intent(ReportActivity.this, PendingPaymentActivity.class).putExtra("extra_title", data.getStep1()));
                            break;
                        case 1:
                            startActivity(new Intent(ReportActivity.this, CollectionActivity.class).putExtra("extra_title", data.getStep2()));
                            break;
                        case 2:
                            startActivity(new Intent(ReportActivity.this, WorkInProgressActivity.class).putExtra("extra_title", data.getStep3()));
                            break;
                    }
                }
            });
            layoutReport.addView(view);
        }
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activty_report;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes this screen, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
