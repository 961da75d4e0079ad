/*
 * Shows a paged list of suspension records for the stored user id, fetched through
 * SuspensionViewModel twenty rows at a time. onCreate binds the views, reads an optional title
 * extra, builds the list and then subscribes to the view model, which starts the first load with
 * chunkStart "-1". Each successful page is appended to the adapter, its last row id becomes
 * chunkStart for the next request, and isLoading is set true to allow another page. The scroll
 * listener asks for the next page once the last row is visible and isLoading is true, and
 * loadSuspensionHistory clears the flag so requests do not pile up. A label item fetched
 * separately is handed to the adapter.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.base.ui.base.BaseAdapter;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.adapter.SuspensionAdapter;
import com.velmedex.model.OptionItem;
import com.velmedex.model.SuspensionsItem;
import com.velmedex.viewmodel.SuspensionViewModel;

import java.util.ArrayList;

public class SuspenstionHistoryActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that call.
     */
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.no_image) ImageView imageNoRecord;
    @BindView(R.id.text_no_record) TextView txtNoRecord;
    /**
     * Made visible only when the very first page comes back empty.
     */
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    private String title;
    private SuspensionViewModel viewModel;
    private ProgressDialog mBar;
    /**
     * "-1" marks the first page: on SUCCESS it makes the adapter clear and decides whether the
     * empty view appears. After each non-empty page it holds that page's last row id.
     */
    private String chunkStart = "-1";
    private SuspensionAdapter mAdapter;
    /**
     * True means another page may be requested. It is cleared when a request starts and set again
     * after an error or a non-empty page.
     */
    private boolean isLoading;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_buy_clicks_list;
    }

    /**
     * A tap opens SuspensionDetailActivity with the tapped item as "extra_item"; a null item is
     * ignored.
     */
    private BaseAdapter.SimpleOnItemClickedListener<SuspensionsItem> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<SuspensionsItem>() {
        @Override
        public void onItemClicked(View view, SuspensionsItem item) {
            if (item == null) return;
            startActivity(new Intent(SuspenstionHistoryActivity.this, SuspensionDetailActivity.class).putExtra("extra_item", item));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        txtNoRecord.setText(OptionItem.noRecordFinal);
        mBar = new ProgressDialogUtils().getDialog(this);

        // Without extras the title stays null, and the toolbar title is then set to null.
        if (getIntent().getExtras() != null){
            title = getIntent().getExtras().getString("extra_title");
        }

        if (isToolbarAvailable()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }

        // The adapter must exist before subscribing, because the subscription starts the first
        // load and its observer writes into mAdapter.
        setUpRecyclerView();
        subscribeSuspensionViewModel();
    }

    private void setUpRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new SuspensionAdapter(this);
        mAdapter.setOnItemClickedListener(itemClickedListener);
        mRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), linearLayoutManager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires only on downward scrolls with the last row on screen. For example, with 20
                // rows, a last visible index of 19 meets 19 >= 20 - 1 and loads the next chunk.
                if (isLoading && dy > 0 && linearLayoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    loadSuspensionHistory();
                }
            }
        });
    }

    private void loadSuspensionHistory() {
        JsonObject jsonObjectRequest = new JsonObject();
        // If no user id is stored, the request carries an empty string as its Id.
        jsonObjectRequest.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        jsonObjectRequest.addProperty("ChunkSize", 20);
        jsonObjectRequest.addProperty("ChunkStart", chunkStart);

        // When offline it returns before isLoading is cleared, so a later scroll can retry the
        // same chunk.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(txtNoRecord, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }

        // The dialog is dismissed by the SUCCESS or ERROR branch of the observer, or in onDestroy.
        isLoading = false;
        new ProgressDialogUtils().showDialog(mBar);
        // The result does not come back here; it arrives through the LiveData observed in
        // subscribeSuspensionViewModel.
        viewModel.getAllSuspensions(jsonObjectRequest);
    }

    private void subscribeSuspensionViewModel() {
        viewModel = ViewModelProviders.of(this).get(SuspensionViewModel.class);
        viewModel.getAllSuspensions().observe(this, new Observer<Resource<ArrayList<SuspensionsItem>>>() {
            @Override
            public void onChanged(@Nullable Resource<ArrayList<SuspensionsItem>> resource) {
                if (resource == null) return;

                switch (resource.status) {
                    case SUCCESS:
                        // A first-page result replaces whatever the adapter already held instead
                        // of appending to it.
                        if (chunkStart.equalsIgnoreCase("-1"))
                            mAdapter.clear(true);

                        if (resource.data.size() > 0) {
                            mAdapter.addAll(resource.data);

                            if (chunkStart.equalsIgnoreCase("-1")) {
                                // On the first page, paging is enabled only for more than 6 rows.
                                // Five rows leave isLoading false, so scrolling never asks again,
                                // while seven rows allow a second request. Later non-empty pages
                                // always re-enable it.
                                if (resource.data.size() > 6)
                                    isLoading = true;
                            } else {
                                isLoading = true;
                            }

                            // The last row id is the start of the next chunk
                            chunkStart = resource.data.get(resource.data.size() - 1).getRowId();
                        } else {
                            // An empty later page leaves the list as it is and isLoading false,
                            // which ends paging.
                            if (chunkStart.equalsIgnoreCase("-1")) {
                                emptyView.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }

                        if (mBar.isShowing())
                            mBar.dismiss();
                        break;
                    case ERROR:
                        // chunkStart was not advanced, so re-enabling paging lets the next scroll
                        // retry the same chunk.
                        isLoading = true;
                        if (mBar.isShowing())
                            mBar.dismiss();

                        Snackbar.make(txtNoRecord, resource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        // The first load runs only after the observer is attached, with chunkStart still "-1".
        loadSuspensionHistory();

        viewModel.getSuspensionLabel().observe(this, new Observer<Resource<SuspensionsItem>>() {
            @Override
            public void onChanged(@Nullable Resource<SuspensionsItem> resource) {
                if (resource == null) return;

                switch (resource.status){
                    case SUCCESS:
                        // Only SUCCESS is handled; other statuses leave the adapter's label
                        // unchanged.
                        mAdapter.setLabelItem(resource.data);
                        break;
                }
            }
        });
        viewModel.getSuspensionLabel("");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow simply closes this screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left showing on a window that is
        // going away.
        if (mBar != null && mBar.isShowing())
            mBar.dismiss();
        super.onDestroy();
    }
}
