/*
 * Shows a paged list of MessageItem rows fetched through MessageViewModel, and sets the screen
 * title from DashBoardViewModel data. Every request goes through loadMessage, and its result comes
 * back only through the observer set up in subscribeViewModel. That observer fills mAdapter,
 * switches between the list and the empty view, and moves the paging cursor chunkStart. Swipe to
 * refresh and an OK result from MessageDetailsActivity reset chunkStart to -1 and reload from the
 * first page, while scrolling asks for the page after the cursor. The isLoading flag is set by the
 * observer and cleared by onLoadMore, so only one scroll-driven request runs at a time.
 */
package com.velmedex.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.base.ui.base.BaseAdapter;
import com.base.ui.base.BaseFragment;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.MyApplication;
import com.velmedex.R;
import com.velmedex.adapter.MessageAdapter;
import com.velmedex.model.DashboardItem;
import com.velmedex.model.MessageItem;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.activity.MessageDetailsActivity;
import com.velmedex.utils.EndlessRecyclerViewScrollListener;
import com.velmedex.viewmodel.DashBoardViewModel;
import com.velmedex.viewmodel.MessageViewModel;

import java.util.ArrayList;

public class MessageFragment extends BaseFragment {

    /**
     * Simple class name, usable as a tag when this fragment is added or looked up.
     */
    public final static String FRAG_TAG = MessageFragment.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_image)
    ImageView imageNoRecord;
    @BindView(R.id.text_no_record)
    TextView txtNoRecord;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.rootview)
    FrameLayout rootView;
    private MessageViewModel messageViewModel;
    /**
     * Blocking progress dialog; only loadMessage(true) shows it, and it is dismissed on SUCCESS,
     * on ERROR or in onDestroyView.
     */
    private ProgressDialog mBar;
    private MessageAdapter mAdapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * True means onLoadMore may request the next page. It starts false, so scroll paging cannot
     * start before the first response arrives.
     */
    private boolean isLoading;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Paging cursor: -1 asks for the first page and makes the next SUCCESS clear the list; any
     * other value is the cID of the last item loaded.
     */
    private int chunkStart = -1;
    /**
     * Opens the conversation details for a tapped row and passes the ids it needs as extras.
     */
    private BaseAdapter.SimpleOnItemClickedListener<MessageItem> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<MessageItem>() {
        @Override
        public void onItemClicked(View view, MessageItem item) {
            if (item != null) {

                // Resets the item's count in place and redraws the list, so the row shows the new
                // count before the details screen opens.
                item.setCount("0");

                mAdapter.notifyDataSetChanged();

                // Request code 101 is matched in onActivityResult. getOtherUserDetail() must be
                // non-null here, or building the recipient extra throws.
                startActivityForResult(new Intent(getActivity(), MessageDetailsActivity.class)

                                .putExtra("extra_vendor_Id", item.getVendorTypeId()).putExtra("EXTRA_EVENT_ID", item.getEventId())
                                .putExtra("extra_title", item.getEventTitle())
                                .putExtra("EXTRA_RECIPIENT_ID", item.getOtherUserDetail().getVendorId())
                                .putExtra("EXTRA_CONVERSATION_ID", item.getcID())

                        , 101);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);

        // Created once per view and reused by every loadMessage(true) call.
        mBar = new ProgressDialogUtils().getDialog(getActivity());
        // The @BindView fields are read from the next line on, so they must be bound by this
        // point.
        initUnbinder(view);
        imageNoRecord.setImageResource(R.drawable.ic_message_filled);
        txtNoRecord.setText(OptionItem.noRecordFinal);


        // Observers use the fragment or its view as lifecycle owner, so they only get values once
        // it is started. That is after onCreateView returns, so mAdapter from setUpRecyclerView is
        // already set.
        subscribeLabelViewModel();

        // subscribeViewModel sets messageViewModel before its own loadMessage(true) call, which
        // depends on it. setUpRecyclerView then creates mAdapter and scrollListener, which the
        // observer uses.
        subscribeViewModel();
        setUpRecyclerView();


        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (NetworkUtils.isNetworkAvailable(getActivity())) {

                            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                // Going back to the first page makes the SUCCESS handler clear the
                                // old rows before adding new ones. No dialog is shown because the
                                // swipe spinner already shows progress.
                                chunkStart = -1;
                                loadMessage(false);

                            }

                        } else {


                            // Offline, no request is made, so no response will ever stop the
                            // spinner; it is stopped here instead.
                            mSwipeRefreshLayout.setRefreshing(false);

                            Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();

                        }

                    }
                }
        );


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view named "Message" each time the fragment resumes.
        MyApplication.getInstance().trackScreenView("Message");

    }

    /**
     * Fetches dashboard labels and uses the step 5 text as the activity title.
     */
    private void subscribeLabelViewModel() {
        DashBoardViewModel viewModel = ViewModelProviders.of(this).get(DashBoardViewModel.class);

        // The owner here is the fragment itself, whereas the message list observer uses the view
        // lifecycle.
        viewModel.data().observe(this, new Observer<Resource<DashboardItem>>() {
            @Override
            public void onChanged(Resource<DashboardItem> dataResource) {
                if (dataResource == null) {
                    return;
                }

                // Only SUCCESS is handled; any other status leaves the title unchanged.
                switch (dataResource.status) {
                    case SUCCESS:

                        getActivity().setTitle(dataResource.data.getStep5());

                        break;
                }
            }
        });

        // Starts the fetch whose result reaches the observer above.
        viewModel.getData();
    }

    private void subscribeViewModel() {
        messageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);

        messageViewModel.data().observe(getViewLifecycleOwner(), new Observer<Resource<ArrayList<MessageItem>>>() {
            @Override
            public void onChanged(Resource<ArrayList<MessageItem>> listResource) {
                if (listResource == null) {
                    return;
                }

                switch (listResource.status) {
                    case SUCCESS:
                        // Re-enabled on any success, so scrolling can ask for the next page.
                        isLoading = true;

                        // The dialog is showing only if the request was made with
                        // loadMessage(true).
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }

                        // Stops the swipe spinner in case this response answers a refresh.
                        mSwipeRefreshLayout.setRefreshing(false);


                        // A first-page response replaces everything, so rows left over from before
                        // a refresh or a return from details are removed.
                        if (chunkStart == -1) {
                            mAdapter.clear(true);

                        }

                        if (listResource.data.size() > 0) {

                            emptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);

                            mAdapter.addAll(listResource.data);


                            // Moves the cursor to the last item's cID, parsed as an int. For
                            // example, a page ending with cID "57" makes the next request send CId
                            // "57". A non-numeric cID throws here.
                            chunkStart = Integer.parseInt(listResource.data.get(listResource.data.size() - 1).getcID());


                        } else if (chunkStart == -1) {
                            // A zero-size first page shows the empty view and hides the list; an
                            // empty later page leaves the list on screen.
                            emptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        break;
                    case ERROR:
                        // Also re-enabled on failure, so a later scroll can try again.
                        isLoading = true;
                        // The listener gets the same loadFailed() call that onLoadMore makes when
                        // offline.
                        scrollListener.loadFailed();

                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }

                        mSwipeRefreshLayout.setRefreshing(false);

                        // Shows the error text carried by the Resource.
                        Snackbar.make(rootView, listResource.message, Snackbar.LENGTH_SHORT).show();

                        break;
                }
            }
        });

        loadMessage(true);
    }

    private void setUpRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // Vertical and not reversed, so the first item returned is at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter =
                new MessageAdapter(getActivity());


        mAdapter.setOnItemClickedListener(itemClickedListener);


        mRecyclerView.setAdapter(mAdapter);

        // page and totalItemsCount are not used; the next page is chosen by chunkStart instead.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Only the first call after a SUCCESS gets through.
                if (isLoading) {
                    // Online, isLoading becomes false and blocks further calls until a response
                    // arrives. Offline, it stays true, loadFailed() is called, and loadMessage
                    // below only shows the network snackbar without making a request.
                    isLoading = !NetworkUtils.isNetworkAvailable(getActivity());
                    if (isLoading) loadFailed();
                    loadMessage(false);
                }
            }
        };

        mRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * With isprogress true the blocking dialog is shown; the initial load and the return from
     * details use it, while refresh and paging do not.
     */
    private void loadMessage(boolean isprogress) {
        JsonObject params = new JsonObject();
        // The page after the conversation chunkStart ("-1": the first page).
        params.addProperty("CId", String.valueOf(chunkStart));
        // User id stored under "pref_user_id", or "" if none is stored.
        params.addProperty("UserId", PrefUtils.getPrefString(getActivity(), "pref_user_id", ""));
        params.addProperty("UserType", "Vendor");
        // Offline, nothing reaches the observer, so mBar, the spinner and isLoading stay as the
        // caller left them.
        if (!(NetworkUtils.isNetworkAvailable(getActivity()))) {
            // -1 is the value of Snackbar.LENGTH_SHORT.
            Snackbar.make(rootView, OptionItem.networkCheckFinal, -1).show();
            return;
        }

        if (isprogress)
            new ProgressDialogUtils().showDialog(mBar);


        // The result is delivered to the observer registered in subscribeViewModel.
        messageViewModel.getData(params);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog still showing from loadMessage(true) is closed here, because the observer tied
        // to the view lifecycle can no longer dismiss it.
        if (mBar.isShowing()) {
            mBar.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // 101 is the request code used when MessageDetailsActivity is opened; only an OK result
        // reloads the list from the first page, with the dialog.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {

            chunkStart = -1;
            loadMessage(true);

        }


    }
}
