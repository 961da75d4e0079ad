/*
 * Shows the user's notifications as a paged list, fetched through NotificationViewModel and drawn
 * by NotificationAdapter. onCreate binds views and sets up the list and its endless-scroll
 * listener. It then subscribes to the view model, which also requests the screen title and the
 * first page. Paging state lives in two fields shared by the scroll listener and the data
 * observer: chunkStart holds the notify log id of the last item received, or "-1" before any page,
 * and isLoading gates whether scrolling may fetch more. Tapping a live item opens
 * NotificationDetailActivity. Leaving after being opened with intent extras goes to
 * MainContainerActivity.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.velmedex.adapter.NotificationAdapter;
import com.velmedex.model.NotificationItem;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.EndlessRecyclerViewScrollListener;
import com.velmedex.viewmodel.NotificationViewModel;

import java.util.ArrayList;

public class NotificationActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_image)
    ImageView imageNoRecord;
    @BindView(R.id.text_no_record)
    TextView txtNoRecord;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    /**
     * Progress dialog shown by loadNotification and dismissed by every observer branch that finds
     * it showing.
     */
    private ProgressDialog mBar;
    private NotificationAdapter mAdapter;
    //scroll
    private boolean isLoading;
    /**
     * Kept so the data observer's error branch can call loadFailed on it.
     */
    private EndlessRecyclerViewScrollListener scrollListener;
    //page key
    private String chunkStart = "-1";
    //boolean fromNotification
    private boolean fromNotification;

    private NotificationViewModel notificationviewModel;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_notiifction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this);

        imageNoRecord.setImageResource(R.drawable.ic_notification_no_record);
        txtNoRecord.setText(OptionItem.noRecordFinal);

        mBar = new ProgressDialogUtils().getDialog(NotificationActivity.this);

        // Only the presence of extras is checked, not their values. It changes where back and up
        // navigate.
        if(getIntent().getExtras()!=null){
            fromNotification=true;
        }

        // The observers write into mAdapter and scrollListener, so the list is set up before
        // subscribing.
        setUpRecyclerView();
        subscribeViewModel();
    }


    private void setUpRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        //cteate layout
        LinearLayoutManager mLayout = new LinearLayoutManager(NotificationActivity.this, LinearLayoutManager.VERTICAL, false);
        //config layout
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, mLayout.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setLayoutManager(mLayout);
        //set Adapter
        mAdapter = new NotificationAdapter(NotificationActivity.this);
        mAdapter.setOnItemClickedListener(itemClickedListener);
        mRecyclerView.setAdapter(mAdapter);

        //setUpScroll load More
        mRecyclerView.addOnScrollListener(scrollListener = new EndlessRecyclerViewScrollListener(mLayout) {
            // page and totalItemsCount are not used; the next request is keyed by chunkStart
            // instead.
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // A load runs only while isLoading is true. The flag is cleared before the
                // request, so repeated scroll callbacks don't send the same chunk twice, and a
                // non-empty page (a first one of more than 4) sets it again.
                if (isLoading) {
                    isLoading = false;
                    if (NetworkUtils.isNetworkAvailable(NotificationActivity.this))
                        loadNotification(true);
                    else {
                        // No request was sent, so the flag is restored to let a later scroll try
                        // again, and the listener's own loadFailed is called.
                        isLoading = true;
                        loadFailed();
                        Snackbar.make(txtNoRecord, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * The activity-scoped view model is fetched, and both requests start only after both observers
     * are registered.
     */
    private void subscribeViewModel() {
        notificationviewModel = ViewModelProviders.of(this).get(NotificationViewModel.class);
        notificationviewModel.data().observe(this, new Observer<Resource<ArrayList<NotificationItem>>>() {
            @Override
            public void onChanged(Resource<ArrayList<NotificationItem>> listResource) {
                // A null resource only closes the progress dialog; the list and paging state stay
                // as they were.
                if (listResource == null) {
                    if (mBar.isShowing())
                        mBar.dismiss();
                    return;
                }
                switch (listResource.status) {
                    case SUCCESS:
                        // Every successful response resets the stored notification count to 0.
                        // Only a first page, with chunkStart still "-1", clears the adapter before
                        // adding.
                        if (mBar.isShowing())
                            mBar.dismiss();

                        //reset notification count.
                        PrefUtils.setPrefInt(NotificationActivity.this, "pref_notification_count", 0);
                        //clear list
                        if (chunkStart.equalsIgnoreCase("-1"))
                            mAdapter.clear(true);

                        // Worked example: a first page of 20 items whose last has notify log id X
                        // sets isLoading true and chunkStart X, so the next scroll asks from X. A
                        // first page of 3 items leaves isLoading false, and scrolling never asks
                        // for more.
                        if (listResource.data.size() > 0) {
                            if (chunkStart.equalsIgnoreCase("-1")) {
                                if (listResource.data.size() <= 4) {
                                    isLoading = false; //completed loaded
                                } else {
                                    isLoading = true;
                                }
                            } else {
                                isLoading = true;
                            }

                            // Moving chunkStart off "-1" also makes later responses append rather
                            // than clear, and makes an empty response end paging instead of
                            // showing the empty view.
                            chunkStart = listResource.data.get(listResource.data.size() - 1).getNotifyLogId();
                            mAdapter.addAll(listResource.data);
                            emptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);

                        } else {
                            // An empty first page swaps the list for the empty view; an empty
                            // later page only stops paging and leaves the list shown.
                            if (chunkStart.equalsIgnoreCase("-1")) {
                                emptyView.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            } else {
                                isLoading = false; //completed loaded
                            }
                        }
                        break;
                    case ERROR:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        // On error the list and chunkStart are kept, and isLoading is set again for
                        // a later page, so the next load asks for the same chunk.
                        if (!chunkStart.equalsIgnoreCase("-1")) {
                            isLoading = true;
                            scrollListener.loadFailed();
                        }
                        // The server's message is shown whether or not the failed page was the
                        // first.
                        Snackbar.make(emptyView, listResource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        notificationviewModel.title().observe(this, new Observer<Resource<NotificationItem>>() {
            @Override
            public void onChanged(Resource<NotificationItem> titleResource) {
                if (titleResource == null) {
                    if (mBar.isShowing())
                        mBar.dismiss();
                    return;
                }
                switch (titleResource.status) {
                    case SUCCESS:
                        // A fetched title replaces the action bar with the layout's toolbar, if
                        // there is one, and shows the title with a back arrow. Title errors change
                        // nothing, so the default bar stays.
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            getSupportActionBar().setTitle(titleResource.data.getTitle());
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }


                        break;
                    case ERROR:
                        break;
                }
            }
        });
        // Both requests go out on creation; the first page shows the progress dialog.
        notificationviewModel.getTitle("Screen24");
        loadNotification(true);
    }

    /**
     * Builds one page request: 20 items starting after chunkStart, for the saved user id, or an
     * empty string if none is stored. Without network only a snackbar appears, so no response
     * arrives and isLoading keeps whatever value the caller left. From onCreate that is false, so
     * the first page is not retried by scrolling.
     */
    private void loadNotification(boolean visibleProgress) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ChunkSize", 20);
        jsonObject.addProperty("ChunkStart", chunkStart);
        jsonObject.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        jsonObject.addProperty("UserType", "Vendor");
        jsonObject.addProperty("SearchString", "");
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (visibleProgress)
                new ProgressDialogUtils().showDialog(mBar);
            // The page arrives later through the data() observer, not as a return value.
            notificationviewModel.getData(jsonObject);
        } else {
            Snackbar.make(mRecyclerView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
        }


    }

    //Click
    private BaseAdapter.SimpleOnItemClickedListener<NotificationItem> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<NotificationItem>() {
        // Null or expired items do nothing. A live item is flagged read on the object itself, and
        // notifyDataSetChanged rebinds every row so its look changes. The detail screen then opens
        // with the item's id, type, language id and notify log id.
        @Override
        public void onItemClicked(View view, NotificationItem notificationItem) {
            if (notificationItem != null) {
                if (!notificationItem.isExpired()) {
                    //marking this item to read
                    notificationItem.setRead(true);
                    mAdapter.notifyDataSetChanged();
                    Intent intent = new Intent(NotificationActivity.this, NotificationDetailActivity.class);
                    intent.putExtra("Id", notificationItem.getId());
                    intent.putExtra("Type", notificationItem.getNotifyType());
                    intent.putExtra("LanguageId", notificationItem.getLanguageId());
                    intent.putExtra("NotifyLogId", notificationItem.getNotifyLogId());

                    startActivity(intent);
                }
            }

        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // When opened with extras, up starts MainContainerActivity with an "isFirst" extra
            // before finishing; otherwise it only finishes. super is still called for every item,
            // and its result is returned.
            case android.R.id.home:
                if (fromNotification) {
                    Intent intent = new Intent(NotificationActivity.this, MainContainerActivity.class);
                    intent.putExtra("isFirst", "");
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back follows the same rule as the up arrow; only the normal case falls through to the
        // default back behaviour.
        if (fromNotification) {
            Intent intent = new Intent(NotificationActivity.this, MainContainerActivity.class);
            intent.putExtra("isFirst", "");
            startActivity(intent);
            finish();
        } else
            super.onBackPressed();
    }
}
