/*
 * Shows a vendor the details of one event invite and lets them act on it. Localized labels load
 * first, and their success callback drives what happens next. If the launching intent carried an
 * EventItem, the header and intro rows are filled from it. Otherwise an invite-details request is
 * sent, and its observer renders the header, the intro rows, the status text, and which sections
 * are visible for each status id. The shared state is mainLabel, item, eventItem, inviteId,
 * isCancelContract and the progress dialog mBar. Screens launched with request code 101 report
 * back through onActivityResult, which can trigger a reload.
 */
package com.velmedex.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.base.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.apis.FolderNameUtils;
import com.velmedex.model.EventItem;
import com.velmedex.model.GetSetForLargerData;
import com.velmedex.model.InviteDetailInvite;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.viewmodel.GeneralOptionViewModel;
import com.velmedex.viewmodel.InviteDetailsViewModel;

import java.util.Objects;

import rx.functions.Action1;

public class EventDetailsActivity extends BaseActivity {

    @BindView(R.id.about_event)
    TextView txtAboutEvent;
    @BindView(R.id.contact)
    TextView txtContract;
    @BindView(R.id.contract_status)
    TextView txtContractStatus;
    @BindView(R.id.date)
    TextView txtDate;
    @BindView(R.id.event_name)
    TextView txtEventName;
    @BindView(R.id.location)
    TextView txtLocation;
    @BindView(R.id.milestone)
    TextView txtMilestone;
    @BindView(R.id.meeting)
    TextView txtMeeting;
    @BindView(R.id.meeting_time)
    TextView txtMeetingTime;
    @BindView(R.id.rating)
    TextView txtRating;
    @BindView(R.id.message)
    TextView txtMessage;
    @BindView(R.id.status)
    TextView txtStatus;
    @BindView(R.id.txtCount)
    TextView txtCount;
    @BindView(R.id.main_category)
    TextView vendorType;
    @BindView(R.id.layout_meeting)
    RelativeLayout layoutMeeting;
    @BindView(R.id.layout_milestone)
    RelativeLayout layoutMilestone;
    @BindView(R.id.layout_info)
    RelativeLayout layoutInfo;
    @BindView(R.id.layout_contract)
    RelativeLayout layoutContract;
    @BindView(R.id.layout_rating)
    RelativeLayout layoutRating;
    /**
     * Parcelable passed under "extra_item". When it is present, the label callback renders from it
     * and never requests invite details, and onActivityResult only updates its conversation id.
     */
    private EventItem eventItem;
    /**
     * mainLabel holds the localized step strings from the label response, and item holds the
     * invite details from the data response. Click handlers and setStatus read item, so they
     * expect the details response to have arrived.
     */
    InviteDetailInvite mainLabel, item;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.next_1)
    ImageView imgNext;
    @BindView(R.id.layout_intro)
    LinearLayout layoutIntro;
    @BindView(R.id.project_completed)
    SwipeButton btnProjectComplete;
    @BindView(R.id.project_completed_button)
    Button btnProjectCompleteSuccess;
    /**
     * Read from the "extra_vendor_Id" extra. It is sent as "Id" in the details and completion
     * requests and is forwarded to the milestone and contract-reject screens.
     */
    private String inviteId;
    /**
     * One dialog is shared by every request here; each observer dismisses it on a null, success or
     * error result.
     */
    private ProgressDialog mBar;
    /**
     * isCancelContract drives the visibility of the delete menu item, and isContrcatClick gates
     * the contract row tap; it becomes false when the intent has "extra_from_link".
     */
    private boolean isCancelContract, isContrcatClick;
    /**
     * Assigned in subscribeVM, which onCreate calls. markComplete and onActivityResult dereference
     * it, so it must be set before they run.
     */
    private InviteDetailsViewModel InviteDetailsVM;

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    protected int getResourceLayout() {
        return R.layout.activity_event_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field; all later steps touch these views, so binding has to come
        // first.
        ButterKnife.bind(this);
        // Created before any observer is registered, because every observer calls isShowing or
        // dismiss on mBar.
        mBar = new ProgressDialogUtils().getDialog(this);
        // Contract taps are allowed by default; only the presence of the "extra_from_link" key
        // turns them off below.
        isContrcatClick = true;
        subscribeOptionVm();
        if (isToolbarAvailable()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (getIntent().getExtras() != null) {
            inviteId = getIntent().getExtras().getString("extra_vendor_Id");
            if (getIntent().getExtras().containsKey("extra_item")) {
                eventItem = getIntent().getExtras().getParcelable("extra_item");
            }
            // Only the presence of the key is checked, and its value is ignored.
            if (getIntent().getExtras().containsKey("extra_from_link")) {
                isContrcatClick = false;
            }
        }
        // A completed swipe opens the confirmation only when the button text matches the label set
        // for status 6 with full payment. That label is swipeRightToNewFinal, a space,
        // swipeCompleteFinal in lower case, then " ›". For example, "A" and "B" give "A b ›". The
        // match ignores case, and Yes calls markComplete.
        btnProjectComplete.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (btnProjectComplete.getTextView().getText().toString().equalsIgnoreCase(OptionItem.swipeRightToNewFinal + " " + OptionItem.swipeCompleteFinal.toLowerCase() + " ›")) {
                    new AlertDialog.Builder(EventDetailsActivity.this)
                            .setTitle(OptionItem.markCompleteFinal)
                            .setMessage(OptionItem.markCompleteConfirmationFinal)
                            .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    markComplete();
                                }
                            })
                            .setNegativeButton(OptionItem.noFinal, null)
                            .show();
                }
            }
        });
        // Runs last because the label callback branches on eventItem and sends inviteId, and both
        // are read from the extras above.
        subscribeVM();
    }

    private void subscribeVM() {
        // ViewModelProviders.of(this) scopes the view model to this activity, so the same instance
        // is returned for the activity's lifetime.
        InviteDetailsVM = ViewModelProviders.of(this).get(InviteDetailsViewModel.class);
        InviteDetailsVM.getLabelData().observe(this, new Observer<Resource<InviteDetailInvite>>() {
            @Override
            public void onChanged(@Nullable Resource<InviteDetailInvite> resource) {
                // A null result only clears the progress dialog; nothing is rendered.
                if (resource == null) {
                    if (mBar.isShowing())
                        mBar.dismiss();
                    return;
                }
                // Only SUCCESS is handled; loading and error results for labels leave the screen
                // unchanged.
                switch (resource.status) {
                    case SUCCESS:
                        // Stored before anything else because the intro rows here, and later in
                        // the data observer, build their captions from its step strings.
                        mainLabel = resource.data;
                        txtAboutEvent.setText(resource.data.getStep1());
                        txtContract.setText(resource.data.getStep13());
                        txtMilestone.setText(resource.data.getStep2());
                        txtMessage.setText(resource.data.getStep4());
                        txtRating.setText(resource.data.getStep9());
                        txtMeeting.setText(resource.data.getStep11());
                        Objects.requireNonNull(getSupportActionBar()).setTitle(resource.data.getTitle());
                        if (eventItem != null) {
                            // A positive unread count shows the badge with that number, and zero
                            // or negative hides it.
                            if (eventItem.getUnreadCount() > 0) {
                                txtCount.setVisibility(View.VISIBLE);
                                txtCount.setText(String.valueOf(eventItem.getUnreadCount()));
                            } else {
                                txtCount.setVisibility(View.GONE);
                            }
                            vendorType.setText(eventItem.getVendorType());
                            // newDrawable from the constant state plus mutate gives a private
                            // copy. Without it, the color filter could tint every other view that
                            // uses this drawable resource.
                            Drawable background = Objects.requireNonNull(Objects.requireNonNull(ContextCompat.getDrawable(EventDetailsActivity.this, R.drawable.rounded_corners_text_bg)).getConstantState()).newDrawable();
                            background = background.mutate();
                            // MULTIPLY tints the rounded background with the event's hex color;
                            // parseColor throws if the string is not a valid color.
                            PorterDuffColorFilter filter = new PorterDuffColorFilter(Color.parseColor(eventItem.getColor().getHexColor()), PorterDuff.Mode.MULTIPLY);
                            background.setColorFilter(filter);
                            vendorType.setBackground(background);
                            txtEventName.setText(eventItem.getTitle());
                            // The event date is parsed with the pattern "MM/dd/yyyy hh:mm:ss a"
                            // and shown as "MMM dd, yyyy", so the time part is dropped.
                            txtDate.setText(TimeUtils.formatDateTime("MMM dd, yyyy", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", eventItem.getEventDate()).getMillis()));
                            // INVISIBLE, not GONE, keeps the venue's space in the layout when
                            // there is no venue.
                            if (!TextUtils.isEmpty(eventItem.getEventVenue())) {
                                txtLocation.setText(eventItem.getEventVenue());
                            } else {
                                txtLocation.setVisibility(View.INVISIBLE);
                            }
                            // Each non-empty field appends one inflated row of the form "caption:
                            // value", separated by non-breaking spaces. The order is customer,
                            // guests, first partner, second partner, the same-sex flag row, then
                            // zip code.
                            if (!TextUtils.isEmpty(eventItem.getCustomerName())) {
                                View view = getLayoutInflater().inflate(R.layout.include_text_view, null);
                                ((TextView) view).setText(mainLabel.getStep10() + ": \u00A0 \u00A0 \u00A0" + eventItem.getCustomerName());
                                layoutIntro.addView(view);
                            }
                            if (!TextUtils.isEmpty(eventItem.getGuests())) {
                                View view = getLayoutInflater().inflate(R.layout.include_text_view, null);
                                ((TextView) view).setText(mainLabel.getStep5() + ": \u00A0 \u00A0 \u00A0" + eventItem.getGuests());
                                layoutIntro.addView(view);
                            }
                            if (!TextUtils.isEmpty(eventItem.getBrideName())) {
                                View view = getLayoutInflater().inflate(R.layout.include_text_view, null);
                                // Same-sex weddings use the step15 and step16 captions for the two
                                // names instead of step6 and step7.
                                if (eventItem.isSameSexWedding()) {
                                    ((TextView) view).setText(mainLabel.getStep15() + ": \u00A0 \u00A0 \u00A0 " + eventItem.getBrideName());
                                } else {
                                    ((TextView) view).setText(mainLabel.getStep6() + ": \u00A0 \u00A0 \u00A0 " + eventItem.getBrideName());
                                }
                                layoutIntro.addView(view);
                            }
                            if (!TextUtils.isEmpty(eventItem.getGroomName())) {
                                View view = getLayoutInflater().inflate(R.layout.include_text_view, null);
                                if (eventItem.isSameSexWedding()) {
                                    ((TextView) view).setText(mainLabel.getStep16() + ": \u00A0 \u00A0 \u00A0 " + eventItem.getGroomName());
                                } else {
                                    ((TextView) view).setText(mainLabel.getStep7() + ": \u00A0 \u00A0 \u00A0 " + eventItem.getGroomName());
                                }
                                layoutIntro.addView(view);
                                // The step8 flag row, showing yesFinal or noFinal, is only added
                                // when the second partner's name is present.
                                if (eventItem.isSameSexWedding()) {
                                    view = getLayoutInflater().inflate(R.layout.include_text_view, null);
                                    ((TextView) view).setText(mainLabel.getStep8() + ": \u00A0 \u00A0 \u00A0 " + OptionItem.yesFinal);
                                    layoutIntro.addView(view);
                                } else {
                                    view = getLayoutInflater().inflate(R.layout.include_text_view, null);
                                    ((TextView) view).setText(mainLabel.getStep8() + ": \u00A0 \u00A0 \u00A0 " + OptionItem.noFinal);
                                    layoutIntro.addView(view);
                                }
                            }
                            if (!TextUtils.isEmpty(eventItem.getZipCode())) {
                                View view = getLayoutInflater().inflate(R.layout.include_text_view, null);
                                ((TextView) view).setText(mainLabel.getStep14() + ": \u00A0 \u00A0 \u00A0 " + eventItem.getZipCode());
                                layoutIntro.addView(view);
                            }
                        } else {
                            // With no EventItem, full details are fetched. The request carries the
                            // invite id, the fixed user type "Vendor", and the stored language id,
                            // which defaults to empty when unset.
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("Id", inviteId);
                            jsonObject.addProperty("UserType", "Vendor");
                            jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(EventDetailsActivity.this, "pref_lan_id", ""));
                            // When offline, only a snackbar is shown; the screen keeps its labels
                            // and no details request is retried.
                            if (!NetworkUtils.isNetworkAvailable(EventDetailsActivity.this))
                                Snackbar.make(vendorType, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                            else {
                                // The dialog is shown before the request so the data observer can
                                // dismiss it on any outcome.
                                new ProgressDialogUtils().showDialog(mBar);
                                InviteDetailsVM.getData(jsonObject);
                            }
                        }
                        break;
                }
            }
        });
        // Starts the label load after its observer is registered.
        InviteDetailsVM.getLabelData("");
        // Renders the invite details. This request is sent only from the label success branch or
        // after a 101 result, so mainLabel is already set when captions are built.
        InviteDetailsVM.data().observe(this, resource -> {
                    if (resource == null) {
                        if (mBar.isShowing())
                            mBar.dismiss();
                        return;
                    }
                    switch (resource.status) {
                        case SUCCESS:
                            if (mBar.isShowing())
                                mBar.dismiss();
                            layoutInfo.setVisibility(View.VISIBLE);
                            // The details are kept in item for the click handlers and setStatus,
                            // and are also stored in the GetSetForLargerData singleton.
                            item = resource.data;
                            GetSetForLargerData.getInstance().setEventDetails(resource.data);
                            // Clears rows added earlier so a reload after onActivityResult does
                            // not append a second copy of each intro row.
                            layoutIntro.removeAllViews();
                            vendorType.setText(resource.data.getVendorType());
                            Drawable background = ContextCompat.getDrawable(this, R.drawable.rounded_corners_text_bg).getConstantState().newDrawable();
                            background = background.mutate();
                            // Uses the color from the details response (getColorItem), not the
                            // EventItem color used in the label branch.
                            PorterDuffColorFilter filter = new PorterDuffColorFilter(Color.parseColor(item.getColorItem().getHexColor()), PorterDuff.Mode.MULTIPLY);
                            background.setColorFilter(filter);
                            vendorType.setBackground(background);
                            txtEventName.setText(resource.data.getTitle());
                            txtDate.setText(TimeUtils.formatDateTime("MMM dd, yyyy", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", resource.data.getEventDate()).getMillis()));
                            if (!TextUtils.isEmpty(resource.data.getEventVenue())) {
                                txtLocation.setText(resource.data.getEventVenue());
                            } else {
                                txtLocation.setVisibility(View.INVISIBLE);
                            }
                            if (!TextUtils.isEmpty(resource.data.getCustomerName())) {
                                View view = getLayoutInflater().inflate(R.layout.include_text_view, null);
                                ((TextView) view).setText(mainLabel.getStep10() + ": \u00A0 \u00A0 \u00A0" + resource.data.getCustomerName());
                                layoutIntro.addView(view);
                            }
                            if (!TextUtils.isEmpty(resource.data.getGuests())) {
                                View view = getLayoutInflater().inflate(R.layout.include_text_view, null);
                                ((TextView) view).setText(mainLabel.getStep5() + ": \u00A0 \u00A0 \u00A0" + resource.data.getGuests());
                                layoutIntro.addView(view);
                            }
                            if (!TextUtils.isEmpty(resource.data.getBrideName())) {
                                View view = getLayoutInflater().inflate(R.layout.include_text_view, null);
                                if (resource.data.isSameSexWedding()) {
                                    ((TextView) view).setText(mainLabel.getStep15() + ": \u00A0 \u00A0 \u00A0 " + resource.data.getBrideName());
                                } else {
                                    ((TextView) view).setText(mainLabel.getStep6() + ": \u00A0 \u00A0 \u00A0 " + resource.data.getBrideName());
                                }
                                layoutIntro.addView(view);
                            }
                            if (!TextUtils.isEmpty(resource.data.getGroomName())) {
                                View view = getLayoutInflater().inflate(R.layout.include_text_view, null);
                                if (resource.data.isSameSexWedding()) {
                                    ((TextView) view).setText(mainLabel.getStep16() + ": \u00A0 \u00A0 \u00A0 " + resource.data.getGroomName());
                                } else {
                                    ((TextView) view).setText(mainLabel.getStep7() + ": \u00A0 \u00A0 \u00A0 " + resource.data.getGroomName());
                                }
                                layoutIntro.addView(view);
                                if (resource.data.isSameSexWedding()) {
                                    view = getLayoutInflater().inflate(R.layout.include_text_view, null);
                                    ((TextView) view).setText(mainLabel.getStep8() + ": \u00A0 \u00A0 \u00A0 " + OptionItem.yesFinal);
                                    layoutIntro.addView(view);
                                } else {
                                    view = getLayoutInflater().inflate(R.layout.include_text_view, null);
                                    ((TextView) view).setText(mainLabel.getStep8() + ": \u00A0 \u00A0 \u00A0 " + OptionItem.noFinal);
                                    layoutIntro.addView(view);
                                }
                            }
                            if (!TextUtils.isEmpty(resource.data.getZipCode())) {
                                View view = getLayoutInflater().inflate(R.layout.include_text_view, null);
                                ((TextView) view).setText(mainLabel.getStep14() + ": \u00A0 \u00A0 \u00A0 " + resource.data.getZipCode());
                                layoutIntro.addView(view);
                            }
                            // Hidden when there is no meeting time; several status cases below
                            // show it again.
                            if (TextUtils.isEmpty(resource.data.getMeetingDateTime())) {
                                layoutMeeting.setVisibility(View.GONE);
                            }
                            // Sets the status text first; the switch below then adjusts which
                            // sections show for that status.
                            setStatus(resource.data.getStatusId());
                            switch (resource.data.getStatusId()) {
                                // Status 1: the meeting and contract rows show, the meeting
                                // caption is step11, and no time is displayed.
                                case 1:
                                    layoutMeeting.setVisibility(View.VISIBLE);
                                    layoutContract.setVisibility(View.VISIBLE);
                                    txtMeeting.setText(mainLabel.getStep11());
                                    txtMeetingTime.setText("");
                                    break;
                                // Status 8: contract hidden and milestones shown. The meeting time
                                // has runs of spaces collapsed to one so it fits the pattern "MMM
                                // dd yyyy hh:mma", then shows as "MMM dd, yyyy hh:mm a".
                                case 8:
                                    layoutContract.setVisibility(View.GONE);
                                    layoutMilestone.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(resource.data.getMeetingDateTime())) {
                                        txtMeetingTime.setText(TimeUtils.formatDateTime("MMM dd, yyyy hh:mm a", TimeUtils.getLocalDateTime("MMM dd yyyy hh:mma", resource.data.getMeetingDateTime().replaceAll(" +", " ")).getMillis()));
                                        txtMeeting.setText(mainLabel.getStep12());
                                        layoutMeeting.setVisibility(View.VISIBLE);
                                    } else {
                                        layoutMeeting.setVisibility(View.GONE);
                                    }
                                    // With full payment the static completed button is shown
                                    // instead of the swipe control.
                                    if (resource.data.isFullPaymentDone()) {
                                        btnProjectCompleteSuccess.setVisibility(View.VISIBLE);
                                        btnProjectCompleteSuccess.setText(OptionItem.projectCompletedFinal);
                                    }
                                    if (resource.data.isRated()) {
                                        layoutRating.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                // Statuses 4, 5, 6 and 9 to 13 start with the meeting row, the
                                // contract row and the meeting time all visible.
                                case 4:
                                case 5:
                                case 6:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 13:
                                    layoutMeeting.setVisibility(View.VISIBLE);
                                    layoutContract.setVisibility(View.VISIBLE);
                                    txtMeetingTime.setVisibility(View.VISIBLE);
                                    // Status 6 ends with the contract row hidden and milestones
                                    // shown. The meeting row stays only when a meeting time
                                    // exists.
                                    if (resource.data.getStatusId() == 6) {
                                        layoutMeeting.setVisibility(View.VISIBLE);
                                        layoutContract.setVisibility(View.VISIBLE);
                                        txtMeetingTime.setVisibility(View.VISIBLE);
                                        layoutContract.setVisibility(View.GONE);
                                        layoutMilestone.setVisibility(View.VISIBLE);
                                        if (TextUtils.isEmpty(resource.data.getMeetingDateTime())) {
                                            layoutMeeting.setVisibility(View.GONE);
                                        }
                                        if (!TextUtils.isEmpty(resource.data.getMeetingDateTime())) {
                                            txtMeetingTime.setText(TimeUtils.formatDateTime("MMM dd, yyyy hh:mm a", TimeUtils.getLocalDateTime("MMM dd yyyy hh:mma", resource.data.getMeetingDateTime().replaceAll(" +", " ")).getMillis()));
                                            txtMeeting.setText(mainLabel.getStep12());
                                        }
                                        if (resource.data.isFullPaymentDone()) {
                                            // The text set here is the exact string that the swipe
                                            // and click handlers compare against before offering
                                            // completion.
                                            btnProjectComplete.setVisibility(View.VISIBLE);
                                            btnProjectComplete.setText(OptionItem.swipeRightToNewFinal + " " + OptionItem.swipeCompleteFinal.toLowerCase() + " ›");
                                        }
                                    } else {
                                        // Statuses 11 and 10 show the "contract initiated" label
                                        // on the contract row and hide its arrow.
                                        if (resource.data.getStatusId() == 11) {
                                            txtContractStatus.setVisibility(View.VISIBLE);
                                            imgNext.setVisibility(View.GONE);
                                            txtContractStatus.setText(OptionItem.contractInitiatedFinal);
                                        } else if (resource.data.getStatusId() == 10) {
                                            txtContractStatus.setVisibility(View.VISIBLE);
                                            imgNext.setVisibility(View.GONE);
                                            txtContractStatus.setText(OptionItem.contractInitiatedFinal);
                                        } else if (item.getStatusId() == 12 || item.getStatusId() == 13 || item.getStatusId() == 15) {
                                            layoutContract.setVisibility(View.GONE);
                                            layoutMilestone.setVisibility(View.VISIBLE);
                                            if (TextUtils.isEmpty(resource.data.getMeetingDateTime())) {
                                                layoutMeeting.setVisibility(View.GONE);
                                            }
                                        }
                                        // For every non-6 status in this group, a stored meeting
                                        // time replaces the caption with step12 and shows the
                                        // reformatted time.
                                        if (!TextUtils.isEmpty(resource.data.getMeetingDateTime())) {
                                            txtMeetingTime.setText(TimeUtils.formatDateTime("MMM dd, yyyy hh:mm a", TimeUtils.getLocalDateTime("MMM dd yyyy hh:mma", resource.data.getMeetingDateTime().replaceAll(" +", " ")).getMillis()));
                                            txtMeeting.setText(mainLabel.getStep12());
                                        }
                                    }
                                    break;
                                // Statuses 2, 3, 7, 14 and any others leave the visibility set by
                                // the earlier steps unchanged.
                                case 2:
                                case 3:
                                case 7:
                                case 14:
                            }
                            // The delete menu item appears for status 13, or for status 6 when no
                            // payment has been made. invalidateOptionsMenu makes
                            // onPrepareOptionsMenu read the new flag.
                            if (resource.data.getStatusId() == 13 || (resource.data.getStatusId() == 6 && !item.isAnyPaymentDone())) {
                                isCancelContract = true;
                                invalidateOptionsMenu();
                            }
                            // The image path is a fixed base, the vendor-type folder, then the
                            // image name. An empty name loads the bundled drawable instead.
                            String imgUrl = "https://media.example/services/" + FolderNameUtils.FOLDER_VENDOR_TYPE + "/" + item.getBackgroundImage();
                            if (!TextUtils.isEmpty(item.getBackgroundImage())) {
                                Glide.with(imgBg.getContext()).load(imgUrl).into(imgBg);
                            } else {
                                Glide.with(imgBg.getContext()).load(R.drawable.bitmap).into(imgBg);
                            }
                            // The details response's unread count overrides any badge value shown
                            // earlier.
                            if (resource.data.getUnreadCount() > 0) {
                                txtCount.setVisibility(View.VISIBLE);
                                txtCount.setText(String.valueOf(resource.data.getUnreadCount()));
                            } else {
                                txtCount.setVisibility(View.GONE);
                            }
                            break;
                        // On error only the dialog is dismissed, and the screen keeps whatever it
                        // showed before.
                        case ERROR:
                            if (mBar.isShowing())
                                mBar.dismiss();
                            break;
                    }

                }
        );
    }

    /**
     * Maps a status id to the status label; every mapped id uses the red color. Ids 3, 7, 14 and
     * any unlisted value hide the whole info row instead. It reads item for status 6, so it is
     * only called after item is assigned.
     */
    private void setStatus(int id) {
        layoutInfo.setVisibility(View.VISIBLE);
        switch (id) {
            case 0:
                txtStatus.setText(OptionItem.pendingFinal);
                txtStatus.setTextColor(Config.getResourceColor(txtStatus.getContext(), R.color.red));
                break;
            case 1:
                txtStatus.setText(OptionItem.acceptedFinal);
                txtStatus.setTextColor(Config.getResourceColor(txtStatus.getContext(), R.color.red));
                break;
            case 2:
                txtStatus.setText(OptionItem.requestRejectedFinal);
                txtStatus.setTextColor(Config.getResourceColor(txtStatus.getContext(), R.color.red));
                break;
            //meeting request
            case 4:
                txtStatus.setText(OptionItem.meetingRequestedFinal);
                txtStatus.setTextColor(Config.getResourceColor(txtStatus.getContext(), R.color.red));
                break;
            case 5:
                txtStatus.setText(OptionItem.meetingRequestedFinal);
                txtStatus.setTextColor(Config.getResourceColor(txtStatus.getContext(), R.color.red));

                break;
            case 6:
                // For status 6, any payment gives "in progress" and is checked first. Otherwise
                // full payment gives "all payment received", and otherwise "payment pending".
                if (item.isAnyPaymentDone()) {
                    txtStatus.setText(OptionItem.inProgressFinal);
                    txtStatus.setTextColor(Config.getResourceColor(txtStatus.getContext(), R.color.red));
                } else {
                    if (item.isFullPaymentDone()) {
                        txtStatus.setText(OptionItem.allPaymentReceived);
                        txtStatus.setTextColor(Config.getResourceColor(txtStatus.getContext(), R.color.red));
                    } else {
                        txtStatus.setText(OptionItem.paymentPendingFinal);
                        txtStatus.setTextColor(Config.getResourceColor(txtStatus.getContext(), R.color.red));
                    }
                }
                break;
            //contract complete
            case 8:
                txtStatus.setText(OptionItem.completedFinal);
                txtStatus.setTextColor(Config.getResourceColor(txtStatus.getContext(), R.color.red));

                break;
            case 9:
                txtStatus.setText(OptionItem.meetingScheduledFinal);
                txtStatus.setTextColor(Config.getResourceColor(txtStatus.getContext(), R.color.red));
                break;
            case 10:
                txtStatus.setText(OptionItem.contractInitiatedFinal);
                txtStatus.setTextColor(Config.getResourceColor(txtStatus.getContext(), R.color.red));
                break;
            case 11:
                //contract intiated
                txtStatus.setText(OptionItem.contractInitiatedFinal);
                txtStatus.setTextColor(Config.getResourceColor(txtStatus.getContext(), R.color.red));
                break;
            case 12:
                // contract Accepted
                txtStatus.setText(OptionItem.contractAcceptedFinal);
                txtStatus.setTextColor(Config.getResourceColor(txtStatus.getContext(), R.color.red));
                break;
            case 13:
                //contract approval pending
                txtStatus.setText(OptionItem.contractApprovalPendingFinal);
                txtStatus.setTextColor(Config.getResourceColor(txtStatus.getContext(), R.color.red));
                break;
            default:
                layoutInfo.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends only the invite id. When offline, a snackbar replaces the request.
     */
    private void markComplete() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", inviteId);
        if (!NetworkUtils.isNetworkAvailable(EventDetailsActivity.this))
            Snackbar.make(vendorType, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
        else {
            new ProgressDialogUtils().showDialog(mBar);
            InviteDetailsVM.complete(jsonObject);
            // The completion result is observed only after the request is sent. The observer is
            // registered only the first time this method runs.
            if (!InviteDetailsVM.complete().hasObservers())
            InviteDetailsVM.complete().observe(this, new Observer<Resource<String>>() {
                @Override
                public void onChanged(@Nullable Resource<String> resource) {
                    if (resource == null) {
                        if (mBar.isShowing())
                            mBar.dismiss();
                        return;
                    }
                    switch (resource.status) {
                        case SUCCESS:
                            if (mBar.isShowing())
                                mBar.dismiss();
                            // On success it returns to MainContainerActivity with isFirst false.
                            // CLEAR_TOP removes activities above an existing instance, and finish
                            // closes this screen.
                            startActivity(new Intent(EventDetailsActivity.this, MainContainerActivity.class).putExtra("isFirst", false).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                            break;
                        case ERROR:
                            if (mBar.isShowing())
                                mBar.dismiss();
                            // On error the server message is shown, and the swipe state is left as
                            // it was.
                            Snackbar.make(txtDate, resource.message, Snackbar.LENGTH_SHORT).show();
                            break;
                    }

                }
            });
        }
    }

    /**
     * ButterKnife routes taps on all listed views here; image_info and layout_info lead to the
     * same screen.
     */
    @OnClick( {R.id.layout_info, R.id.layout_rating, R.id.layout_milestone, R.id.layout_meeting, R.id.layout_contract, R.id.layout_messge, R.id.image_info, R.id.project_completed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_messge:
                // Conversation ids come from EventItem when one was passed in, and otherwise from
                // item. Code 101 lets onActivityResult handle the return.
                if (eventItem == null) {
                    // The badge is hidden as soon as the conversation is opened.
                    txtCount.setVisibility(View.GONE);
                    startActivityForResult(new Intent(this, MessageDetailsActivity.class).putExtra("extra_vendor_Id", String.valueOf(item.getVendorTypeId())).
                            putExtra("extra_title", item.getTitle()).putExtra("EXTRA_EVENT_ID", item.getCustomerEventId()).putExtra("EXTRA_RECIPIENT_ID", item.getCustomerId()).putExtra("EXTRA_CONVERSATION_ID", item.getCid()), 101);

                } else {
                    txtCount.setVisibility(View.GONE);
                    startActivityForResult(new Intent(this, MessageDetailsActivity.class).putExtra("extra_vendor_Id", String.valueOf(eventItem.getVendorTypeId())).
                            putExtra("extra_title", eventItem.getTitle()).putExtra("EXTRA_EVENT_ID", eventItem.getCustomerEventId()).putExtra("EXTRA_RECIPIENT_ID", eventItem.getCustomerId()).putExtra("EXTRA_CONVERSATION_ID", eventItem.getCid()), 101);
                }
                break;
            case R.id.layout_rating:
                // Passes the full invite details and uses the rating caption as the next screen's
                // title.
                startActivity(new Intent(this, FeedbackActivity.class).putExtra("extra_item", item).
                        putExtra("extra_title", txtRating.getText().toString()));
                break;

            case R.id.layout_milestone:
                startActivity(new Intent(this, MilesStoneActivity.class).putExtra("extra_vendor_Id", inviteId).
                        putExtra("extra_title", txtMilestone.getText().toString()));
                break;
            case R.id.image_info:
            case R.id.layout_info:
                // Needs both mainLabel and item, so it depends on the label and details responses
                // having arrived.
                startActivity(new Intent(this, StatusDetailActivity.class).putExtra("extra_title", mainLabel.getTitle()).
                        putExtra("extra_vendor_Id", item.getInviteId()).putExtra("EXTRA_status_id", item.getStatusId()));
                break;
            case R.id.layout_meeting:
                // Passes the current meeting caption, event type, invite id, stored meeting time
                // and status. Code 101 triggers a reload on RESULT_OK.
                startActivityForResult(new Intent(this, SechudleMeetingActivity.class).putExtra("extra_title", txtMeeting.getText().toString()).
                        putExtra("EXTRA_EVENT_ID", item.getEventTypeId()).putExtra("extra_vendor_Id", item.getInviteId()).putExtra("extra_name", item.getEventType()).putExtra("EXTRA_DATE", item.getMeetingDateTime())
                        .putExtra("EXTRA_status_id", item.getStatusId()), 101);
                break;
            case R.id.layout_contract:
                // The type sent depends on the status: 11 sends "23" and 12 sends "25". Status 10
                // returns without navigating, and any other status sends "-1".
                if (isContrcatClick) {
                    int typeNotify = -1;
                    if (item.getStatusId() == 11) {
                        typeNotify = 23;
                    } else if (item.getStatusId() == 12) {
                        typeNotify = 25;
                    } else if (item.getStatusId() == 10) {
                        return;
                    }
                    startActivity(new Intent(this, NotificationDetailActivity.class)
                            .putExtra("Id", item.getInviteId())
                            .putExtra("Type", String.valueOf(typeNotify))
                            .putExtra("NotifyLogId", item.getNotifyLogId()));
                }
                break;
            case R.id.project_completed:
                // Taps behave like a finished swipe and only open the confirmation when the swipe
                // label for status 6 with full payment is showing.
                if (btnProjectComplete.getTextView().getText().toString().equalsIgnoreCase(OptionItem.swipeRightToNewFinal + " " + OptionItem.swipeCompleteFinal.toLowerCase() + " ›")) {
                    new AlertDialog.Builder(EventDetailsActivity.this)
                            .setTitle(OptionItem.markCompleteFinal)
                            .setMessage(OptionItem.markCompleteConfirmationFinal)
                            .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    markComplete();
                                }
                            })
                            .setNegativeButton(OptionItem.noFinal, null)
                            .show();
                }
                break;
        }

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item's group, id and order are all 1, and id 1 is what onOptionsItemSelected checks.
        // Its visibility follows isCancelContract whenever the menu is prepared again.
        menu.add(1, 1, 1, "").setIcon(R.drawable.ic_delete_black_24dp).setVisible(isCancelContract).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation reports RESULT_OK to the caller, the same as the back button.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
        // The delete item opens the contract rejection screen with code 101, so returning with
        // RESULT_OK triggers a reload.
        if (item.getItemId() == 1) {
            startActivityForResult(new Intent(this, ContractRejectActivity.class)
                    .putExtra("extra_vendor_Id", inviteId), 101);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Loads general options. Only an ERROR result is acted on, by stopping the inherited refresh
     * indicator; success and loading are ignored.
     */
    private void subscribeOptionVm() {
        GeneralOptionViewModel generalOptionViewModel = ViewModelProviders.of(this).get(GeneralOptionViewModel.class);
        generalOptionViewModel.data().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> resource) {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    case ERROR:
                        swipeRefreshHelper.showRefreshingProgress(false);
                        break;
                    default:
                        break;
                }
            }
        });
        // Starts the load after its observer is registered.
        generalOptionViewModel.getData("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                // Without an EventItem, the details are reloaded. The delete item is hidden first,
                // and the new response decides again whether it returns.
                if (eventItem == null) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("Id", inviteId);
                    jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(EventDetailsActivity.this, "pref_lan_id", ""));
                    jsonObject.addProperty("UserType", "Vendor");
                    if (!NetworkUtils.isNetworkAvailable(EventDetailsActivity.this))
                        Snackbar.make(vendorType, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                    else {
                        isCancelContract = false;
                        invalidateOptionsMenu();
                        new ProgressDialogUtils().showDialog(mBar);
                        InviteDetailsVM.getData(jsonObject);
                    }
                } else {
                    // With an EventItem, no reload happens. The conversation id that the returning
                    // screen puts under "extra_vendor_Id" is stored in the EventItem for the next
                    // message tap.
                    txtCount.setVisibility(View.GONE);
                    eventItem.setCid(data.getStringExtra("extra_vendor_Id"));
                }
            }
        }
    }
}
