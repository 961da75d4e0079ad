/*
 * Shows one notification in detail and lets the user act on it with swipe buttons. onCreate reads
 * the "Id", "Type" and "NotifyLogId" extras into fields, sends a mark-as-read request and starts
 * loading option strings through GeneralOptionViewModel. When that load reports SUCCESS or ERROR,
 * setPageLayout either forwards to another screen or shows the buttons that fit the Type, and
 * subscribeViewModel then loads the title and the detailed text. A completed swipe calls
 * setYesClick or setNoClick, which choose a confirmation dialog or a screen from the same Type. A
 * confirmed action posts a JSON body through ProjectInvitedViewModel, with the shared progress
 * dialog mBar shown before each request and dismissed in its callback.
 */
package com.velmedex.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.utils.AppInformation;
import com.base.utils.DeviceId;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.base.utils.TimeUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.velmedex.interfaces.PrefKeys;
import com.velmedex.R;
import com.velmedex.apis.CallServer;
import com.velmedex.model.NotificationItem;
import com.velmedex.model.OptionItem;
import com.velmedex.model.SettingItem;
import com.velmedex.ui.widge.SwipeButtonNo;
import com.velmedex.ui.widge.SwipeButtonYes;
import com.velmedex.utils.BooleanTypeAdapter;
import com.velmedex.viewmodel.GeneralOptionViewModel;
import com.velmedex.viewmodel.NotificationViewModel;
import com.velmedex.viewmodel.ProjectInvitedViewModel;

import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

/**
 * The numeric Type extra drives almost every decision here: page layout, swipe actions and how the
 * detail text is rendered.
 */
public class NotificationDetailActivity extends BaseActivity {

    /**
     * Holds the detailed notification text, set as HTML or plain text in subscribeViewModel; it is
     * also the Snackbar anchor in logout.
     */
    @BindView(R.id.text_label)
    TextView txtNotificationText;
    /**
     * Completing this swipe runs setYesClick, and swipeButtonNo runs setNoClick, both wired in
     * onCreate.
     */
    @BindView(R.id.swipeYes)
    SwipeButtonYes swipeButtonYes;
    @BindView(R.id.swipeNo)
    SwipeButtonNo swipeButtonNo;
    @BindView(R.id.details)
    TextView details;
    /**
     * This contract button shares the SwipeButtonYes type and also calls setYesClick, so the Type
     * switch there decides what it does; setPageLayout shows it for types 23, 37 and -1.
     */
    @BindView(R.id.swipeContract)
    SwipeButtonYes swipeContract;
    /**
     * Filled from the intent extras in onCreate and left null when there are no extras. typeId is
     * read through Integer.parseInt in many methods, so it has to be a decimal integer string such
     * as "18" or "-1".
     */
    private String typeId,id,notifylogID;
    /**
     * Shared progress dialog, created in onCreate before any request; each request shows it and
     * each result callback dismisses it only if it is still showing.
     */
    private ProgressDialog mBar;

    /**
     * Assigned only in subscribeViewModel; onActivityResult also calls getDetailsText on it, so
     * that method has to have run first.
     */
    private NotificationViewModel notificationviewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before any @BindView field is used below, or those fields stay
        // null.
        ButterKnife.bind(this);
        mBar = new ProgressDialogUtils().getDialog(this);
        if (isToolbarAvailable()) {
            setSupportActionBar(getToolbar());
            // The title stays empty until the title request in subscribeViewModel succeeds and
            // replaces it.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }
        // The observer registered here is a LiveData observer tied to this activity, and it is not
        // called while onCreate is still running, so typeId and id are already set from the extras
        // when setPageLayout runs inside it.
        subscribeOptionVm();

        swipeButtonYes.getTextView().setTextSize(16);
        swipeButtonNo.getTextView().setTextSize(16);
        swipeButtonNo.getTextView().setTypeface(null, Typeface.BOLD);
        swipeButtonYes.getTextView().setTypeface(null, Typeface.BOLD);
        swipeButtonNo.getTextView().setGravity(Gravity.CENTER);
        swipeButtonYes.getTextView().setGravity(Gravity.CENTER);
        swipeContract.getTextView().setGravity(Gravity.CENTER);

        // Without extras all three ids remain null, and setPageLayout then skips its switch
        // entirely.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("Id");
            typeId = getIntent().getExtras().getString("Type");
            notifylogID = getIntent().getExtras().getString("NotifyLogId");
        }
        // Fired as soon as the ids are known, independently of the option and title loads that
        // follow.
        markNotificationRead();

