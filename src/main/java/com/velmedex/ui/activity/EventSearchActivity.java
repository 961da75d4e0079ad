/*
 * Shows a paged list of events of one type for the signed-in vendor, and opens a detail screen
 * when a row is tapped. onCreate reads the title and event type id from the intent, builds the
 * list, and then subscribes to the view model, which sends the first request. Every request goes
 * through loadData. Every result comes back to the observer in subscribeViewModel, which appends
 * rows and moves the chunkStart cursor. The endless scroll listener asks for later pages, and the
 * isLoading flag keeps those page requests one at a time.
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
import com.velmedex.adapter.SearchEventListAdapter;
import com.velmedex.model.EventItem;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.EndlessRecyclerViewScrollListener;
import com.velmedex.viewmodel.VendorSuggestedViewModel;

import java.util.ArrayList;

public class EventSearchActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_image)
    ImageView imageNoRecord;
    @BindView(R.id.text_no_record)
    TextView txtNoRecord;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;


    private SearchEventListAdapter mAdapter;

    private VendorSuggestedViewModel suggestedViewModel;
    private String title;
    /**
     * Paging cursor sent as ChunkStart. It is -1 before any rows arrive, then the row id of the
     * last row received. If the first page ends with row id "20", the next request asks for
     * ChunkStart 20.
     */
    private int chunkStart = -1;
    private ProgressDialog mBar;
    /**
     * Gate for endless scrolling: it starts false, a SUCCESS or ERROR result sets it, and each
     * load-more that sends a request clears it, so at most one page request is in flight.
     */
    private boolean isLoading;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Sent as EventTypeId in every request. It stays null when the activity was started without
     * extras.
     */
    private String eventTypeId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four view fields from the window's decor view, as the generated binding class
        // shows. Every use of those fields comes after this call.
        ButterKnife.bind(this);

        imageNoRecord.setImageResource(R.drawable.ic_no_report);
        txtNoRecord.setText(OptionItem.noRecordFinal);

        // One dialog is reused for every request. loadData shows it, and each SUCCESS or ERROR
        // result dismisses it.
        mBar = new ProgressDialogUtils().getDialog(this);


        // Without extras, both title and eventTypeId stay null.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("extra_title");
            eventTypeId = getIntent().getExtras().getString("EXTRA_EVENT_ID");
        }
        if (isToolbarAvailable()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }

        // The list has to exist before subscribeViewModel runs, because the first result can use
        // both mAdapter and scrollListener.
        setUpRecyclerView();

        subscribeViewModel();
    }

    private void setUpRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                layoutManager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new SearchEventListAdapter(this);
        mAdapter.setOnItemClickedListener(itemClickedListener);
        mRecyclerView.setAdapter(mAdapter);

        // The listener is kept in a field so that the ERROR branch of the observer can reach it.
        mRecyclerView.addOnScrollListener(scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The scroll listener can call this many times while one request is pending. Only
                // the first call after a SUCCESS or ERROR gets through.
                if (isLoading) {
                    if (NetworkUtils.isNetworkAvailable(EventSearchActivity.this)) {
                        isLoading = false;
                        loadData();
                    } else {
                        // Offline, no request is sent and isLoading stays true, so the next scroll
                        // tries again.
                        loadFailed();
                        Snackbar.make(txtNoRecord, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void subscribeViewModel() {
        suggestedViewModel = ViewModelProviders.of(this).get(VendorSuggestedViewModel.class);
        // LiveData delivers each Resource on the main thread while the activity is active.
        // Statuses other than SUCCESS and ERROR fall through to default and change nothing.
        suggestedViewModel.event().observe(this, new Observer<Resource<ArrayList<EventItem>>>() {
            @Override
            public void onChanged(Resource<ArrayList<EventItem>> booleanResource) {
                if (booleanResource == null) return;
                switch (booleanResource.status) {
                    case SUCCESS:

                        isLoading = true;
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        // A non-empty page is appended and moves the cursor forward. The last row
                        // id has to parse as an int, or parseInt throws.
                        if (booleanResource.data.size() > 0) {
                            EventSearchActivity.this.chunkStart = Integer.parseInt(booleanResource.data.get(booleanResource.data.size() - 1).getRowId());
                            EventSearchActivity.this.mAdapter.addAll(booleanResource.data);
                            EventSearchActivity.this.mAdapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            // An empty page shows the empty view only while chunkStart is still
                            // -1, that is, when no page has brought rows yet. An empty later page
                            // leaves the current list as it is.
                            if (EventSearchActivity.this.chunkStart == -1) {
                                emptyView.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case ERROR:
                        // The cursor is unchanged on error, so re-enabling isLoading lets the next
                        // scroll retry the same ChunkStart.
                        isLoading = true;
                        scrollListener.loadFailed();
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Snackbar.make(txtNoRecord, booleanResource.message, Snackbar.LENGTH_SHORT).show();
                        break;

                    default:
                        break;
                }
            }
        });
        // The first request goes out only after the observer is registered.
        loadData();
    }


    /**
     * Builds the request body from the stored vendor and language ids, the current cursor and a
     * fixed page size of 20. With no network it shows a message and returns before the dialog is
     * shown, so there is nothing to dismiss.
     */
    private void loadData() {
        JsonObject suggested = new JsonObject();
        suggested.addProperty("VendorId", PrefUtils.getPrefString(this, "pref_user_id", ""));
        suggested.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));
        suggested.addProperty("ChunkStart", chunkStart);
        suggested.addProperty("ChunkSize", 20);
        suggested.addProperty("EventTypeId", eventTypeId);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(txtNoRecord, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        ProgressDialogUtils progressDialogUtils = new ProgressDialogUtils();
        progressDialogUtils.showDialog(mBar);
        suggestedViewModel.event(suggested);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen, and the call still reaches the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activty_billing_card_list;
    }

    /**
     * Created as a field initializer, so it already exists when setUpRecyclerView hands it to the
     * adapter. Null items are ignored, and a tapped event is passed to the detail screen together
     * with its title.
     */
    private BaseAdapter.SimpleOnItemClickedListener<EventItem> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<EventItem>() {

        @Override
        public void onItemClicked(View v, EventItem item) {
            if (item != null) {
                Intent intent = new Intent(EventSearchActivity.this, EventDetailsActivity.class);
                intent.putExtra("extra_title", item.getTitle()).putExtra("extra_item", item);
                startActivity(intent);
            }
        }
    };
}
