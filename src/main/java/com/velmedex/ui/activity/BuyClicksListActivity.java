/*
 * Shows a paged list of purchased clicks, with an empty-state view and a toolbar button that opens
 * BuyClickActivity to buy more. BuyClicksViewModel serves two streams. One gives a label item
 * whose texts feed the adapter and the result dialogs. The other gives pages of BuyClicksItem
 * rows. Pages are requested by loadClicksList(), first from subscribeViewModel() and then by the
 * endless-scroll listener. chunkStart is the paging cursor and isLoading is the gate that allows
 * the next page request. Both are shared between the scroll callback, the list observer and
 * onActivityResult.
 */
package com.velmedex.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.velmedex.adapter.BuyCliclksListAdapter;
import com.velmedex.model.BuyClicksItem;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.EndlessRecyclerViewScrollListener;
import com.velmedex.viewmodel.BuyClicksViewModel;

import java.util.ArrayList;

public class BuyClicksListActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.no_image)
    ImageView imageNoRecord;

    @BindView(R.id.text_no_record)
    TextView txtNoRecord;

    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    private BuyClicksViewModel buyClicksViewModel;

    /**
     * Paging cursor. "-1" means the first page: the list is cleared on its success and the empty
     * view can show. After each non-empty page it holds the row id of that page's last item.
     */
    private String chunkStart = "-1";

    /**
     * True only while a new page may be requested. It starts false, so scrolling can't fetch
     * anything until the first list response (success or error) sets it to true.
     */
    private boolean isLoading;

    private BuyCliclksListAdapter mAdapter;

    private EndlessRecyclerViewScrollListener scrollListener;

    private ProgressDialog mBar;

    private String title;

    private String titleAutoReply;

    /**
     * Size of the most recent non-empty page, not a running total. It stays 0 until some page has
     * at least one item, and onActivityResult reads it that way.
     */
    public int count = 0;

    /**
     * Label texts from the clickLabel stream. It stays null until that request succeeds.
     */
    private BuyClicksItem labelItem;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_buy_clicks_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        txtNoRecord.setText(OptionItem.addClickFinal);

        mBar = new ProgressDialogUtils().getDialog(this);

        // Without extras, title and titleAutoReply stay null, and the toolbar title and the later
        // EditDescriptionActivity extra get null.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("extra_title");
            titleAutoReply = getIntent().getExtras().getString("extra_fragment");
        }

        if (isToolbarAvailable()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }
        // The adapter and scrollListener must exist before subscribeViewModel(), because its
        // observer and first load use both.
        setUpRecyclerView();

        subscribeViewModel();

    }

    private void setUpRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        // add some divider after the list item

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                this,
                layoutManager.getOrientation()
        );
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new BuyCliclksListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        // Called by the endless-scroll helper when the user nears the end of the list. It acts
        // only while isLoading is true.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (BuyClicksListActivity.this.isLoading) {
                    // Closing the gate before the request keeps further scroll events from sending
                    // a duplicate page request. The observer reopens it when the response arrives.
                    BuyClicksListActivity.this.isLoading = false;
                    if (NetworkUtils.isNetworkAvailable(BuyClicksListActivity.this)) {
                        BuyClicksListActivity.this.loadClicksList(true);
                    } else {
                        // Offline, the gate is reopened and loadFailed() is called on the listener
                        // so that a later scroll can try the same page again.
                        BuyClicksListActivity.this.isLoading = true;
                        loadFailed();
                        Snackbar.make(txtNoRecord, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                    }
                }

            }

        };
        mRecyclerView.addOnScrollListener(scrollListener);

    }

    private void subscribeViewModel() {
        buyClicksViewModel = ViewModelProviders.of(this).get(BuyClicksViewModel.class);
        // The label result is stored for the adapter and the dialogs. On success the toolbar setup
        // from onCreate is applied again. LOADING and ERROR change nothing.
        buyClicksViewModel.clickLabel().observe(this, new Observer<Resource<BuyClicksItem>>() {
            @Override
            public void onChanged(Resource<BuyClicksItem> resource) {

                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    case LOADING:
                        break;
                    case SUCCESS:
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            getSupportActionBar().setTitle(title);
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }
                        labelItem = resource.data;
                        break;
                    case ERROR:
                        break;
                }
            }
        });
        buyClicksViewModel.clickLabel("");

        // Applies each page of results. Success appends rows and moves the cursor. Error reports
        // the message and lets scrolling retry.
        buyClicksViewModel.buyClicksType().observe(this, arrayListResource -> {

                    if (arrayListResource == null) {
                        return;
                    }
                    switch (arrayListResource.status) {
                        case SUCCESS:
                            // Re-enabled on any success, so scrolling can ask for the next page.
                            isLoading = true;
                            if (mBar.isShowing()) {
                                mBar.dismiss();
                            }
                            // This test runs before chunkStart is advanced below. So only the
                            // first page after a reset replaces the adapter contents, and later
                            // pages append.
                            if (chunkStart.equalsIgnoreCase("-1")) {
                                mAdapter.clear(true);
                            }
                            // The adapter gets whatever labelItem holds at this moment, which is
                            // null if the label response hasn't arrived yet.
                            mAdapter.setLabelItem(labelItem);
                            if (arrayListResource.data.size() > 0) {
                                count = arrayListResource.data.size();
                                // Example: a first page of 20 rows whose last row id is 57 sets
                                // chunkStart to "57", and the next loadClicksList() sends
                                // ChunkStart "57".
                                chunkStart = String.valueOf(
                                        arrayListResource.data
                                                .get(arrayListResource.data.size() - 1)
                                                .getRowId()
                                );
                                mAdapter.addAll(arrayListResource.data);
                                emptyView.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            } else if (chunkStart.equalsIgnoreCase("-1")) {
                                emptyView.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);

                            }

                            break;
                        case ERROR:
                            if (mBar.isShowing()) {
                                mBar.dismiss();
                            }
                            isLoading = true;
                            // Tells the scroll helper the last page attempt failed, so reaching
                            // the end again triggers another onLoadMore.
                            scrollListener.loadFailed();
                            Snackbar.make(txtNoRecord, arrayListResource.message, Snackbar.LENGTH_SHORT).show();
                            break;


                    }

                }

        );
        // First page request. chunkStart is still "-1" here, so the success will clear the
        // adapter.
        loadClicksList(true);

    }

    /**
     * Builds the request for one page of 20 rows starting after chunkStart, with the user and
     * language ids from preferences (empty string if unset). It then asks the view model to fetch
     * it. The result comes back through the buyClicksType observer.
     */
    private void loadClicksList(boolean showProgress) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ChunkSize", 20);
        jsonObject.addProperty("ChunkStart", chunkStart);
        jsonObject.addProperty("Id", PrefUtils.getPrefString(this,
                "pref_user_id", ""));
        jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(this,
                "pref_lan_id", ""));
        jsonObject.addProperty("SearchString", "");
        // Offline, no request is sent and no progress dialog is shown. isLoading is left as the
        // caller set it.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(mRecyclerView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (showProgress) {
            new ProgressDialogUtils().showDialog(mBar);
        }
        buyClicksViewModel.getbuyClicksType(jsonObject);

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu runs before each menu display, so the add item with id 1 is created
        // only when it isn't already present.
        if (menu.findItem(1) == null) {
            MenuItem item = menu.add(1, 1, 1, "");
            item.setIcon(R.drawable.ic_add_circle_outline_black_24dp);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Request code 101 sends the purchase result back to onActivityResult.
                startActivityForResult(
                        new Intent(this, BuyClickActivity.class).putExtra("extra_title", title),
                        101
                );
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on a successful return for request 101. The returned Intent must carry extras,
        // because getExtras() is read without a check.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(data.getExtras().getString("extra_title")) && data.getExtras().getString("extra_title").equalsIgnoreCase("true")) {
                // count is 0 when no non-empty page has been loaded. In that case the label's
                // step10 text is shown first, and the list is reloaded from the first page only
                // after OK.
                if (count == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("")
                            .setCancelable(false)
                            .setMessage(labelItem == null ? "" : labelItem.getStep10())
                            .setPositiveButton(OptionItem.okFinal, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    BuyClicksListActivity.this.chunkStart = "-1";
                                    BuyClicksListActivity.this.loadClicksList(true);
                                }

                            }).show();
                } else {
                    // Resetting the cursor to "-1" makes the reload clear the adapter and fetch
                    // from the start.
                    this.chunkStart = "-1";
                    loadClicksList(true);
                }
            } else {
                // Any extra_title other than "true" takes this branch, including a missing one. OK
                // leads to the description editor instead of a reload.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("")
                        .setCancelable(false)
                        .setMessage(labelItem == null ? "" : labelItem.getStep9())
                        .setPositiveButton(OptionItem.okFinal, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(BuyClicksListActivity.this, EditDescriptionActivity.class);
                                intent.putExtra("extra_description", "");
                                intent.putExtra("extra_title", BuyClicksListActivity.this.titleAutoReply);
                                intent.putExtra("extra_fragment", "setting");
                                startActivityForResult(intent, 101);
                                // This activity closes as soon as the editor starts, so its own
                                // onActivityResult will not receive that request 101 result.
                                BuyClicksListActivity.this.finish();
                            }

                        }).show();
            }
        }
    }


}
