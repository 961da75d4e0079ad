/*
 * Shows the vendor dashboard: a three-column grid of tiles, a cover image, a profile picture and
 * the business name. Loading runs in two stages through one view model: the label result builds
 * the tiles and, when online, shows the shared progress dialog and requests dashboard data for the
 * stored user id. The dashboard result fills tile counts and images, then either dismisses the
 * dialog or, when the server's language differs from the stored one, hands off to updateLanguage.
 * Tile clicks open a host activity naming the fragment to show, and each resume may run a
 * fingerprint check.
 */
package com.velmedex.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.Config;
import com.base.ui.base.BaseAdapter;
import com.base.ui.base.BaseFragment;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.velmedex.MyApplication;
import com.velmedex.R;
import com.velmedex.adapter.DashBoardAdapter;
import com.velmedex.apis.FolderNameUtils;
import com.velmedex.model.ChooseLanguage;
import com.velmedex.model.DashboardItem;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.activity.FragmentSwitchActivity;
import com.velmedex.ui.activity.MainContainerActivity;
import com.velmedex.utils.BooleanTypeAdapter;
import com.velmedex.utils.FingerPrintUtil;
import com.velmedex.viewmodel.DashBoardViewModel;
import com.velmedex.viewmodel.GeneralOptionViewModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