        // Each swipe completion observable emits once per completed swipe; the yes swipe maps to
        // setYesClick.
        swipeButtonYes.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                setYesClick();
            }
        });
        swipeButtonNo.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                setNoClick();
            }
        });
        swipeContract.getTextView().setTextSize(16);
        swipeContract.getTextView().setGravity(Gravity.CENTER);
        // The contract swipe reuses setYesClick, so for types 23, 37 and -1 it reaches
        // acceptContract or contractVendor.
        swipeContract.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                setYesClick();
            }
        });
    }

    /**
     * Handles a completed "no" swipe. Types 18, 38 and 40 open MeetingRequestRejectActivity with
     * the notification id, type 1 asks for confirmation before rejectInvite, and any other type
     * does nothing.
     */
    private void setNoClick() {
        switch (Integer.parseInt(typeId)) {

            case 18:
                startActivity(new Intent(this, MeetingRequestRejectActivity.class).putExtra("extra_title", "").putExtra("extra_vendor_Id", id));
                break;
            case 1:
                // The negative button has a null listener, so choosing it only closes the dialog
                // and nothing is sent.
                new AlertDialog.Builder(NotificationDetailActivity.this)
                        .setTitle(OptionItem.declineFinal)
                        .setMessage(OptionItem.rejectInterviewFinal)
                        .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                rejectInvite();
                            }
                        })
                        .setNegativeButton(OptionItem.noFinal, null)
                        .show();

                break;
            case 38:
                startActivity(new Intent(this, MeetingRequestRejectActivity.class).putExtra("extra_title", "").putExtra("extra_vendor_Id", id));
                break;
            case 40:
                startActivity(new Intent(this, MeetingRequestRejectActivity.class).putExtra("extra_title", "").putExtra("extra_vendor_Id", id));
                break;
        }

    }

    /**
     * Handles a completed "yes" or contract swipe by type: 18, 38 and 40 go to acceptMeeting, 1 to
     * acceptInvite, 37 and -1 to contractVendor, and 23 to acceptContract. Each one waits behind a
     * yes/no dialog, and other types do nothing.
     */
    private void setYesClick() {
        switch (Integer.parseInt(typeId)) {

            case 18:
            case 40:
            case 38:
            new AlertDialog.Builder(NotificationDetailActivity.this)
                    .setTitle(OptionItem.acceptFinal)
                    .setMessage(OptionItem.meetingAcceptFinal)
                    .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            acceptMeeting();
                        }
                    })
                    .setNegativeButton(OptionItem.noFinal, null)
                    .show();
                break;
            case 1:
                new AlertDialog.Builder(NotificationDetailActivity.this)
                        .setTitle(OptionItem.acceptFinal)
                        .setMessage(OptionItem.acceptInterviewFinal)
                        .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                acceptInvite();
                            }
                        })
                        .setNegativeButton(OptionItem.noFinal, null)
                        .show();
                break;
            case 37:
            case -1:
                new AlertDialog.Builder(NotificationDetailActivity.this)
                        .setTitle(OptionItem.contractFinal)
                        .setMessage(OptionItem.contractCustomerFinal)
                        .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                contractVendor();
                            }
                        })
                        .setNegativeButton(OptionItem.noFinal, null)
                        .show();
                break;
            case 23:
                new AlertDialog.Builder(NotificationDetailActivity.this)
                        .setTitle(OptionItem.approveFinal)
                        .setMessage(OptionItem.contractApproveConfirmationFinal)
                        .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                acceptContract();
                            }
                        })
                        .setNegativeButton(OptionItem.noFinal, null)
                        .show();
                break;
        }
    }

    /**
     * Either forwards to another screen and finishes this one, or sets up which swipe buttons and
     * detail link are visible for the Type. It is called from the option observer after the
     * default swipe labels are set, so labels set here override those.
     */
    private void setPageLayout() {
        if (getIntent().getExtras() != null) {

            // typeId comes from the field, while forwarded ids are read again from the intent's
            // "Id" extra, which holds the same value as the id field.
            switch (Integer.parseInt(typeId)) {

                case 49:
                case 50:
                    // Calling finish right after startActivity keeps this detail screen from
                    // staying on the back stack behind the target screen.
                    startActivity(new Intent(this, SuspensionDetailActivity.class).putExtra("extra_title", "").putExtra("extra_vendor_Id", getIntent().getStringExtra("Id")));
                    finish();
                    break;
                case 1:
                    swipeButtonNo.setVisibility(View.VISIBLE);
                    swipeButtonYes.setVisibility(View.VISIBLE);
                    details.setVisibility(View.VISIBLE);
                    break;
                case 18:
                case 40:
                case 38:
                    swipeButtonNo.setVisibility(View.VISIBLE);
                    swipeButtonYes.setVisibility(View.VISIBLE);
                    details.setVisibility(View.VISIBLE);
                    // The option strings may still be null when the option load failed, so each
                    // label is only replaced when its word is present. For example, with
                    // swipeRightToNewFinal "Swipe right to" and approveFinal "Approve", the yes
                    // label becomes "Swipe right to approve".
                    if (OptionItem.rejectFinal != null) {
                        swipeButtonNo.setText(OptionItem.swipeLeftToNewFinal+" " + OptionItem.rejectFinal.toLowerCase());
                    }
                    if (OptionItem.approveFinal != null) {
                        swipeButtonYes.setText(OptionItem.swipeRightToNewFinal+" " + OptionItem.approveFinal.toLowerCase());
                    }
                    break;
                case 45:
                case 46:
                    // getScreenTitle returns "step11:step12" or "" on failure. "Buy:List" splits
                    // into title "Buy" and fragment "List", while "" splits into one empty
                    // element, so both extras become "". Any text after a second colon is dropped.
                    String[] value = getScreenTitle().split(":");
                    startActivity(new Intent(this, BuyClicksListActivity.class)
                            .putExtra("extra_title", value[0])
                            .putExtra("extra_fragment", value.length > 1 ? value[1] : "")
                    );
                    finish();
                    break;
                case 21:
                case 32:
                    swipeButtonNo.setVisibility(View.GONE);
                    swipeButtonYes.setVisibility(View.GONE);
                    details.setVisibility(View.VISIBLE);
                    break;
                case 6:
                case 8:
                case 10:
                case 13:
                case 25:
                case 26:
                case 30:
                case 33:
                case 34:
                case 35:
                    startActivity(new Intent(this, EventDetailsActivity.class).putExtra("extra_title", "").putExtra("extra_vendor_Id", getIntent().getStringExtra("Id")));
                    finish();
                    break;
                case 15:
                    startActivity(new Intent(this, BillingActivity.class).putExtra("extra_title", "").putExtra("extra_vendor_Id", getIntent().getStringExtra("Id")));
                    finish();
                    break;
                case 17:
                    finish();
                    break;
                case 20:
                    startActivity(new Intent(this, EventDetailsActivity.class).putExtra("extra_title", "").putExtra("extra_vendor_Id", getIntent().getStringExtra("Id")));
                    finish();
                    break;
                case 43:
                    Intent intent = new Intent(this, FragmentSwitchActivity.class);
                    intent.putExtra("extra_fragment", "ProfileFragment");
                    startActivity(intent);
                    finish();
                    break;
                case 9:
                    // Reuses the intent variable declared in the case 43 branch; a Java switch
                    // shares one scope across cases, and it is assigned here before use.
                    intent = new Intent(this, FragmentSwitchActivity.class);
                    intent.putExtra("extra_fragment", "MessageFragment");
                    startActivity(intent);
                    finish();
                    break;
                case 4:
                    swipeButtonNo.setVisibility(View.GONE);
                    swipeButtonYes.setVisibility(View.GONE);
                    details.setVisibility(View.VISIBLE);
                    break;
                case 23:
                    swipeButtonNo.setVisibility(View.GONE);
                    swipeButtonYes.setVisibility(View.GONE);
                    details.setVisibility(View.VISIBLE);
                    swipeContract.setVisibility(View.VISIBLE);
                    if (OptionItem.approveFinal != null) {
                        swipeContract.setText(OptionItem.swipeRightToNewFinal+" " + OptionItem.approveFinal.toLowerCase());
                    }
                    break;
                case 37:
                case -1:
                    swipeButtonNo.setVisibility(View.GONE);
                    swipeButtonYes.setVisibility(View.GONE);
                    details.setVisibility(View.GONE);
                    swipeContract.setVisibility(View.VISIBLE);
                    // For these types the details link is hidden and the contract button label is
                    // the contract word alone, without the swipe prefix.
                    swipeContract.setText(OptionItem.contractFinal);
                    break;
                case 51:
                    // Type 51 signs the user out through the server call in logout instead of
                    // showing any content.
                    logout();
                    break;
                case 29:
                    // The approved flag is stored before MainContainerActivity opens, so that
                    // screen can read it on start.
                    PrefUtils.setPrefBoolean(this, "pref_is_approved", true);
                    startActivity(new Intent(this, MainContainerActivity.class).putExtra("isFirst", ""));
                    finish();
                    break;
                case 52:
                    swipeButtonNo.setVisibility(View.GONE);
                    swipeButtonYes.setVisibility(View.GONE);
                    details.setVisibility(View.GONE);
                    swipeContract.setVisibility(View.GONE);
                    // Type 52 hides every action and makes links inside the text clickable. The
                    // detail observer also skips setPageVisibility for this type, so the buttons
                    // stay hidden.
                    txtNotificationText.setMovementMethod(LinkMovementMethod.getInstance());
                    break;
                default:
                    // Unknown types close the screen. When MainContainerActivity.isNotification is
                    // set, the notification list opens first and the flag is cleared, so the next
                    // unknown type just closes.
                    if (MainContainerActivity.isNotification) {
                        startActivity(new Intent(this, NotificationActivity.class).putExtra("Id", true));
                        MainContainerActivity.isNotification = false;
                        finish();
                    } else {
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Builds a device and session payload and posts it to the logout endpoint. On a "Success"
     * status it wipes stored preferences except the language and restarts at SignInActivity;
     * otherwise it shows the server or HTTP message.
     */
    private void logout() {
        JsonObject object = new JsonObject();
        object.addProperty("AppVersionOnDevice", String.valueOf(AppInformation.getVersionCode(this)));
        object.addProperty("DeviceOSVersion", Build.VERSION.RELEASE);
        object.addProperty("DeviceTypeId", "1");
        object.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        object.addProperty("PushNotificationId", FirebaseInstanceId.getInstance().getToken());
        object.addProperty("SmartPhoneId", DeviceId.getInstance().getDeviceId());
        object.addProperty("TimeZone", TimeUtils.getTimeZone());
        object.addProperty("UserType", "Vendor");
        // The offline check comes before the progress dialog is shown, so returning here leaves
        // nothing to dismiss.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(txtNotificationText, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }

        new ProgressDialogUtils().showDialog(mBar);
        CallServer.get().getAPIName().logout(object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A non-2xx HTTP response shows the HTTP status message and leaves preferences
                // untouched.
                if (!response.isSuccessful()) {
                    if (NotificationDetailActivity.this.mBar.isShowing()) {
                        NotificationDetailActivity.this.mBar.dismiss();
                    }
                    Snackbar.make(txtNotificationText, response.message(), Snackbar.LENGTH_SHORT).show();
                } else {
                    // The "Status" field is compared with "Success" ignoring case; any other value
                    // shows the body's "Message" field instead.
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        // Keep the chosen language across the preference reset
                        String id = PrefUtils.getPrefString(NotificationDetailActivity.this, "pref_lan_id", "");
                        String name = PrefUtils.getPrefString(NotificationDetailActivity.this, "pref_lan_name", "");
                        // The language id and name are read before the wipe and written back after
                        // it, because cleanAllPreferences would otherwise drop them.
                        PrefUtils.cleanAllPreferences(NotificationDetailActivity.this);
                        PrefUtils.setPrefString(NotificationDetailActivity.this, "pref_lan_name", name);
                        PrefUtils.setPrefString(NotificationDetailActivity.this, "pref_lan_id", id);
                        PrefUtils.setPrefInt(NotificationDetailActivity.this, "pref_is_sign_in", PrefKeys.KEY_LOG_OUT);
                        // setFlags replaces the flags given by addFlags, so the intent ends up
                        // with CLEAR_TASK and NEW_TASK, which start SignInActivity in a fresh task
                        // with the earlier activities removed.
                        startActivity(new Intent(NotificationDetailActivity.this, SignInActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                        if (NotificationDetailActivity.this.mBar.isShowing()) {
                            NotificationDetailActivity.this.mBar.dismiss();
                        }
                        finish();
                    } else {
                        if (NotificationDetailActivity.this.mBar.isShowing()) {
                            NotificationDetailActivity.this.mBar.dismiss();
                        }
                        Snackbar.make(txtNotificationText, response.body().get("Message").getAsString(), Snackbar.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (NotificationDetailActivity.this.mBar.isShowing()) {
                    NotificationDetailActivity.this.mBar.dismiss();
                }
                // Network or conversion failures show a generic server-issue message, and the user
                // stays signed in.
                Snackbar.make(txtNotificationText, OptionItem.serverIssueFinal, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adjusts the buttons from the status id in the detail response. swipeContract is hidden first
     * and only shown again for 11, and status ids not listed keep the yes/no visibility set by
     * setPageLayout.
     */
    private void setPageVisibility(int screenId) {
        swipeContract.setVisibility(View.GONE);
        if (getIntent().getExtras() != null) {
            switch (screenId) {
                case 0:
                    swipeButtonNo.setVisibility(View.VISIBLE);
                    swipeButtonYes.setVisibility(View.VISIBLE);
                    break;
                case 12:
                // Statuses 5 and 12 hide all three swipe controls. For 1 and 2 only the yes/no
                // pair is hidden, and the contract button stays hidden from the first line of this
                // method.
                case 5:
                    swipeButtonNo.setVisibility(View.GONE);
                    swipeButtonYes.setVisibility(View.GONE);
                    swipeContract.setVisibility(View.GONE);
                    break;
                case 2:
                case 1:
                    swipeButtonNo.setVisibility(View.GONE);
                    swipeButtonYes.setVisibility(View.GONE);
                    break;
                case 9:
                    swipeButtonNo.setVisibility(View.GONE);
                    swipeButtonYes.setVisibility(View.GONE);
                    details.setVisibility(View.VISIBLE);
                    break;
                    case 11:
                        swipeContract.setVisibility(View.VISIBLE);
                        break;
            }
        }
    }

    /**
     * Registers the title observer, requests the title, and then registers the detail observer.
     * The detail request is made only from the title observer's SUCCESS branch, so the detail text
     * always follows a loaded title.
     */
    private void subscribeViewModel() {
        notificationviewModel = ViewModelProviders.of(this).get(NotificationViewModel.class);
        notificationviewModel.title().observe(this, new Observer<Resource<NotificationItem>>() {
            @Override
            public void onChanged(Resource<NotificationItem> data) {
                if (data == null) {
                    return;
                }
                switch (data.status) {
                    case SUCCESS:
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            // The toolbar is set up again here so the loaded title replaces the
                            // empty one set in onCreate.
                            getSupportActionBar().setTitle(data.data.getTitle());
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }
                        // details shows the title response's first step text, and tapping it opens
                        // EventDetailsActivity through onClick.
                        details.setText(data.data.getStep1());

                        JsonObject object = new JsonObject();
                        object.addProperty("NotifyLogId", notifylogID);
                        object.addProperty("UserType", "Vendor");
                        // When offline, the title and details label are still shown, but the
                        // detailed text is never requested.
                        if (!NetworkUtils.isNetworkAvailable(NotificationDetailActivity.this)) {
                            Snackbar.make(details, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                            return;
                        }
                        // Type -1 takes its body from the title response's second step as plain
                        // text and skips the detail request and the progress dialog.
                        if (Integer.parseInt(typeId) == -1) {
                            txtNotificationText.setText(data.data.getStep2());
                        } else {
                            new ProgressDialogUtils().showDialog(mBar);
                            notificationviewModel.getDetailsText(object);
                        }

                        break;
                }
            }
        });
        // "Screen38" is the key sent to the title request; the observer above receives its result.
        notificationviewModel.getTitle("Screen38");
        notificationviewModel.getDetailsText().observe(this, new Observer<Resource<NotificationItem>>() {
            @Override
            public void onChanged(Resource<NotificationItem> data) {
                if (data == null) {
                    return;
                }
                switch (data.status) {
                    case SUCCESS:
                        // Dismisses the dialog shown before getDetailsText, whether that request
                        // came from the title observer or from onActivityResult.
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        if (!typeId.equalsIgnoreCase(String.valueOf(52))) {
                            setPageVisibility(data.data.getStatusId());
                        }
                        // An empty detailed text leaves the previous content of
                        // txtNotificationText unchanged.
                        if (!TextUtils.isEmpty(data.data.getDetailedText())) {
                            Config.setHtmlText(txtNotificationText, data.data.getDetailedText());
                        }
                        // Meeting notifications carry a placeholder for the local meeting time
                        if (!TextUtils.isEmpty(data.data.getDetailedText()) && (Integer.parseInt(typeId) == 18 ||
                                Integer.parseInt(typeId) == 19 ||
                                Integer.parseInt(typeId) == 40 ||
                                Integer.parseInt(typeId) == 38)) {
                            // Extra runs of spaces in the meeting time are collapsed to one space
                            // so it fits the "MMM dd yyyy hh:mma" parse pattern. The time is then
                            // converted to local time and written as "MMM dd, yyyy hh:mm a" in
                            // place of MEETINGDATETIME, and setText replaces the HTML version with
                            // plain text.
                            txtNotificationText.setText(data.data.getDetailedText().replace("MEETINGDATETIME", TimeUtils.formatDateTime("MMM dd, yyyy hh:mm a", TimeUtils.getLocalDateTime("MMM dd yyyy hh:mma", data.data.getMeetingDateTime().replaceAll(" +", " ")).getMillis())));
                        }
                        break;
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        // Errors without a message only dismiss the dialog and show no Snackbar.
                        if (!TextUtils.isEmpty(data.message)) {
                            Snackbar.make(details, data.message, Snackbar.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
    }



    /**
     * Opens the event details for this notification with request code 101; onActivityResult
     * reloads the detail text when that screen returns RESULT_OK.
     */
    @OnClick({R.id.details})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.details:
                startActivityForResult(new Intent(this, EventDetailsActivity.class).putExtra("extra_title", "").putExtra("extra_from_link", "notification").putExtra("extra_vendor_Id", id), 101);
                break;
        }
    }

    /**
     * Registers the result observer before sending the request so the response is caught. The body
     * sends the notification id and the stored language id. On success it returns to
     * MainContainerActivity with CLEAR_TOP and closes this screen; on error it shows the message.
     */
    private void acceptInvite() {
        ProjectInvitedViewModel projectInvitedViewModel = ViewModelProviders.of(this).get(ProjectInvitedViewModel.class);
        projectInvitedViewModel.acceptInvite().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> data) {
                if (data == null) {
                    return;
                }
                switch (data.status) {
                    case SUCCESS:
                        if (NotificationDetailActivity.this.mBar.isShowing()) {
                            NotificationDetailActivity.this.mBar.dismiss();
                        }
                        startActivity(new Intent(NotificationDetailActivity.this, MainContainerActivity.class).putExtra("isFirst", false).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                        break;
                    case ERROR:
                        if (NotificationDetailActivity.this.mBar.isShowing()) {
                            NotificationDetailActivity.this.mBar.dismiss();
                        }
                        Snackbar.make(details, data.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });


        JsonObject object = new JsonObject();
        object.addProperty("Id",id);
        object.addProperty("LanguageId",PrefUtils.getPrefString(NotificationDetailActivity.this, "pref_lan_id",""));

        // The offline check runs after the observer is added, so the observer stays registered
        // even when no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(details, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        projectInvitedViewModel.acceptInvite(object);
    }

    /**
     * Same flow as acceptInvite, but the request goes to the reject endpoint of
     * ProjectInvitedViewModel with the same Id and LanguageId body.
     */
    private void rejectInvite() {
        ProjectInvitedViewModel projectInvitedViewModel = ViewModelProviders.of(this).get(ProjectInvitedViewModel.class);
        projectInvitedViewModel.rejectInvite().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> data) {
                if (data == null) {
                    return;
                }
                switch (data.status) {
                    case SUCCESS:
                        if (NotificationDetailActivity.this.mBar.isShowing()) {
                            NotificationDetailActivity.this.mBar.dismiss();
                        }
                        startActivity(new Intent(NotificationDetailActivity.this, MainContainerActivity.class).putExtra("isFirst", false).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                        break;
                    case ERROR:
                        if (NotificationDetailActivity.this.mBar.isShowing()) {
                            NotificationDetailActivity.this.mBar.dismiss();
                        }
                        Snackbar.make(details, data.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });


        JsonObject object = new JsonObject();
        object.addProperty("Id",id);
        object.addProperty("LanguageId",PrefUtils.getPrefString(NotificationDetailActivity.this, "pref_lan_id",""));

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(details, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        projectInvitedViewModel.rejectInvite(object);
    }

    /**
     * Accepts a meeting invite. The hasObservers check keeps repeated swipes from stacking extra
     * observers on the same LiveData, so a single result starts only one MainContainerActivity.
     */
    private void acceptMeeting() {
        ProjectInvitedViewModel projectInvitedViewModel = ViewModelProviders.of(this).get(ProjectInvitedViewModel.class);
        if (!projectInvitedViewModel.acceptMeeting().hasObservers())
        projectInvitedViewModel.acceptMeeting().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> data) {
                if (data == null) {
                    return;
                }
                switch (data.status) {
                    case SUCCESS:
                        if (NotificationDetailActivity.this.mBar.isShowing()) {
                            NotificationDetailActivity.this.mBar.dismiss();
                        }
                        startActivity(new Intent(NotificationDetailActivity.this, MainContainerActivity.class).putExtra("isFirst", false).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                        break;
                    case ERROR:
                        if (NotificationDetailActivity.this.mBar.isShowing()) {
                            NotificationDetailActivity.this.mBar.dismiss();
                        }
                        Snackbar.make(details, data.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });


        JsonObject object = new JsonObject();
        // Here "Id" is the signed-in user's id from preferences, and the notification id goes in
        // "InviteId" with IsAccept set to true.
        object.addProperty("Id",PrefUtils.getPrefString(NotificationDetailActivity.this, "pref_user_id",""));
        object.addProperty("InviteId",id);
        object.addProperty("IsAccept",true);
        object.addProperty("LanguageId",PrefUtils.getPrefString(NotificationDetailActivity.this, "pref_lan_id",""));
        object.addProperty("UserType","Vendor");

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(details, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        projectInvitedViewModel.acceptMeeting(object);
    }

    /**
     * Sends the contract request for types 37 and -1 with the signed-in user as VendorId and the
     * notification id as InviteId, following the same observe, network check, dialog and request
     * order as the other actions.
     */
    private void contractVendor() {
        ProjectInvitedViewModel projectInvitedViewModel = ViewModelProviders.of(this).get(ProjectInvitedViewModel.class);
        projectInvitedViewModel.contractCustomer().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> data) {
                if (data == null) {
                    return;
                }
                switch (data.status) {
                    case SUCCESS:
                        if (NotificationDetailActivity.this.mBar.isShowing()) {
                            NotificationDetailActivity.this.mBar.dismiss();
                        }
                        startActivity(new Intent(NotificationDetailActivity.this, MainContainerActivity.class).putExtra("isFirst", false).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                        break;
                    case ERROR:
                        if (NotificationDetailActivity.this.mBar.isShowing()) {
                            NotificationDetailActivity.this.mBar.dismiss();
                        }
                        Snackbar.make(details, data.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });


        JsonObject object = new JsonObject();
        object.addProperty("VendorId",PrefUtils.getPrefString(NotificationDetailActivity.this, "pref_user_id",""));
        object.addProperty("InviteId",id);
        object.addProperty("LanguageId",PrefUtils.getPrefString(NotificationDetailActivity.this, "pref_lan_id",""));

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(details, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        projectInvitedViewModel.contractCustomer(object);
    }

    /**
     * Approves a contract for type 23, sending the notification id and language id, and returns to
     * MainContainerActivity on success.
     */
    private void acceptContract() {
        ProjectInvitedViewModel projectInvitedViewModel = ViewModelProviders.of(this).get(ProjectInvitedViewModel.class);
        projectInvitedViewModel.acceptContract().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> data) {
                if (data == null) {
                    return;
                }
                switch (data.status) {
                    case SUCCESS:
                        if (NotificationDetailActivity.this.mBar.isShowing()) {
                            NotificationDetailActivity.this.mBar.dismiss();
                        }
                        startActivity(new Intent(NotificationDetailActivity.this, MainContainerActivity.class).putExtra("isFirst", false).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                        break;
                    case ERROR:
                        if (NotificationDetailActivity.this.mBar.isShowing()) {
                            NotificationDetailActivity.this.mBar.dismiss();
                        }
                        Snackbar.make(details, data.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });


        JsonObject object = new JsonObject();
        object.addProperty("Id",id);
        object.addProperty("LanguageId",PrefUtils.getPrefString(NotificationDetailActivity.this, "pref_lan_id",""));


        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(details, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        projectInvitedViewModel.acceptContract(object);
    }

    /**
     * The home arrow closes the screen, and the result of the superclass handler is still returned
     * for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The base activity uses this layout resource for the screen, and ButterKnife binds the views
     * from it in onCreate.
     */
    @Override
    protected int getResourceLayout() {
        return R.layout.activity_notification_detail;
    }


    /**
     * Loads the shared option strings that the labels, dialogs and messages read from OptionItem.
     * Both SUCCESS and ERROR set the default swipe labels and then run setPageLayout and
     * subscribeViewModel, so the page still loads when the option request fails.
     */
    private void subscribeOptionVm() {
        GeneralOptionViewModel optionViewModel = ViewModelProviders.of(this).get(GeneralOptionViewModel.class);
        optionViewModel.data().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> data) {
                if (data == null) {
                    return;
                }
                switch (data.status) {
                    case SUCCESS:
                        if (OptionItem.declineFinal != null) {
                            // With swipeLeftToNewFinal "Swipe left to" and declineFinal "Decline",
                            // the label becomes "Swipe left to decline"; a null word leaves the
                            // layout's own text.
                            swipeButtonNo.setText(OptionItem.swipeLeftToNewFinal+" " + OptionItem.declineFinal.toLowerCase());
                        }
                        if (OptionItem.acceptFinal != null) {
                            swipeButtonYes.setText(OptionItem.swipeRightToNewFinal+" " + OptionItem.acceptFinal.toLowerCase());
                        }
                        // setPageLayout runs before subscribeViewModel, so types that forward and
                        // finish still start the title request before the activity closes.
                        setPageLayout();
                            subscribeViewModel();
                        break;
                    case ERROR:
                        if (OptionItem.declineFinal != null) {
                            swipeButtonNo.setText(OptionItem.swipeLeftToNewFinal+" " + OptionItem.declineFinal.toLowerCase());
                        }
                        if (OptionItem.acceptFinal != null) {
                            swipeButtonYes.setText(OptionItem.swipeRightToNewFinal+" " + OptionItem.acceptFinal.toLowerCase());
                        }
                            setPageLayout();
                            subscribeViewModel();
                        swipeRefreshHelper.showRefreshingProgress(false);
                        break;
                }
            }
        });

        // The empty argument starts the option load; its outcome reaches the observer registered
        // above.
        optionViewModel.getData("");
    }

    /**
     * Refreshes the detail text after the event screen started from onClick returns RESULT_OK.
     * Type -1 is skipped because its text comes from the title response and it has no detail
     * request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (Integer.parseInt(typeId) != -1) {
                JsonObject object = new JsonObject();
                object.addProperty("NotifyLogId", notifylogID);
                object.addProperty("UserType", "Vendor");
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Snackbar.make(details, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                new ProgressDialogUtils().showDialog(mBar);
                notificationviewModel.getDetailsText(object);
            }
        }
    }

    /**
     * Reads the "<language>/EnglishInitialVendor.json" asset, where language is the stored
     * language name, and maps its "Screen17" object to a SettingItem. It returns step11 and step12
     * joined by a colon, or "" when anything in the read or parse throws.
     */
    private String getScreenTitle() {
        String language = PrefUtils.getPrefString(this, "pref_lan_name", "");
        String jsonString;
        try {
            InputStream is = getAssets().open(language + "/EnglishInitialVendor.json");
            // The buffer is sized from available() and filled by a single read before the bytes
            // are decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            jsonString = new String(buffer, "UTF-8");

            JsonObject jsonObject;
            Gson gson;
            SettingItem model;

            jsonObject = Config.getParseJsonObjectFromString(jsonString);
            // Only fields marked with @Expose are mapped, and primitive booleans go through
            // BooleanTypeAdapter.
            gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            model = gson.fromJson(jsonObject.get("Screen17").getAsJsonObject(), SettingItem.class);

            return model.getStep11() + ":" + model.getStep12();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Posts the notification log id to the mark-as-read endpoint. It does nothing when offline,
     * and both the response and any failure are ignored, so the screen never waits on this call.
     */
    private void markNotificationRead() {
        JsonObject object = new JsonObject();
        object.addProperty("Id", notifylogID);
        object.addProperty("UserType", "Vendor");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        CallServer.get().getAPIName().markNotificationRead(object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    return;
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }
}
