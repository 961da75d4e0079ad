/*
 * Lists a vendor's pending payments in pages of 20 and loads the next page as the user scrolls. A
 * label request, pending(""), fills labelItem, which the adapter receives with every page. Each
 * page request sends chunkStart, which starts at "-1" and then holds the row id of the last item
 * received. isLoading gates paging: responses set it, and onLoadMore clears it before requesting.
 * An empty page leaves it false, so scrolling stops loading. The empty view appears only when the
 * very first page is empty.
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
import com.velmedex.adapter.PendingPaymentListAdapter;
import com.velmedex.model.OptionItem;
import com.velmedex.model.PendingPaymentItem;
import com.velmedex.utils.EndlessRecyclerViewScrollListener;
import com.velmedex.viewmodel.ReportViewModel;

import java.util.ArrayList;

public class PendingPaymentActivity extends BaseActivity {

    /**
     * Label data from the pending("") request; it stays null until that response succeeds.
     */
    private PendingPaymentItem labelItem;
    private ReportViewModel reportViewModel;
    private ProgressDialog mBar;
    private PendingPaymentListAdapter mAdapter;
    /**
     * Page gate: true means a response has arrived and onLoadMore may request another page.
     */
    private boolean isLoading;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Cursor sent as ChunkStart; "-1" marks that no non-empty page has arrived yet.
     */
    private String chunkStart = "-1";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_image)
    ImageView imageNoRecord;
    @BindView(R.id.text_no_record)
    TextView txtNoRecord;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    private String title;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_pending_payment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        imageNoRecord.setImageResource(R.drawable.ic_no_report);
        txtNoRecord.setText(OptionItem.noRecordFinal);
        mBar = new ProgressDialogUtils().getDialog(this);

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

    private void setUpRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, mLayoutManager.getOrientation());
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new PendingPaymentListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // The listener is kept in scrollListener so the error branch of the page observer can call
        // loadFailed on it.
        mRecyclerView.addOnScrollListener(scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // isLoading is a one-shot gate. Each response sets it and this clears it, so only
                // one page request is in flight at a time. When offline the gate is reopened, so a
                // later scroll retries.
                if (isLoading) {
                    isLoading = false;
                    // loadPayments checks the network again and, if it has dropped in the
                    // meantime, reopens the gate itself.
                    if (NetworkUtils.isNetworkAvailable(PendingPaymentActivity.this))
                        loadPayments(true);
                    else {
                        isLoading = true;
                        loadFailed();
                        Snackbar.make(txtNoRecord, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void subscribeViewModel() {
        reportViewModel = ViewModelProviders.of(this).get(ReportViewModel.class);

        reportViewModel.pending().observe(this, new Observer<Resource<PendingPaymentItem>>() {
            @Override
            public void onChanged(Resource<PendingPaymentItem> resource) {
                if (resource == null) return;
                switch (resource.status) {
                    case SUCCESS:
                        labelItem = resource.data;
                        break;
                }
            }
        });

        // The label request goes out before the first page, but the responses are independent, so
        // a page may reach the adapter while labelItem is still null.
        reportViewModel.pending("");

        reportViewModel.getPendingPaymentLD().observe(this, new Observer<Resource<ArrayList<PendingPaymentItem>>>() {
            @Override
            public void onChanged(Resource<ArrayList<PendingPaymentItem>> arrayListResource) {
                if (arrayListResource == null) return;
                switch (arrayListResource.status) {
                    case SUCCESS:
                        if (mBar.isShowing())
                            mBar.dismiss();

                        mAdapter.setLabelItem(labelItem);
                        if (arrayListResource.data.size() > 0) {
                            isLoading = true;
                            // Example: a page whose last item has row id "57" makes the next
                            // request send ChunkStart "57".
                            chunkStart = arrayListResource.data.get(arrayListResource.data.size() - 1).getRowId();
                            mAdapter.addAll(arrayListResource.data);
                            emptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        } else if (chunkStart.equalsIgnoreCase("-1")) {
                            emptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        break;
                    case ERROR:
                        // Reopening the gate on error lets a later scroll retry with the same
                        // chunkStart.
                        isLoading = true;
                        scrollListener.loadFailed();

                        if (mBar.isShowing())
                            mBar.dismiss();

                        Snackbar.make(txtNoRecord, arrayListResource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        loadPayments(true);
    }

    /**
     * Builds the page request from chunkStart and the stored vendor and language ids; isShowBar
     * decides only whether the progress dialog is shown.
     */
    private void loadPayments(boolean isShowBar) {
        JsonObject jsonObject = new JsonObject();
        // The payload is built before the network check, so an offline call only shows the
        // snackbar and reopens the gate.
        jsonObject.addProperty("ChunkSize", 20);
        jsonObject.addProperty("ChunkStart", chunkStart);
        jsonObject.addProperty("VendorId", PrefUtils.getPrefString(PendingPaymentActivity.this, "pref_user_id", ""));
        jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(PendingPaymentActivity.this, "pref_lan_id", ""));

        if (!NetworkUtils.isNetworkAvailable(PendingPaymentActivity.this)) {
            Snackbar.make(mRecyclerView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            isLoading = true;
            return;
        }
        if (isShowBar)
            new ProgressDialogUtils().showDialog(mBar);
        reportViewModel.getPendingPayment(jsonObject);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen, and the call still passes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
