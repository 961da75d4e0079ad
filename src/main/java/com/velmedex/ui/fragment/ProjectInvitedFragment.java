/*
 * Shows the user's project invitations. Rows open different detail screens depending on each
 * item's status id. onCreateView binds the views, fills in the empty state, builds the
 * RecyclerView, and then subscribes to the view model's data() LiveData before calling getData
 * with the user id and language id. Without a network connection only a Snackbar appears;
 * otherwise a progress dialog stays up until SUCCESS or ERROR arrives. SUCCESS appends items or,
 * when there are none, shows the empty view, and ERROR shows the message.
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
import com.velmedex.model.OptionItem;
import com.velmedex.model.ProjectInvitedItem;
import com.velmedex.ui.activity.EventDetailsActivity;
import com.velmedex.ui.activity.NotificationDetailActivity;
import com.velmedex.viewmodel.ProjectInvitedViewModel;

import java.util.ArrayList;
import java.util.Objects;

public class ProjectInvitedFragment extends BaseFragment {

    public static final String FRAG_TAG = "ProjectInvitedFragment";

    /**
     * Created in setUpRecyclerView, which must run before subscribeViewMode because the observer
     * calls addAll on it.
     */
    private ProjectInvitedAdapter mAdapter;

    /**
     * Assigned by ProjectInvitedFragment_ViewBinding from the inflated view and set to null again
     * by its unbind, as are the other bound fields.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.no_image)
    ImageView imageNoRecord;

    @BindView(R.id.text_no_record)
    TextView txtNoRecord;

    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    /**
     * Target view for each Snackbar shown here.
     */
    @BindView(R.id.root_view)
    FrameLayout rootView;


    /**
     * Fragment-scoped view model. data() is observed, and getData sends the request.
     */
    private ProjectInvitedViewModel projectInvitedViewModel;

    /**
     * Remade with each view. Both result branches check isShowing before dismissing it.
     */
    private ProgressDialog mBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invited, container, false);
        // Binds the view fields; without this, the next lines would hit null views.
        initUnbinder(view);

        mBar = new ProgressDialogUtils().getDialog(getActivity());

        // Empty-state image and text, shown only when SUCCESS brings no items.
        imageNoRecord.setImageResource(R.drawable.ic_calendar_dashboard);
        txtNoRecord.setText(OptionItem.noRecordFinal);

        setUpRecyclerView();
        subscribeViewMode();
        return view;
    }

    private void subscribeViewMode() {

        // ViewModelProviders.of(this) keeps one view model per fragment across configuration
        // changes.
        projectInvitedViewModel = ViewModelProviders.of(this).get(ProjectInvitedViewModel.class);
        // Uses the view's lifecycle owner, so callbacks end when the view is destroyed.
        projectInvitedViewModel.data().observe(getViewLifecycleOwner(), new Observer<Resource<ArrayList<ProjectInvitedItem>>>() {

            @Override
            public void onChanged(Resource<ArrayList<ProjectInvitedItem>> resource) {
                // Null updates have no status and are dropped.
                if (resource == null) {
                    return;
                }

                // Only SUCCESS and ERROR change the screen; any other status hits default.
                switch (resource.status) {
                    case SUCCESS: {

                        if (mBar.isShowing())
                            mBar.dismiss();

                        // With 2 items, both are appended. With 0, the RecyclerView is hidden and
                        // emptyView is shown.
                        if (resource.data.size() > 0) {
                            mAdapter.addAll(resource.data);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }

                        break;
                    }
                    case ERROR: {
                        if (mBar.isShowing())
                            mBar.dismiss();

                        // Shows the resource's message; existing rows stay.
                        Snackbar.make(rootView, resource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                    }

                    default:
                        break;
                }
            }
        });

        // Request body {"Id": user id, "LanguageId": language id}. The first read uses
        // requireNonNull, so it throws if no activity is attached.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", PrefUtils.getPrefString(Objects.requireNonNull(getActivity()), "pref_user_id", ""));
        jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(getActivity(), "pref_lan_id",""));

        // When offline, returns before the dialog and the request, leaving the screen without
        // results.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }

        // Opens the dialog only when a request will follow.
        new ProgressDialogUtils().showDialog(mBar);

        // Sends the request; the list comes back through data().
        projectInvitedViewModel.getData(jsonObject);
    }

    private void setUpRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // requireNonNull throws if the fragment is detached while the list is set up.
        mAdapter = new ProjectInvitedAdapter(Objects.requireNonNull(getActivity()));
        mAdapter.setOnItemClickedListener(itemClickedListener);
        mRecyclerView.setAdapter(mAdapter);

        // Divider orientation matches the vertical layout manager.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }


    /**
     * Initialized at construction, so it exists when setUpRecyclerView registers it.
     */
    private BaseAdapter.SimpleOnItemClickedListener<ProjectInvitedItem> itemClickedListener =
            new BaseAdapter.SimpleOnItemClickedListener<ProjectInvitedItem>() {
                @Override
                public void onItemClicked(View view, ProjectInvitedItem item) {
                    if (item != null) {
                        // The status id must be a decimal integer string, because it is parsed for
                        // each tested branch. Statuses 0, 4 and 11 open NotificationDetailActivity
                        // with the invite id, the notify log id and a Type string of "1", "18" or
                        // "23" respectively. For example, status "4" sends Type "18".
                        if(Integer.parseInt(item.getStatusId())==0) {
                            startActivity(new Intent(getActivity(), NotificationDetailActivity.class)
                                    .putExtra("Id", item.getInviteId())
                                    .putExtra("Type", String.valueOf(1))
                                    .putExtra("NotifyLogId", item.getNotifyLogId()));
                        }else if (Integer.parseInt(item.getStatusId()) == 4) {
                            startActivity(new Intent(getActivity(), NotificationDetailActivity.class)
                                    .putExtra("Id", item.getInviteId())
                                    .putExtra("Type", String.valueOf(18))
                                    .putExtra("NotifyLogId", item.getNotifyLogId()));
                        }else if(Integer.parseInt(item.getStatusId())==11){
                            startActivity(new Intent(getActivity(), NotificationDetailActivity.class)
                                    .putExtra("Id", item.getInviteId())
                                    .putExtra("Type", String.valueOf(23))
                                    .putExtra("NotifyLogId", item.getNotifyLogId()));

                        }else {
                            // Any other status opens EventDetailsActivity with the title and the
                            // invite id, the same as the other project lists.
                            startActivity(new Intent(getActivity(), EventDetailsActivity.class).
                                    putExtra("extra_title", item.getTitle()).
                                    putExtra("extra_vendor_Id", item.getInviteId()));
                        }
                    }
                }
            };

    @Override
    public void onResume() {
        super.onResume();
        // Reports this label as a screen view on every resume.
        MyApplication.getInstance().trackScreenView("Project Interviews");
    }
}
