/*
 * Shows a paged list of collection records for a date range and lets the user pick from and to
 * dates before searching again. onCreate defaults the to bound to the current time and sets up the
 * list. subscribeViewModel then attaches observers and fires the first page request and the label
 * request. Each page request built in loadCollections carries chunkStart. The success observer
 * moves chunkStart to the last item's payment id, and the scroll listener asks for the next page
 * when isLoading allows it. onDateSet writes each picked bound into both the string sent to the
 * server and the DateTime used by the search check.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.ui.base.BaseActivity;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.base.utils.TimeUtils;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.adapter.CollectionListAdapter;
import com.velmedex.model.CollectionItem;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.EndlessRecyclerViewScrollListener;
import com.velmedex.viewmodel.ReportViewModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.joda.time.DateTime;

/**
 * Implements OnDateSetListener so that both date pickers report to onDateSet, where selectedDate
 * tells which bound the pick is for.
 */
public class CollectionActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    private ReportViewModel reportViewModel;
    private CollectionListAdapter mAdapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    private ProgressDialog mBar;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_image)
    ImageView imageNoRecord;
    @BindView(R.id.text_no_record)
    TextView txtNoRecord;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.from_date)
    TextView txtFromDate;
    @BindView(R.id.to_date)
    TextView txtToDate;

    /**
     * Gate for infinite scrolling. It becomes true only after a non-empty page or a failure, so
     * onLoadMore starts at most one request until that request answers. An empty page leaves it
     * false, and paging stops.
     */
    private boolean isLoading;
    /**
     * Paging cursor sent as ChunkStart. "-1" means first page and makes the success handler clear
     * the list; after a non-empty page it holds the last item's payment id, e.g. a page ending in
     * id 840 makes the next request send 840.
     */
    private String chunkStart = "-1";
    private String title;
    /**
     * 1 while the from picker is open, 2 for the to picker; onDateSet ignores any other value.
     */
    private int selectedDate;
    /**
     * Screen labels from the label request; null until that request succeeds, and handed to the
     * adapter on every page.
     */
    private CollectionItem label;
    /**
     * Bounds in the request format. The from bound stays empty until it is picked, while onCreate
     * fills the to bound with the current time.
     */
    private String fromDateToServer = "";
    private String endDateToServer ="";
    /**
     * Holds the picked date. onDateSet sets the start of the day for the from bound and the end of
     * the day for the to bound.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Parsed forms of the two bounds, used only to compare them on search. fromDate is set
     * together with fromDateToServer, so a non-empty string implies a non-null fromDate.
     */
    private DateTime fromDate, toDate;
    private String currentDate;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_collection;
    }

    @OnClick({R.id.from_date, R.id.to_date, R.id.img_search})
    void onClick(View v) {
        switch (v.getId()){
            case R.id.from_date:
                selectedDate = 1;
                Calendar cal = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        this,
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH)
                );
                dpd.show(getFragmentManager(), "Datepickerdialog");
                dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.to_date:
                selectedDate = 2;
                Calendar calMin = Calendar.getInstance();
                // The to picker opens on the chosen from date when there is one, otherwise on
                // today.
                if (fromDate != null)
                    calMin.setTimeInMillis(fromDate.getMillis());
                Calendar calMax = Calendar.getInstance();
                DatePickerDialog dpdTo = DatePickerDialog.newInstance(
                        this,
                        calMin.get(Calendar.YEAR),
                        calMin.get(Calendar.MONTH),
                        calMin.get(Calendar.DAY_OF_MONTH)
                );
                dpdTo.show(getFragmentManager(), "Datepickerdialog");
                dpdTo.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.img_search:
                // The order check runs only when both bounds are present. endDateToServer is
                // filled in onCreate, so in practice the check runs once a from date has been
                // picked.
                if (!TextUtils.isEmpty(fromDateToServer) && !TextUtils.isEmpty(endDateToServer)) {
                    // A to bound before the from bound blocks the search with a message, e.g. from
                    // Mar 10 00:00:00 and to Mar 9 23:59:59.
                    if (toDate.getMillis() < fromDate.getMillis()) {
                        Snackbar.make(txtFromDate, OptionItem.dateGreaterCheckFinal, BaseTransientBottomBar.LENGTH_SHORT).show();
                        return;
                    }
                }
                // "-1" restarts paging from the first chunk
                chunkStart = "-1";
                // With chunkStart back at "-1", the success handler clears the old rows before
                // adding the new range's first page.
                loadCollections(true);
                break;
        }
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

        // The default to bound is the current moment, formatted and then parsed back so that
        // toDate matches exactly what is sent.
        endDateToServer = TimeUtils.formatDateTime("MM/dd/yyyy hh:mm:ss a", mCalendar.getTimeInMillis());
        toDate = TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a", endDateToServer);

        // The list and its scroll listener must exist before subscribeViewModel, because its
        // observers use mAdapter and scrollListener.
        setUpRecyclerView();
        subscribeViewModel();
    }

    private void setUpRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        //use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        mRecyclerView.setLayoutManager(layoutManager);
        // specify an adapter
        mAdapter = new CollectionListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Clearing the flag before loading keeps repeated scroll callbacks from sending
                // the same chunk twice.
                if (isLoading) {
                    isLoading = false;
                    if (NetworkUtils.isNetworkAvailable(CollectionActivity.this))
                        loadCollections(true);
                    else {
                        // When offline, this restores the gate and calls the listener's
                        // loadFailed, so a later scroll can try again.
                        isLoading = true;
                        loadFailed();
                        Snackbar.make(txtNoRecord, OptionItem.networkCheckFinal, BaseTransientBottomBar.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void subscribeViewModel() {
        reportViewModel = ViewModelProviders.of(this).get(ReportViewModel.class);
        LiveData<Resource<ArrayList<CollectionItem>>> collectionResourceLiveData = reportViewModel.getCollectionsLD();
        // Handles page results. The observer is attached before loadCollections runs below, so
        // this handler receives the first response.
        collectionResourceLiveData.observe(this, new Observer<Resource<ArrayList<CollectionItem>>>() {
            @Override
            public void onChanged(@Nullable Resource<ArrayList<CollectionItem>> collectionResource) {
                if (collectionResource == null)
                    return;
                switch (collectionResource.status){
                    case SUCCESS:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        // A "-1" cursor marks a fresh search, so the old rows go before the new
                        // ones are added.
                        if (chunkStart.equalsIgnoreCase("-1"))
                            mAdapter.clear(true);

                        mAdapter.setLabelItem(label);
                        if (collectionResource.data.size() > 0) {
                            // Moves the cursor to the last item's payment id, e.g. a 20-item page
                            // ending in id 840 sends ChunkStart 840 next.
                            chunkStart = collectionResource.data.get(collectionResource.data.size() - 1).getEventPaymentId();
                            mAdapter.addAll(collectionResource.data);
                            emptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            isLoading = true;
                        } else {
                            // An empty page shows the empty view only for a fresh search. An empty
                            // later page keeps the rows and, with isLoading still false, ends
                            // paging.
                            if (chunkStart.equalsIgnoreCase("-1")) {
                                emptyView.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case ERROR:
                        // On error the cursor is unchanged, so the next scroll asks for the same
                        // chunk again.
                        isLoading = true;
                        scrollListener.loadFailed();
                        if (mBar.isShowing())
                            mBar.dismiss();
                        Snackbar.make(txtNoRecord, collectionResource.message, BaseTransientBottomBar.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        loadCollections(true);

        LiveData<Resource<CollectionItem>> labelResourceLiveData = reportViewModel.collectionLabel();
        labelResourceLiveData.observe(this, new Observer<Resource<CollectionItem>>() {
            @Override
            public void onChanged(@Nullable Resource<CollectionItem> collectionItemResource) {
                if (collectionItemResource == null)
                    return;
                switch (collectionItemResource.status){
                    case SUCCESS:
                        label = collectionItemResource.data;
                        // The date fields first show the label texts. The to field is then set to
                        // the current date from mCalendar, so only the from field keeps its label
                        // until a date is picked.
                        txtFromDate.setText(label.getStep9());
                        txtToDate.setText(label.getStep10());

                        txtToDate.setText(TimeUtils.formatDateTime("MMM dd, yyyy", mCalendar.getTimeInMillis()));
                        break;
                }
            }
        });

        reportViewModel.collectionLabel("");
    }

    /**
     * Builds a 20-item page request from the current cursor, the date bounds and the stored user
     * and language prefs. When offline it only shows a message and sends nothing. showDialog
     * decides whether the progress dialog opens; the observer dismisses it.
     */
    private void loadCollections(boolean showDialog) {
        JsonObject reportRequest = new JsonObject();
        reportRequest.addProperty("ChunkSize", 20);
        reportRequest.addProperty("ChunkStart", chunkStart);
        reportRequest.addProperty("FromDt", fromDateToServer);
        reportRequest.addProperty("ToDt", endDateToServer);
        reportRequest.addProperty("VendorId", PrefUtils.getPrefString(this, "pref_user_id", ""));
        reportRequest.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (showDialog)
                new ProgressDialogUtils().showDialog(mBar);
            reportViewModel.getCollections(reportRequest);
        } else {
            Snackbar.make(mRecyclerView, OptionItem.networkCheckFinal, BaseTransientBottomBar.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // mCalendar is shared by both bounds, so each pick starts from whatever the previous pick
        // left in it. The picker's month is zero-based, matching Calendar.MONTH.
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, monthOfYear);
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        if (selectedDate == 1) {
            mCalendar.set(Calendar.HOUR_OF_DAY, 0);
            mCalendar.set(Calendar.MINUTE, 0);
            mCalendar.set(Calendar.SECOND, 0);
            txtFromDate.setText(TimeUtils.formatDateTime("MMM dd, yyyy", mCalendar.getTimeInMillis()));
            // The string and the DateTime come from the same millis, so the search check compares
            // exactly what is sent.
            fromDateToServer = TimeUtils.formatDateTime("MM/dd/yyyy hh:mm:ss a", mCalendar.getTimeInMillis());
            fromDate = TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a", fromDateToServer);
        }
        else if (selectedDate == 2) {
            mCalendar.set(Calendar.HOUR_OF_DAY, 23);
            mCalendar.set(Calendar.MINUTE, 59);
            mCalendar.set(Calendar.SECOND, 59);
            txtToDate.setText(TimeUtils.formatDateTime("MMM dd, yyyy", mCalendar.getTimeInMillis()));
            endDateToServer = TimeUtils.formatDateTime("MM/dd/yyyy hh:mm:ss a", mCalendar.getTimeInMillis());
            toDate = TimeUtils.getDateTime("MM/dd/yyyy hh:mm:ss a", endDateToServer);
        }
    }
}