public class DashBoardFragment extends BaseFragment {
    public static final String FRAG_TAG = "Dashboard";
    @BindView(R.id.main_image)
    ImageView coverImage;
    @BindView(R.id.image)
    ImageView imgProfilePic;
    @BindView(R.id.recycler_view_dashboard)
    RecyclerView mRecyclerViewDashboard;
    @BindView(R.id.event_name)
    TextView txtEventName;
    @BindView(R.id.rootView)
    FrameLayout rootView;
    /**
     * Progress dialog shared by both observers and updateLanguage; whichever path ends the load
     * dismisses it, and every dismiss is guarded by isShowing so repeated calls do nothing.
     */
    private ProgressDialog mBar;
    private DashBoardAdapter mAdapter;
    /**
     * Recreated on each resume that passes the preference check and cancelled in onPause.
     */
    private FingerPrintUtil fingerPrint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        initUnbinder(view);
        // Created before the observers are registered, because their handlers show and dismiss it.
        mBar = new ProgressDialogUtils().getDialog(getActivity());
        subscribeLabelViewModel();
        setUpRecyclerView();
        return view;
    }

    /**
     * set up Recycler View For Dash Board
     */
    private void setUpRecyclerView() {
        mRecyclerViewDashboard.setHasFixedSize(true);
        int numberOfColumns = 3;
        // Three columns, vertical, not reversed: the four tiles built later fill one full row plus
        // one tile on the next.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), numberOfColumns, RecyclerView.VERTICAL, false);
        mRecyclerViewDashboard.setLayoutManager(layoutManager);
        mAdapter = new DashBoardAdapter(getActivity());
        // The listener is a field initializer, so it is already assigned when onCreateView reaches
        // this call.
        mAdapter.setOnItemClickedListener(itemClickedListener);
        mRecyclerViewDashboard.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("Vendor Dashboard");
        // The prompt runs only when both stored flags are true; a flag that was never stored
        // defaults to false and skips it.
        if (PrefUtils.getPrefBoolean(getActivity(), "pref_is_forground", false) && PrefUtils.getPrefBoolean(getActivity(), "pref_is_touch_id_Enabled", false)) {
            // The callback reacts only to the message "validation", ignoring case, by asking the
            // utility to check its key; any other message is ignored.
            fingerPrint = new FingerPrintUtil(getActivity(), (str, isClickedable) -> {
                if (str.equalsIgnoreCase("validation")) {
                    fingerPrint.checkKey();
                }
            });
            fingerPrint.checkFingerPrintSetting(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The next resume builds a new FingerPrintUtil and listens again.
        if (fingerPrint != null) fingerPrint.cancel();
    }

    private void subscribeLabelViewModel() {
        DashBoardViewModel model = ViewModelProviders.of(this).get(DashBoardViewModel.class);
        model.data().observe(getViewLifecycleOwner(), (Resource<DashboardItem> resource) -> {
            // Null resources are ignored and only SUCCESS is handled, so loading or failed label
            // requests leave the grid unchanged.
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case SUCCESS: {
                    DashboardItem data = resource.data;
                    getActivity().setTitle(data.getStep1());
                    ArrayList<DashboardItem> items = new ArrayList<>();
                    // These ids are what the count switch and the click switch key on: 6 calendar,
                    // 1 invited, 2 finalised, 7 contracted.
                    items.add(new DashboardItem("6", data.getStep14(), R.drawable.ic_calendar_dashboard));
                    items.add(new DashboardItem("1", data.getStep3(), R.drawable.ic_project_invite));
                    items.add(new DashboardItem("2", data.getStep4(), R.drawable.ic_project_finalised));
                    items.add(new DashboardItem("7", data.getStep12(), R.drawable.ic_contracted));
                    mAdapter.addAll(items);

                    JsonObject jsonObject = new JsonObject();
                    // The request body is {"Id": stored user id}, an empty string when no id is
                    // stored.
                    jsonObject.addProperty("Id", PrefUtils.getPrefString(getActivity(), "pref_user_id", ""));
                    // When offline a snackbar is shown and the dashboard request is skipped, so
                    // the dialog is never shown and the tiles get no counts.
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    new ProgressDialogUtils().showDialog(mBar);
                    model.getData(jsonObject);
                }
            }
        });
        // Requests the labels only after the observer above is attached.
        model.getData();

        model.getDashBoardData().observe(getViewLifecycleOwner(), (Resource<DashboardItem> resource) -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case SUCCESS: {
                    // Each tile id maps to one count field; a tile with id "1" and
                    // getProjectsInvited() of "12" gets a count of 12. Integer.parseInt throws
                    // NumberFormatException for a null or non-numeric value, and ids with no case
                    // keep their current count.
                    for (int index = 0; index < mAdapter.getItemCount(); index++) {
                        switch (mAdapter.getItemAt(index).getId()) {
                            case "1":
                                mAdapter.getItemAt(index).setCount(Integer.parseInt(resource.data.getProjectsInvited()));
                                break;
                            case "2":
                                mAdapter.getItemAt(index).setCount(Integer.parseInt(resource.data.getProjectsAgreed()));
                                break;
                            case "3":
                                mAdapter.getItemAt(index).setCount(Integer.parseInt(resource.data.getMessages()));
                                break;
                            case "4":
                                mAdapter.getItemAt(index).setCount(Integer.parseInt(resource.data.getContractsPendingForApproval()));
                                break;
                            case "5":
                                mAdapter.getItemAt(index).setCount(Integer.parseInt(resource.data.getProjectsCompleted()));
                                break;
                            case "7":
                                mAdapter.getItemAt(index).setCount(Integer.parseInt(resource.data.getProjectsFinal()));
                                break;
                        }
                    }
                    // Counts are changed in place on the adapter's items, so a full refresh is
                    // needed to redraw them.
                    mAdapter.notifyDataSetChanged();
                    txtEventName.setText(Config.decodeString(resource.data.getBusinessName()));
                    // With a cover image name the URL is the media host, vendor folder, stored
                    // user id and that name; a null name selects a fixed default cover on the same
                    // host.
                    String url = resource.data.getCoverImage() != null ? "https://media.example/services/" + FolderNameUtils.FOLDER_VENDOR + "/" + PrefUtils.getPrefString(coverImage.getContext(), "pref_user_id", "")
                            + "/" + resource.data.getCoverImage() : "https://media.example/services/CoverImage.jpg";
                    Glide.with(Objects.requireNonNull(getActivity())).load(url).into(coverImage);

                    // A non-empty profile image name loads a circular crop with the placeholder
                    // shown while loading; otherwise the placeholder drawable itself is shown
                    // cropped to a circle.
                    if (resource.data.getProfileImage() != null && !TextUtils.isEmpty(resource.data.getProfileImage())) {
                        String profileurl = "https://media.example/services/" + FolderNameUtils.FOLDER_VENDOR + "/" + PrefUtils.getPrefString(coverImage.getContext(), "pref_user_id", "")
                                + "/" + resource.data.getProfileImage();
                        Glide.with(Objects.requireNonNull(getActivity()))
                                .asBitmap()
                                .load(profileurl)
                                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.ic_image))
                                .into(imgProfilePic);
                    } else {
                        Glide.with(Objects.requireNonNull(getActivity()))
                                .load(R.drawable.ic_image)
                                .apply(RequestOptions.circleCropTransform())
                                .into(imgProfilePic);
                    }

                    // On a language mismatch the dialog stays up here, because updateLanguage
                    // dismisses it on each of its paths.
                    if (!resource.data.getLanguageId().equalsIgnoreCase(PrefUtils.getPrefString(getActivity(), "pref_lan_id", ""))) {
                        updateLanguage(resource.data.getLanguageId());
                    } else if (mBar.isShowing()) {
                        mBar.dismiss();
                    }
                }
                break;
                // A failed dashboard request only dismisses the dialog; tiles, text and images
                // keep what they showed before.
                case ERROR:
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }
                    break;
            }
        });
    }

    /**
     * Opens FragmentSwitchActivity with the fragment name and the tile title as extras; null data
     * or an id without a case does nothing.
     */
    private BaseAdapter.SimpleOnItemClickedListener<DashboardItem> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<DashboardItem>() {
        @Override
        public void onItemClicked(View view, DashboardItem data) {
            if (data != null) {
                switch (data.getId()) {
                    case "1":
                        startActivity(new Intent(getActivity(), FragmentSwitchActivity.class).putExtra("extra_fragment", "ProjectInvitedFragment").putExtra("extra_title", data.getTitle()));
                        break;
                    case "6":
                        startActivity(new Intent(getActivity(), FragmentSwitchActivity.class).putExtra("extra_fragment", "SuggestedFragment").putExtra("extra_title", data.getTitle()));
                        break;
                    case "2":
                        startActivity(new Intent(getActivity(), FragmentSwitchActivity.class).putExtra("extra_fragment", "ProjectFinalizedFragment").putExtra("extra_title", data.getTitle()));
                        break;
                    case "7":
                        startActivity(new Intent(getActivity(), FragmentSwitchActivity.class).putExtra("extra_fragment", "ProjectContractedFragment").putExtra("extra_title", data.getTitle()));
                        break;
                    case "3":
                        startActivity(new Intent(getActivity(), FragmentSwitchActivity.class).putExtra("extra_fragment", "MessageFragment").putExtra("extra_title", data.getTitle()));
                        break;
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed here so the dialog does not stay on screen after this fragment's view is
        // destroyed.
        if (mBar.isShowing()) {
            mBar.dismiss();
        }
    }

    /**
     * Looks lan_id up in the bundled Language.json; on a match it stores the id and name, reloads
     * preference data and relaunches the main container, otherwise it only dismisses the dialog.
     */
    private void updateLanguage(String lan_id) {
        boolean matched = false;
        try {
            InputStream is = getActivity().getAssets().open("Language.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The whole asset is read into a byte array and decoded as UTF-8 before parsing.
            String json = new String(buffer, "UTF-8");

            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            // Gson maps only fields marked @Expose and reads booleans through BooleanTypeAdapter.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                    .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                    .create();
            ChooseLanguage response = gson.fromJson(jsonObject, ChooseLanguage.class);

            // The loop does not stop at the first match, so if several entries share the id,
            // ignoring case, the last one's name is stored.
            for (int index = 0; index < response.getArrLanguage().size(); index++) {
                if (lan_id.equalsIgnoreCase(response.getArrLanguage().get(index).getLanguageId())) {
                    PrefUtils.setPrefString(getActivity(), "pref_lan_id", lan_id);
                    PrefUtils.setPrefString(getActivity(), "pref_lan_name", response.getArrLanguage().get(index).getLanguage());
                    matched = true;
                }
            }
        } catch (IOException ex) {
            // An IOException leaves matched false, so the check below only dismisses the dialog.
            ex.printStackTrace();
        }

        // Nothing is reloaded when the id has no match or no language name has ever been stored;
        // the dialog is dismissed instead.
        if (!matched || TextUtils.isEmpty(PrefUtils.getPrefString(getActivity(), "pref_lan_name", ""))) {
            if (mBar.isShowing()) {
                mBar.dismiss();
            }
            return;
        }

        GeneralOptionViewModel model = ViewModelProviders.of(this).get(GeneralOptionViewModel.class);
        // This observer is tied to the fragment's own lifecycle rather than its view's, so it
        // outlives a destroyed view until the fragment itself is destroyed.
        model.data().observe(this, (Resource<String> resource) -> {
            if (resource == null) {
                // A null resource ends the wait the same way a failure does, by dismissing the
                // dialog.
                if (mBar.isShowing()) {
                    mBar.dismiss();
                }
                return;
            }
            switch (resource.status) {
                case SUCCESS:
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }
                    // On success the main container is relaunched with isFirst false and
                    // FLAG_ACTIVITY_CLEAR_TOP and this activity finishes, so the screens are
                    // rebuilt in the newly stored language.
                    startActivity(new Intent(getActivity(), MainContainerActivity.class).putExtra("isFirst", false).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    getActivity().finish();
                    break;

                case ERROR:
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }
                    // On failure both the dialog and the inherited refresh indicator are cleared,
                    // while the language preferences written above stay stored.
                    swipeRefreshHelper.showRefreshingProgress(false);
                    break;

            }
        });
        model.getData("Prefernce");
    }

}
