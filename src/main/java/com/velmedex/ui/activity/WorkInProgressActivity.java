/*
 * Shows a work-in-progress report list with its total amount, loaded through ReportViewModel for
 * the stored user and language ids. onCreate sets the toolbar title from the "extra_title" extra,
 * builds the list and calls subscribeViewModel. subscribeViewModel registers one observer for
 * label texts and one for report rows. Both observers hand labelItem to the adapter, and the total
 * shown above the list comes from the first row. An empty result swaps the list for the empty view
 * with its no-record image and text.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseActivity;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.adapter.WorkInProgressAdapter;
import com.velmedex.model.OptionItem;
import com.velmedex.model.WorkInProgressItem;
import com.velmedex.utils.EndlessRecyclerViewScrollListener;
import com.velmedex.viewmodel.ReportViewModel;

import java.util.ArrayList;

public class WorkInProgressActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.text_no_record)
    TextView txtNoRecord;
    @BindView(R.id.no_image)
    ImageView imageNoRecord;

    @BindView(R.id.amount)
    TextView txtAmount;

    @BindView(R.id.workInProgress)
    TextView txtProgress;


    private ProgressDialog mBar;
    /**
     * Set true by a list ERROR and reset to false in onLoadMore; nothing else in the class reads
     * it.
     */
    private boolean isLoading;
    private WorkInProgressAdapter mAdapter;
    private String chunkStart = "-1";

    private String title;
    private ReportViewModel reportViewModel;
    /**
     * Stays null until the label SUCCESS arrives, so the list observer may pass null to the
     * adapter if the rows come first.
     */
    private WorkInProgressItem labelItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        imageNoRecord.setImageResource(R.drawable.ic_no_report);
        txtNoRecord.setText(OptionItem.noRecordFinal);
        mBar = new ProgressDialogUtils().getDialog(this);
        // Without extras title stays null and the toolbar title is set to null.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("extra_title");
        }
        if (isToolbarAvailable()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }
        setUpRecyclerView();
        subscribeViewModel();
    }

    private void subscribeViewModel() {
        reportViewModel = ViewModelProviders.of(this).get(ReportViewModel.class);
        reportViewModel.workInProgressLabel().observe(this, new Observer<Resource<WorkInProgressItem>>() {
            @Override
            public void onChanged(@Nullable Resource<WorkInProgressItem> result) {
                if (result == null) {
                    return;
                }
                switch (result.status) {
                    case ERROR:
                        Snackbar.make(txtNoRecord, result.message, Snackbar.LENGTH_SHORT).show();
                        break;
                    case SUCCESS:
                        labelItem = result.data;
                        // The step-three label text is used as the heading above the list.
                        txtProgress.setText(labelItem.getStep3());
                        mAdapter.setLabelItem(labelItem);
                        // Repaints any rows already shown so that they use the new labels.
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // The label request is sent before the list request, but nothing waits for it. If the list
        // arrives first, the label observer hands the label to the adapter when it arrives.
        reportViewModel.workInProgressLabel("");
        reportViewModel.workInProgress().observe(this, new Observer<Resource<ArrayList<WorkInProgressItem>>>() {
            @Override
            public void onChanged(@Nullable Resource<ArrayList<WorkInProgressItem>> result) {
                if (result == null) {
                    return;
                }
                switch (result.status) {
                    case ERROR:
                        isLoading = true;
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Snackbar.make(txtNoRecord, result.message, Snackbar.LENGTH_SHORT).show();
                        break;
                    case SUCCESS:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        mAdapter.setLabelItem(labelItem);
                        // With three rows, they are appended, the list is shown and the amount
                        // reads "$" followed by the first row's getTotalWIP(). With zero rows,
                        // only the empty view shows.
                        if (result.data.size() > 0) {
                            // addAll appends; the adapter is not cleared first, so rows from an
                            // earlier SUCCESS stay.
                            mAdapter.addAll(result.data);
                            emptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            txtAmount.setText("$" + result.data.get(0).getTotalWIP());
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });
        loadReports();
    }

    /**
     * The dialog is shown only when a request is actually sent, so when offline there is no dialog
     * to close.
     */
    private void loadReports() {
        JsonObject objUser = new JsonObject();
        objUser.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        objUser.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));

        if (!NetworkUtils.isNetworkAvailable(WorkInProgressActivity.this)) {
            Snackbar.make(mRecyclerView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
        } else {
            ProgressDialogUtils progressDialogUtils = new ProgressDialogUtils();
            progressDialogUtils.showDialog(mBar);
            reportViewModel.workInProgress(objUser);
        }
    }

    private void setUpRecyclerView() {
        // Fixed size lets RecyclerView skip relayout of the list itself when its contents change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecor = new DividerItemDecoration(this, linearLayoutManager.getOrientation());
        mRecyclerView.addItemDecoration(itemDecor);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new WorkInProgressAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // onLoadMore fires as scrolling nears the end of the list; here it only resets isLoading.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (isLoading) {
                    isLoading = false;
                }
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_workin_in_progress;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reports android.R.id.home and closes the screen; the item is still passed
        // to the superclass.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
