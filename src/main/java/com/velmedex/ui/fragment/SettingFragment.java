/*
 * Shows the vendor settings list, routes each tapped row to its screen and runs the logout flow.
 * On view creation the list is set up with a click listener, and then a view model is observed and
 * asked to load. Its first item sets the activity title and the remaining items fill the adapter.
 * Tapping a row switches on the item's numeric id to start an activity, open a web page or ask the
 * user to confirm logout. Confirming logout first reports the session end time to the server, then
 * sends a logout request; on success, stored preferences are cleared except the language and the
 * app restarts at the sign-in screen.
 */
package com.velmedex.ui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.ui.base.BaseAdapter;
import com.base.ui.base.BaseFragment;
import com.base.utils.AppInformation;
import com.base.utils.DeviceId;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.base.utils.TimeUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.velmedex.interfaces.PrefKeys;
import com.velmedex.MyApplication;
import com.velmedex.R;
import com.velmedex.adapter.SettingAdapter;
import com.velmedex.apis.CallServer;
import com.velmedex.apis.FolderNameUtils;
import com.velmedex.model.OptionItem;
import com.velmedex.model.SettingItem;
import com.velmedex.ui.activity.BillingActivity;
import com.velmedex.ui.activity.BillingCardListActivity;
import com.velmedex.ui.activity.BuyClicksListActivity;
import com.velmedex.ui.activity.ChangePasswordActivity;
import com.velmedex.ui.activity.EditDescriptionActivity;
import com.velmedex.ui.activity.FragmentSwitchActivity;
import com.velmedex.ui.activity.LanquagePreferenceActivity;
import com.velmedex.ui.activity.NotificationSettingActivity;
import com.velmedex.ui.activity.ReportActivity;
import com.velmedex.ui.activity.SignInActivity;
import com.velmedex.ui.activity.SuspenstionHistoryActivity;
import com.velmedex.viewmodel.SettingViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingFragment extends BaseFragment {
    public static final String FRAG_TAG = "setting";
    @BindView(R.id.recycler_view)
    RecyclerView mRecycleView;
    private SettingViewModel settingViewModel;
    private SettingAdapter mAdapter;
    /**
     * Progress dialog built once in onCreateView. It is shown while the logout request runs and is
     * dismissed on every non-success outcome and when the view is destroyed.
     */
    private ProgressDialog mBar;
    @BindView(R.id.root_view)
    FrameLayout rootView;
    /**
     * Routes a tapped row by its numeric id rather than its position, so moving rows in the list
     * does not change where each one leads. A null item, or an id without a case, does nothing.
     * Most cases pass the row title as extra_title so the target screen can show it.
     */
    private BaseAdapter.SimpleOnItemClickedListener<SettingItem> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<SettingItem>() {
        @Override
        public void onItemClicked(View view, SettingItem object) {
            if (object != null) {
                Intent intent;
                switch (object.getId()) {
                    case 2:
                        intent = new Intent(getActivity(), FragmentSwitchActivity.class);
                        // Case 2 opens the shared FragmentSwitchActivity with extra_fragment
                        // naming the profile screen. Cases 8 and 9 use the same host with "Web"
                        // and a page link.
                        intent.putExtra("extra_fragment", "ProfileFragment");
                        intent.putExtra("extra_title", object.getTitle());
                        startActivity(intent);
                        break;

                    case 3:
                        intent = new Intent(getActivity(), LanquagePreferenceActivity.class);
                        intent.putExtra("extra_title", object.getTitle());
                        startActivity(intent);
                        break;
                    case 7:
                        intent = new Intent(getActivity(), ChangePasswordActivity.class);
                        intent.putExtra("extra_title", object.getTitle());
                        startActivity(intent);
                        break;
                    case 14:
                        intent = new Intent(getActivity(), SuspenstionHistoryActivity.class);
                        intent.putExtra("extra_description", "");
                        intent.putExtra("extra_title", object.getTitle());
                        intent.putExtra("extra_fragment", "setting");
                        // Cases 14 and 13 pass an empty description and the "setting" origin, and
                        // start their activity for a result with request code 101.
                        startActivityForResult(intent, 101);
                        break;

                    case 13:
                        intent = new Intent(getActivity(), EditDescriptionActivity.class);
                        intent.putExtra("extra_description", "");
                        intent.putExtra("extra_title", object.getTitle());
                        intent.putExtra("extra_fragment", "setting");
                        startActivityForResult(intent, 101);
                        break;

                    case 12:
                        // Title has the form "<title>:<extra>"
                        intent = new Intent(getActivity(), BuyClicksListActivity.class);
                        // For example, a title "Buy Clicks:vendor" gives extra_title "Buy Clicks"
                        // and extra_fragment "vendor". The title needs text after a colon, or
                        // index 1 is out of bounds.
                        intent.putExtra("extra_title", object.getTitle().split(":")[0]);
                        intent.putExtra("extra_fragment", object.getTitle().split(":")[1]);
                        startActivity(intent);
                        break;

                    case 11:
                        intent = new Intent(getActivity(), BillingCardListActivity.class);
                        intent.putExtra("extra_title", object.getTitle());
                        startActivity(intent);
                        break;
                    case 10:
                        // Logout is confirmed first. The dialog title comes from the item's
                        // getStep9 label and the message and button texts from OptionItem
                        // constants. The null negative listener lets No simply close the dialog.
                        new AlertDialog.Builder(getActivity())
                                .setTitle(object.getStep9())
                                .setMessage(OptionItem.logoutFinal)
                                .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The session-end report is enqueued before the logout
                                        // request. Both run asynchronously, so neither waits for
                                        // the other to finish.
                                        callSessionService();
                                        logout();
                                    }
                                })
                                .setNegativeButton(OptionItem.noFinal, null)
                                .show();


                        break;
                    case 4:
                        intent = new Intent(getActivity(), ReportActivity.class);
                        intent.putExtra("extra_title", object.getTitle());
                        startActivity(intent);
                        break;

                    case 5:
                        intent = new Intent(getActivity(), BillingActivity.class);
                        intent.putExtra("extra_title", object.getTitle());
                        startActivity(intent);
                        break;

                    case 6:
                        intent = new Intent(getActivity(), NotificationSettingActivity.class);
                        intent.putExtra("extra_title", object.getTitle());
                        startActivity(intent);
                        break;
                    case 8:
                        intent = new Intent(getActivity(), FragmentSwitchActivity.class);
                        intent.putExtra("extra_fragment", "Web");
                        // The page path joins the document folder, a fixed file prefix and the
                        // stored language id, so the privacy page matches the chosen language;
                        // case 9 builds the about-us page the same way. requireNonNull makes a
                        // detached fragment fail at once with a NullPointerException.
                        intent.putExtra("extra_from_link", "https://services.example/Api//" + FolderNameUtils.FOLDER_DOC
                                + "/" + "Vendor_Privacy_" + PrefUtils.getPrefString(Objects.requireNonNull(getActivity()), "pref_lan_id", "") + ".html");
                        intent.putExtra("extra_title", object.getTitle());
                        startActivity(intent);
                        break;

                    case 9:
                        intent = new Intent(getActivity(), FragmentSwitchActivity.class);
                        intent.putExtra("extra_fragment", "Web");
                        intent.putExtra("extra_from_link", "https://services.example/Api//" + FolderNameUtils.FOLDER_DOC
                                + "/" + "Vendor_Aboutus_" + PrefUtils.getPrefString(Objects.requireNonNull(getActivity()), "pref_lan_id", "") + ".html");
                        intent.putExtra("extra_title", object.getTitle());
                        startActivity(intent);
                        break;

                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The progress dialog is created before any request can run. setupRecycleView dereferences
        // mRecycleView, so the bound views must be in place before it runs, and the adapter must
        // exist before subscribeViewModel can deliver rows.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        mBar = new ProgressDialogUtils().getDialog(getActivity());
        initUnbinder(view);
        setupRecycleView();
        subscribeViewModel();
        return view;
    }


    private void setupRecycleView() {
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip re-measuring itself when rows are added.
        mRecycleView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new SettingAdapter(Objects.requireNonNull(getActivity()));
        mAdapter.setOnItemClickedListener(itemClickedListener);
        mRecycleView.setAdapter(mAdapter);
        // The divider follows the layout manager's vertical orientation, drawing a line between
        // rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecycleView.getContext(),
                layoutManager.getOrientation());
        mRecycleView.addItemDecoration(dividerItemDecoration);
    }

    private void logout() {

        // The request carries the app version, OS release, device type "1", stored user id, push
        // token, device id, time zone and user type "Vendor", all as string properties.
        JsonObject logoutJsonObject = new JsonObject();
        logoutJsonObject.addProperty("AppVersionOnDevice", AppInformation.getVersionCode(getActivity()) + "");
        logoutJsonObject.addProperty("DeviceOSVersion", Build.VERSION.RELEASE + "");
        logoutJsonObject.addProperty("DeviceTypeId", "1");
        logoutJsonObject.addProperty("Id", PrefUtils.getPrefString(getActivity(), "pref_user_id", ""));
        logoutJsonObject.addProperty("PushNotificationId", FirebaseInstanceId.getInstance().getToken());
        logoutJsonObject.addProperty("SmartPhoneId", DeviceId.getInstance().getDeviceId());
        logoutJsonObject.addProperty("TimeZone", TimeUtils.getTimeZone());
        logoutJsonObject.addProperty("UserType", "Vendor");

        // When offline, only a snackbar is shown and no request is sent, so the user stays signed
        // in.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
        } else {
            // The dialog is not dismissed on success because the activity is finished there. Every
            // other outcome below dismisses it before showing a snackbar.
            new ProgressDialogUtils().showDialog(mBar);
            CallServer.get().getAPIName().logout(logoutJsonObject).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        // Only a body whose Status equals "Success", ignoring case, signs the user
                        // out. Any other status shows the server's Message field instead.
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            // Keep the language choice across the preference wipe
                            String lanId = PrefUtils.getPrefString(Objects.requireNonNull(getActivity()), "pref_lan_id", "");
                            String lanName = PrefUtils.getPrefString(getActivity(), "pref_lan_name", "");
                            // The wipe runs after the language values are read and before they are
                            // written back. Reversing that order would lose the language choice.
                            PrefUtils.cleanAllPreferences(getActivity());

                            PrefUtils.setPrefString(getActivity(), "pref_lan_name", lanName);
                            PrefUtils.setPrefString(getActivity(), "pref_lan_id", lanId);
                            PrefUtils.setPrefInt(getActivity(), "pref_is_sign_in", PrefKeys.KEY_LOG_OUT);
                            Intent intent = new Intent(getContext(), SignInActivity.class);
                            // setFlags replaces the CLEAR_TOP flag added by addFlags, so the
                            // intent carries only NEW_TASK and CLEAR_TASK. That starts sign-in in
                            // a fresh task and drops the existing back stack, and the host
                            // activity is then finished.
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            getActivity().finish();
                        } else {
                            if (mBar.isShowing()) {
                                mBar.dismiss();
                            }
                            Snackbar.make(rootView, response.body().get("Message").getAsString(), Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        // A non-2xx HTTP response shows the HTTP status message, since there is no
                        // usable server body to read.
                        Snackbar.make(rootView, response.message(), Snackbar.LENGTH_SHORT).show();
                    }


                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Network errors and responses that cannot be converted arrive here. The user
                    // stays signed in.
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }
                    Snackbar.make(rootView, OptionItem.serverIssueFinal, Snackbar.LENGTH_SHORT).show();
                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * The observer is tied to this fragment's view lifecycle. A SUCCESS status fills the list; every
     * other status is ignored.
     */
    private void subscribeViewModel() {
        settingViewModel = ViewModelProviders.of(this).get(SettingViewModel.class);
        settingViewModel.data().observe(getViewLifecycleOwner(), new Observer<Resource<ArrayList<SettingItem>>>() {
            @Override
            public void onChanged(Resource<ArrayList<SettingItem>> dataResource) {
                if (dataResource == null) {
                    return;
                }
                switch (dataResource.status) {
                    case SUCCESS:
                        // The first item carries the screen title
                        Objects.requireNonNull(getActivity()).setTitle(dataResource.data.get(0).getTitle());
                        ArrayList<SettingItem> itemArray = new ArrayList<>(dataResource.data);
                        // The title row is removed from a copy, so the list held by dataResource
                        // stays whole. Only the remaining rows reach the adapter.
                        itemArray.remove(0);
                        mAdapter.addAll(itemArray);
                        break;
                    default:
                        break;
                }
            }
        });
        settingViewModel.getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a "Setting" screen view each time the fragment resumes, including returns from
        // the screens launched by the list.
        MyApplication.getInstance().trackScreenView("Setting");
    }

    private void callSessionService() {
        String dateStart;
        // The current time is formatted month/day/year with a 12-hour clock and an AM/PM marker.
        dateStart = TimeUtils.formatDateTime("MM/dd/yyyy hh:mm:ss a", new Date().getTime());

        // The end time is stored and then read back into FinishSessionTime, so the request and the
        // preference hold the same string.
        PrefUtils.setPrefString(getActivity(), "pref_session_end", dateStart);

        JsonObject updateObject = new JsonObject();
        updateObject.addProperty("DeviceId", DeviceId.getInstance().getDeviceId());
        updateObject.addProperty("DeviceTypeId", "1");

        updateObject.addProperty("FinishSessionTime", PrefUtils.getPrefString(getActivity(), "pref_session_end", ""));
        updateObject.addProperty("StartSessionTime", PrefUtils.getPrefString(getActivity(), "pref_session_start", ""));
        updateObject.addProperty("UserId", PrefUtils.getPrefString(getActivity(), "pref_user_id", ""));
        updateObject.addProperty("UserTypeId", "Vendor");

        CallServer.get().getAPIName().markSessionStatusNew(updateObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // Both session times are cleared only when the server reports success and the
                    // fragment is still attached. getActivity() returns null after detachment,
                    // which can happen because a successful logout finishes the activity.
                    if (getActivity() != null && "Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        PrefUtils.setPrefString(getActivity(), "pref_session_start", "");
                        PrefUtils.setPrefString(getActivity(), "pref_session_end", "");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps a showing dialog from outliving the view, for example when logout
        // succeeds and finishes the activity while the dialog is still up.
        if (mBar.isShowing()) {
            mBar.dismiss();
        }
    }
}
