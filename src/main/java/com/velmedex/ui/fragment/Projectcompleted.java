/*
 * Lists the user's completed projects in a fragment and sets the host activity's title from a
 * label in the dashboard data. onCreateView binds the views, builds the list and its adapter, and
 * then starts two subscriptions. One, on the dashboard view model, supplies the title. The other,
 * on the project view model, receives the completed projects, which it requests with the stored
 * user and language ids. Results fill the adapter or reveal the empty view, failures show a
 * snackbar, and tapping a row opens event details. The progress dialog is created with the view
 * and dismissed when a result arrives or the view is destroyed.
 */
package com.velmedex.ui.fragment;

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

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.velmedex.adapter.ProjectInvitedAdapter;
import com.velmedex.model.DashboardItem;
import com.velmedex.model.OptionItem;
import com.velmedex.model.ProjectInvitedItem;
import com.velmedex.ui.activity.EventDetailsActivity;
import com.velmedex.viewmodel.DashBoardViewModel;
import com.velmedex.viewmodel.ProjectInvitedViewModel;

import java.util.ArrayList;
import java.util.Objects;

public class Projectcompleted extends BaseFragment {

    public static final String FRAG_TAG = "ProjectCompletedFragment";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.no_image)
    ImageView imageNoRecord;

    @BindView(R.id.text_no_record)
    TextView txtNoRecord;

    @BindView(R.id.root_view)
    FrameLayout rootView;

    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    private ProjectInvitedAdapter mAdapter;

    private ProjectInvitedViewModel projectInvitedViewModel;

    /**
     * Created in onCreateView and read by the observer and by onDestroyView, so it exists for as
     * long as the view does.
     */
    private ProgressDialog pDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_invited, container, false);
        // Binds the annotated view fields; this has to come before the lines below read
        // imageNoRecord and txtNoRecord.
        initUnbinder(v);

        pDialog = new ProgressDialogUtils().getDialog(getActivity());

        imageNoRecord.setImageResource(R.drawable.ic_calendar_dashboard);
        txtNoRecord.setText(OptionItem.noRecordFinal);

        // The adapter has to exist before subscribeViewMode runs, since a delivered result goes
        // straight into mAdapter.
        setUpRecyclerView();

        // The title request and the project request are started one after the other, and neither
        // waits for the other's result.
        subscribeLabelViewModel();
        subscribeViewMode();

        return v;

    }

    private void subscribeViewMode() {
        projectInvitedViewModel = ViewModelProviders.of(this).get(ProjectInvitedViewModel.class);

        projectInvitedViewModel.getCompletedProject().observe(getViewLifecycleOwner(), new Observer<Resource<ArrayList<ProjectInvitedItem>>>() {
            @Override
            public void onChanged(@Nullable Resource<ArrayList<ProjectInvitedItem>> result) {


                // A null emission carries nothing to show, so it is ignored.
                if(result == null)
                    return;

                switch (result.status) {
                    case SUCCESS:


                        if (pDialog.isShowing())
                            pDialog.dismiss();


                        // requireNonNull makes a SUCCESS without data throw a NullPointerException
                        // instead of counting items. With two items, both are added; with none,
                        // the list is hidden and the empty view is shown.
                        if (Objects.requireNonNull(result.data).size()>0){
                            mAdapter.addAll(result.data);
                        }
                        else{
                            emptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }


                        break;

                    case ERROR:
                        if (pDialog.isShowing())
                            pDialog.dismiss();

                        // The result's message is shown on the root view, and the list keeps
                        // whatever it already held.
                        Snackbar.make(rootView, result.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        JsonObject object = new JsonObject();
        object.addProperty("Id", PrefUtils.getPrefString(getActivity(), "pref_user_id", ""));
        // Missing preferences fall back to empty strings, so the request still goes out, with a
        // blank Id or LanguageId.
        object.addProperty("LanguageId", PrefUtils.getPrefString(getActivity(), "pref_lan_id", ""));


        // When offline, only a snackbar appears: no dialog and no request, so the adapter stays
        // empty and the empty view stays as the layout set it.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
        }else {
            new ProgressDialogUtils().showDialog(pDialog);
            projectInvitedViewModel.getCompletedProject(object);
        }



    }


    private void setUpRecyclerView() {

        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // create an Object for Adapter
        mAdapter = new ProjectInvitedAdapter(Objects.requireNonNull(getActivity()));
        mAdapter.setOnItemClickedListener(itemClickedListener);
        mRecyclerView.setAdapter(mAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                mRecyclerView.getContext(),
                mLayoutManager.getOrientation()
        );
        mRecyclerView.addItemDecoration(dividerItemDecoration);

    }

    /**
     * Opens EventDetailsActivity with the item's title and its invite id, the latter passed under
     * the key extra_vendor_Id; a null item is ignored.
     */
    private BaseAdapter.SimpleOnItemClickedListener<ProjectInvitedItem> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<ProjectInvitedItem>() {

        @Override
        public void onItemClicked(View view, ProjectInvitedItem item) {
            if(item == null)
                return;

            startActivity(new Intent(getActivity(), EventDetailsActivity.class)
                    .putExtra("extra_title", item.getTitle())
                    .putExtra("extra_vendor_Id", item.getInviteId()));
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view on every resume, not only the first time the fragment is shown.
        MyApplication.getInstance().trackScreenView("Project Completed");
    }

    private void subscribeLabelViewModel() {
        DashBoardViewModel dashboardViewModel = ViewModelProviders.of(this).get(DashBoardViewModel.class);

        // This observer is tied to the fragment's own lifecycle, unlike the project list observer,
        // which uses the view lifecycle.
        dashboardViewModel.data().observe(this, new Observer<Resource<DashboardItem>>() {
            @Override
            public void onChanged(@Nullable Resource<DashboardItem> result) {
                if(result == null)
                    return;

                // Only SUCCESS is acted on: the activity title becomes the result's step22 label,
                // and an error leaves the current title unchanged.
                switch (result.status){
                    case SUCCESS:
                        getActivity().setTitle(result.data.getStep22());

                        break;
                }

            }
        });

        // Starts the dashboard load that feeds the observer above.
        dashboardViewModel.getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a dialog that is still showing when the view goes away, for example when the
        // project request has not returned yet.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
