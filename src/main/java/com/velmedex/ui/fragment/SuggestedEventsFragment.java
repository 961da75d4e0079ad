/*
 * Shows the events suggested for the signed-in vendor and opens an event search for a tapped type
 * that has events. On view creation it prepares the empty-state view, the progress dialog and the
 * list, then observes two view models: one supplies the list and the other the screen title. The
 * list request carries the stored user and language ids and is sent only when a network is
 * available, with the progress dialog shown until a result arrives. An empty result swaps the list
 * for the empty view, and an error shows a blocking dialog that closes the activity.
 */
package com.velmedex.ui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import com.velmedex.adapter.SuggestedEventsAdapter;
import com.velmedex.model.DashboardItem;
import com.velmedex.model.OptionItem;
import com.velmedex.model.SuggestedEventsItem;
import com.velmedex.ui.activity.EventSearchActivity;
import com.velmedex.viewmodel.DashBoardViewModel;
import com.velmedex.viewmodel.VendorSuggestedViewModel;

import java.util.ArrayList;

public class SuggestedEventsFragment extends BaseFragment {

    public static final String FRAG_TAG = "SuggestedFragment";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.no_image)
    ImageView imageNoRecord;
    @BindView(R.id.text_no_record)
    TextView txtNoRecord;
    private SuggestedEventsAdapter mAdapter;
    private ProgressDialog mBar;
    private VendorSuggestedViewModel vendorSearchViewModel;
    @BindView(R.id.root_view)
    FrameLayout rootView;
    /**
     * Only types whose event count is above zero open EventSearchActivity, passing the type name
     * as the title along with its id, so a count of "0" makes the row do nothing. getEventCount
     * must be a decimal integer string, since parseInt throws NumberFormatException otherwise.
     */
    private BaseAdapter.SimpleOnItemClickedListener<SuggestedEventsItem> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<SuggestedEventsItem>() {
        @Override
        public void onItemClicked(View view, SuggestedEventsItem object) {
            if(object!=null){
                if(Integer.parseInt(object.getEventCount())>0){
                    Intent intent = new Intent(getActivity(),EventSearchActivity.class);
                    intent.putExtra("extra_title",object.getEventType());
                    intent.putExtra("EXTRA_EVENT_ID", object.getEventTypeId());
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggested_events, container, false);
        // The bound views are used right after this line. mBar must exist before
        // subscribeViewModel shows it, and setUpRecyclerView runs first so mAdapter is ready when
        // rows arrive.
        initUnbinder(view);
        imageNoRecord.setImageResource(R.drawable.ic_list_inactive);
        txtNoRecord.setText(OptionItem.noRecordFinal);
        mBar = new ProgressDialogUtils().getDialog(getActivity());
        setUpRecyclerView();
        subscribeViewModel();
        subscribeLabelViewModel();
        return view;
    }

    private void subscribeLabelViewModel() {
        DashBoardViewModel model = ViewModelProviders.of(SuggestedEventsFragment.this).get(DashBoardViewModel.class);
        // This observer uses the fragment itself as lifecycle owner, not its view lifecycle. On
        // SUCCESS the activity title is set from the dashboard item's getStep14 label, and other
        // statuses leave the title unchanged.
        model.data().observe(SuggestedEventsFragment.this, new Observer<Resource<DashboardItem>>() {
            @Override
            public void onChanged(Resource<DashboardItem> dataResource) {
                if (dataResource == null) {
                    return;
                }
                switch (dataResource.status) {
                    case SUCCESS:
                        getActivity().setTitle(dataResource.data.getStep14());
                        break;
                    default:
                        break;
                }
            }
        });
        model.getData();
    }

    private void subscribeViewModel() {
        vendorSearchViewModel = ViewModelProviders.of(SuggestedEventsFragment.this).get(VendorSuggestedViewModel.class);
        vendorSearchViewModel.data().observe(SuggestedEventsFragment.this, new Observer<Resource<ArrayList<SuggestedEventsItem>>>() {
            @Override
            public void onChanged(Resource<ArrayList<SuggestedEventsItem>> dataResource) {
                // A null resource still dismisses the dialog, so it does not stay on screen.
                if (dataResource == null) {
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }

                    return;
                }
                switch (dataResource.status) {
                    case SUCCESS:
                        // Rows are added only when the list is non-empty; otherwise the empty view
                        // replaces the list. The dialog is dismissed in both cases.
                        if(dataResource.data.size()>0){
                            mAdapter.addAll(dataResource.data);
                        }else {
                            emptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }

                        break;

                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        // The error dialog cannot be cancelled, so OK is the only way out, and it
                        // finishes the host activity, leaving this screen.
                        new AlertDialog.Builder(getActivity())
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        getActivity().finish();
                                    }
                                })
                                .setMessage(dataResource.message)
                                .setCancelable(false)
                                .create().show();
                        break;
                    default:
                        break;
                }
            }
        });

        // The request is built after the observer is registered. When offline, only a snackbar is
        // shown and no request is sent, so the dialog never appears and the list stays empty.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", PrefUtils.getPrefString(getActivity(), "pref_user_id", ""));
        jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(getActivity(), "pref_lan_id", ""));
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
        } else {
            new ProgressDialogUtils().showDialog(mBar);
            vendorSearchViewModel.getData(jsonObject);

        }
    }

    private void setUpRecyclerView() {
        // Uses the same vertical list setup as the settings list, with a scroll bar enabled and
        // dividers between rows.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new SuggestedEventsAdapter(getActivity());
        mAdapter.setOnItemClickedListener(itemClickedListener);
        mRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                manager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opting in to the options menu is what routes toolbar taps, including the home button, to
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home (up) button finishes the host activity. Other items return false so other
            // handlers may consume them.
            case android.R.id.home:
                getActivity().finish();
                return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a "Suggested Events" screen view on every resume.
        MyApplication.getInstance().trackScreenView("Suggested Events");
    }
}
