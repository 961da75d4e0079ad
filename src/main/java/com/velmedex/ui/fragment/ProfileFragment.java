/*
 * Drives a vendor profile screen: it loads label texts and the vendor's profile through
 * ProfileViewModel, fills the views, and lets the user rename the business, edit the introduction,
 * replace the profile and cover images, open editor screens and submit the profile. onCreateView
 * calls subscribeViewModel, which registers one LiveData observer per request and starts the label
 * and profile loads; every later server response comes back through those observers. Editor
 * screens report back through onActivityResult, which either reloads the profile or starts an
 * image upload. An image upload runs in two steps: the upload response triggers the profile or
 * cover update, and isProfileUpload chooses which field receives the file name. The profile
 * handler reads labelItem, so it relies on the label response arriving first.
 */
package com.velmedex.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.Config;
import com.base.ui.base.BaseFragment;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.MyApplication;
import com.velmedex.R;
import com.velmedex.apis.FolderNameUtils;
import com.velmedex.model.EventTypes;
import com.velmedex.model.OptionItem;
import com.velmedex.model.ProfileItem;
import com.velmedex.model.VendorType;
import com.velmedex.ui.activity.CalculateDistanceActivity;
import com.velmedex.ui.activity.ChooseTimezoneActivity;
import com.velmedex.ui.activity.ChooseTypeOfEventActivity;
import com.velmedex.ui.activity.CropImageActivity;
import com.velmedex.ui.activity.EditDescriptionActivity;
import com.velmedex.ui.activity.EnterMailingAddressActivity;
import com.velmedex.ui.activity.EnterZipCodeActivity;
import com.velmedex.ui.activity.SelectCategoryActivity;
import com.velmedex.ui.activity.SuspensionDetailActivity;
import com.velmedex.ui.activity.VendorTypeDetailsActivity;
import com.velmedex.utils.ImagePicker;
import com.velmedex.utils.ResizeImage;
import com.velmedex.viewmodel.ProfileViewModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileFragment extends BaseFragment {
    public static final String FRAG_TAG = ProfileFragment.class.getSimpleName();
    /**
     * Obtained in subscribeViewModel. Every request and every response stream on this screen goes
     * through this one view model.
     */
    private ProfileViewModel profileVm;
    /**
     * A single progress dialog shared by all requests. It is shown before a request starts and
     * dismissed by whichever observer handles the response, after checking that it is showing.
     */
    private ProgressDialog mBar;

    @BindView(R.id.root_view)
    FrameLayout rootView;

    @BindView(R.id.service_layout)
    LinearLayout layoutServices;

    @BindView(R.id.event_layout)
    LinearLayout layoutEvent;

    @BindView(R.id.text_introduction)
    TextView txtIntroductionDetails;

    @BindView(R.id.text_introduction_label)
    TextView txtIntroductionLabel;

    @BindView(R.id.edit_intro)
    TextView txtEditIntroLabel;

    @BindView(R.id.text_service_label)
    TextView txtServices;

    @BindView(R.id.service_label)
    TextView txtAddServiceLabel;

    /**
     * Business name field. It stays disabled except between the first and second tap on the edit
     * label handled by onClick.
     */
    @BindView(R.id.text_view_store)
    EditText txtStore;

    @BindView(R.id.address)
    TextView txtAddress;

    @BindView(R.id.city)
    TextView txtCity;

    @BindView(R.id.txt_label_timezone)
    TextView txtTimezoneLabel;

    @BindView(R.id.timezone)
    TextView txtTimezone;

    @BindView(R.id.txt_label_4)
    TextView txtZipLabel;

    @BindView(R.id.txt_label_3)
    TextView radiusLabel;

    @BindView(R.id.zip)
    TextView txtZip;

    @BindView(R.id.text_event_label)
    TextView txtEventLabel;

    @BindView(R.id.event_label)
    TextView txtAddEvent;

    @BindView(R.id.state)
    TextView txtState;

    /**
     * Divider that is always shown or hidden together with the profile submission prompt.
     */
    @BindView(R.id.view_3)
    View view3;

    @BindView(R.id.profile_submission)
    TextView txtProfileSubmission;

    @BindView(R.id.txt_label_6)
    TextView txtLabelAddress;

    @BindView(R.id.county)
    TextView txtCounty;

    @BindView(R.id.image_profile)
    ImageView imgProfile;

    @BindView(R.id.image_cover)
    ImageView imgCover;

    @BindView(R.id.radius)
    TextView txtRadius;
    /**
     * Empty until a profile response sets it. updateName and updateDetails send it as VendorId.
     */
    private String vendorId = "";
    /**
     * Set when the server reports a profile image or the user picks one. isValidField refuses
     * submission while it is false, and the code never sets it back to false.
     */
    private boolean isVendorProfilePic;
    /**
     * Set when an image upload starts and read by the uploadImage observer to decide whether the
     * returned name is the profile image or the cover image.
     */
    private boolean isProfileUpload;

    @BindView(R.id.txt_edit)
    TextView txtEdit;

    /**
     * Tap target bound to onClick. Its text is kept equal to txtEdit's.
     */
    @BindView(R.id.txt_editDummy)
    TextView txtEditDummy;

    @BindView(R.id.smily_dummy)
    EditText edtsmily;

    @BindView(R.id.txt_suspended)
    TextView txtSuspended;
    /**
     * Both hold the label step6 text. edit restores the name edit label after a successful save,
     * and editString restores the introduction edit label after the introduction is shown or
     * saved.
     */
    private String edit, editString;
    /**
     * Cover size measured before the first draw and passed to the crop screen. REQUEST_CODE (103)
     * covers timezone, radius, zip and address edits, and its result only reloads the profile.
     * REQUEST_CODE_APPROVE (104) covers category and event edits, and its result also arms the
     * approval dialog. Other request codes are literals: 101 for the description, 234 for the
     * profile image pick, 236 for the cover pick and 242 for the crop.
     */
    private int imageWidth, imageHeight, REQUEST_CODE = 103, REQUEST_CODE_APPROVE = 104;
    /**
     * mainItem is the last profile response and is passed as extra_item to editor screens.
     * labelItem holds the label texts, including the prefixes on the address lines that
     * isValidField strips off.
     */
    ProfileItem mainItem, labelItem;
    /**
     * Set just before a reload that follows a category or event change.
     */
    boolean isShowApproveDialog;
    /**
     * Set only when the profile reports a positive suspension id. It is passed to the suspension
     * detail screen.
     */
    private String suspensionId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Runs before subscribeViewModel and the view calls below, all of which use the bound
        // fields.
        initUnbinder(view);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The dialog must exist before subscribeViewModel, which shows it for the first profile
        // request.
        mBar = new ProgressDialogUtils().getDialog(getActivity());
        subscribeViewModel();
        edtsmily.setVisibility(View.GONE);
        // The name starts read-only. onClick enables it for editing, and the updateBusinessName
        // success handler locks it again.
        txtStore.setEnabled(false);
        // The cover's size is only known after layout. The listener removes itself, so it records
        // the size once, on the first pre-draw pass, and returns true so that drawing goes ahead.
        imgCover.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                imgCover.getViewTreeObserver().removeOnPreDrawListener(this);
                imageHeight = imgCover.getMeasuredHeight();
                imageWidth = imgCover.getMeasuredWidth();
                return true;
            }
        });
        return view;
    }

    /**
     * Each observer is registered before its request is made, so the response reaches a live
     * observer. It starts two loads: the labels through getData and the profile through
     * getProfileData.
     */
    private void subscribeViewModel() {
        profileVm = ViewModelProviders.of(this).get(ProfileViewModel.class);
        profileVm.data().observe(this, profileItemResource -> {
            // Only SUCCESS updates the labels. Any other status leaves the views unchanged.
            if (profileItemResource == null) return;
            switch (profileItemResource.status) {
                case SUCCESS:
                    // Kept for later use. The profile handler, isValidField and the change-lock
                    // branch all read label texts from it.
                    labelItem = profileItemResource.data;
                    getActivity().setTitle(profileItemResource.data.getTitle());
                    txtStore.setHint(profileItemResource.data.getStep7());
                    txtIntroductionLabel.setText(profileItemResource.data.getStep1());
                    txtEditIntroLabel.setText(profileItemResource.data.getStep4());
                    txtServices.setText(profileItemResource.data.getStep2());
                    txtAddServiceLabel.setText(profileItemResource.data.getStep3());
                    edit = profileItemResource.data.getStep6();
                    txtEdit.setText(profileItemResource.data.getStep6());
                    txtEditDummy.setText(profileItemResource.data.getStep6());
                    editString = profileItemResource.data.getStep6();
                    radiusLabel.setText(profileItemResource.data.getStep9());
                    txtZipLabel.setText(profileItemResource.data.getStep11());
                    txtEventLabel.setText(profileItemResource.data.getStep12());
                    txtAddEvent.setText(profileItemResource.data.getStep13());
                    txtProfileSubmission.setText(profileItemResource.data.getStep23());
                    txtLabelAddress.setText(profileItemResource.data.getStep24());
                    txtTimezoneLabel.setText(profileItemResource.data.getStep30());
                    break;
            }
        });
        // Called after observe so the label result is delivered to the observer registered above.
        profileVm.getData();
        profileVm.briefData().observe(this, profileItemResource -> {
            if (profileItemResource == null) return;
            switch (profileItemResource.status) {
                // Profile load failure: the dialog is closed and the server message is shown. The
                // views keep whatever they showed before.
                case ERROR:
                    if (mBar.isShowing()) mBar.dismiss();
                    Snackbar.make(txtAddEvent, profileItemResource.message, Snackbar.LENGTH_SHORT).show();

                    break;
                case SUCCESS:
                    // Stored so that the editor screens launched from onclick receive the latest
                    // profile.
                    mainItem = profileItemResource.data;
                    // requireNonNull throws at once if a SUCCESS arrives without data, before any
                    // view is filled.
                    setVendorType(Objects.requireNonNull(profileItemResource.data).getArrVendorType());
                    setEventType(Objects.requireNonNull(profileItemResource.data).getArrEventType());
                    String coverImage;
                    // The introduction text is passed through Config.decodeString, the same call
                    // used on the update responses. The edit label is reset to the step6 text.
                    if (profileItemResource.data.getBusinessDetail() != null) {
                        txtIntroductionDetails.setText(Config.decodeString(profileItemResource.data.getBusinessDetail()));
                        txtEditIntroLabel.setText(editString);
                    }

                    if (profileItemResource.data.getBusinessName() != null) {
                        txtStore.setText(Config.decodeString(profileItemResource.data.getBusinessName()));
                    }

                    // The cover URL is built from the vendor folder name, the stored user id and
                    // the returned file name. A fixed default image is used when the server has no
                    // cover.
                    if (profileItemResource.data.getCoverImage() != null) {
                        coverImage = "https://media.example/Services/" + FolderNameUtils.FOLDER_VENDOR + "/" + PrefUtils.getPrefString(imgProfile.getContext(), "pref_user_id", "") + "/" + profileItemResource.data.getCoverImage();
                    } else {
                        coverImage = "https://media.example/Services/CoverImage.jpg";
                    }
                    // A returned profile image is loaded and marks the profile as having a
                    // picture. Without one, a placeholder is shown and the flag keeps its earlier
                    // value.
                    if (profileItemResource.data.getProfileImage() != null) {
                        String profileImage = "https://media.example/Services//" + FolderNameUtils.FOLDER_VENDOR + "/" + PrefUtils.getPrefString(imgProfile.getContext(), "pref_user_id", "") + "/" + profileItemResource.data.getProfileImage();
                        Glide.with(Objects.requireNonNull(getActivity())).load(profileImage).into(imgProfile);
                        isVendorProfilePic = true;
                    } else {
                        imgProfile.setImageResource(R.drawable.ic_image);
                    }
                    Glide.with(Objects.requireNonNull(getActivity())).load(coverImage).into(imgCover);
                    vendorId = profileItemResource.data.getVendorId();
                    // A radius of "0" shows the step10 label text instead of a number. For
                    // example, "25" is shown as 25, while "0" shows the label.
                    if (!profileItemResource.data.getRadius().equalsIgnoreCase("0")) {
                        txtRadius.setText(String.valueOf(profileItemResource.data.getRadius()));
                    } else {
                        txtRadius.setText(labelItem.getStep10());
                    }
                    txtZip.setText(profileItemResource.data.getZip());
                    txtTimezone.setText(profileItemResource.data.getTimeZone());
                    // Each line reads "label: value". isValidField later strips the label and the
                    // colons to test whether the value part is empty.
                    txtAddress.setText(labelItem.getStep25() + ": " + profileItemResource.data.getAddr());
                    txtCity.setText(labelItem.getStep26() + ": " + profileItemResource.data.getCity());
                    txtState.setText(labelItem.getStep27() + ": " + profileItemResource.data.getState());
                    txtCounty.setText(labelItem.getStep29() + ": " + profileItemResource.data.getCountyName());
                    // When the profile can no longer be changed, the add-service and add-event
                    // labels switch to the step21 and step20 texts. If the flag is set, the
                    // approval dialog is shown.
                    if (!profileItemResource.data.isCanBeChanged()) {
                        txtAddServiceLabel.setText(labelItem.getStep21());
                        txtAddEvent.setText(labelItem.getStep20());
                        // The dialog appears only on the reload that follows a category or event
                        // change. The flag is cleared once that reload's response is handled.
                        if (isShowApproveDialog)
                            new AlertDialog.Builder(getActivity()).setMessage(OptionItem.approvedChangesFinal).setPositiveButton(OptionItem.okFinal, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    isShowApproveDialog = false;
                                    dialogInterface.dismiss();
                                }
                            }).show();
                    } else {
                        txtAddServiceLabel.setText(labelItem.getStep3());
                        txtAddEvent.setText(labelItem.getStep13());
                    }
                    isShowApproveDialog = false;
                    // A suspension counts only when the id is non-empty and parses to more than
                    // zero. For example, "0" or "" clears the label, while "5" shows step22 and
                    // stores the id. A non-numeric id makes parseInt throw.
                    if (!TextUtils.isEmpty(profileItemResource.data.getSuspendedId()) && Integer.parseInt(profileItemResource.data.getSuspendedId()) > 0) {
                        txtSuspended.setText(labelItem.getStep22());
                        suspensionId = (profileItemResource.data.getSuspendedId());
                    } else {
                        txtSuspended.setText("");
                    }
                    // The submission prompt is shown only while neither the approved flag nor the
                    // submitted flag is set in preferences. A successful submit sets the second
                    // flag, so later loads keep the prompt hidden.
                    if (!PrefUtils.getPrefBoolean(getActivity(), "pref_is_approved", false) && !PrefUtils.getPrefBoolean(getActivity(), "pref_is_profile_submiited", false)) {
                        txtProfileSubmission.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.VISIBLE);
                    } else {
                        txtProfileSubmission.setVisibility(View.GONE);
                        view3.setVisibility(View.GONE);
                    }

                    if (mBar.isShowing()) mBar.dismiss();
                    break;
            }
        });


        // The profile request carries the stored user id and language id. The same payload is
        // rebuilt for every reload in onActivityResult.
        JsonObject object = new JsonObject();
        object.addProperty("Id", PrefUtils.getPrefString(Objects.requireNonNull(getActivity()), "pref_user_id", ""));
        object.addProperty("LanguageId", PrefUtils.getPrefString(getActivity(), "pref_lan_id", ""));
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            // The observers below are still registered while offline.
        } else {
            // The dialog is shown before the request. A success or error in the briefData observer
            // dismisses it.
            new ProgressDialogUtils().showDialog(mBar);
            profileVm.getProfileData(object);
        }

        // Handles the result of updateName. On success, it shows the decoded name the server
        // returns, puts back the step6 edit label in place of the save text, and disables the
        // field, which ends the edit cycle in onClick.
        profileVm.updateBusinessName().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource == null) return;
                switch (stringResource.status) {
                    case ERROR:
                        if (mBar.isShowing()) mBar.dismiss();
                        Snackbar.make(rootView, stringResource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                    case SUCCESS:
                        txtStore.setText(Config.decodeString(stringResource.data));
                        txtEdit.setText(edit);
                        txtEditDummy.setText(edit);
                        txtStore.setEnabled(false);
                        if (mBar.isShowing()) mBar.dismiss();
                        break;
                }
            }
        });

        // Handles the result of updateDetails. On success, it shows the decoded introduction the
        // server returns.
        profileVm.updateBusinessDetails().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource == null) return;
                switch (stringResource.status) {
                    case ERROR:
                        if (mBar.isShowing()) mBar.dismiss();
                        Snackbar.make(rootView, stringResource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                    case SUCCESS:
                        txtIntroductionDetails.setText(Config.decodeString(stringResource.data));
                        txtEditIntroLabel.setText(editString);
                        if (mBar.isShowing()) mBar.dismiss();
                        break;
                }
            }
        });


        // First step of an image change. On success, the returned file name goes into ProfileImage
        // or CoverImage depending on isProfileUpload, the other field is sent empty, and
        // updateProfileCoverPic is requested. Only SUCCESS is handled here.
        profileVm.uploadImage().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource == null) return;
                switch (stringResource.status) {
                    case SUCCESS:
                        JsonObject object = new JsonObject();
                        if (isProfileUpload) {
                            object.addProperty("CoverImage", "");
                            object.addProperty("ProfileImage", stringResource.data);
                        } else {
                            object.addProperty("CoverImage", stringResource.data);
                            object.addProperty("ProfileImage", "");
                        }
                        object.addProperty("VendorId", PrefUtils.getPrefString(getActivity(), "pref_user_id", ""));
                        profileVm.updateProfileCoverPic(object);
                        break;
                }
            }
        });


        // Last step of an image change. It only closes the dialog, on success or failure. The
        // preview set in onActivityResult stays in place either way.
        profileVm.updateProfileCoverPic().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource == null) return;
                switch (stringResource.status) {
                    case SUCCESS:
                        if (mBar.isShowing()) mBar.dismiss();
                        break;
                    case ERROR:
                        if (mBar.isShowing()) mBar.dismiss();
                        break;
                }
            }
        });


        // A successful submit hides the prompt and its divider and sets the submitted preference
        // that the profile handler checks.
        profileVm.submitProfile().observe(this, profileItemResource -> {
            if (profileItemResource == null) return;
            switch (profileItemResource.status) {
                case SUCCESS:
                    if (mBar.isShowing()) mBar.dismiss();
                    txtProfileSubmission.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                    PrefUtils.setPrefBoolean(getActivity(), "pref_is_profile_submiited", true);
                    break;
                case ERROR:
                    if (mBar.isShowing()) mBar.dismiss();
                    Snackbar.make(rootView, profileItemResource.message, Snackbar.LENGTH_SHORT).show();
                    break;
            }
        });
    }

    /**
     * Sends the edited business name, encoded with Config.encodeString, under VendorId. An empty
     * name returns without a request, and the field stays editable. When offline, a message is
     * shown and nothing is sent. The result arrives in the updateBusinessName observer.
     */
    private void updateName() {
        if (TextUtils.isEmpty(txtStore.getText().toString())) {
            return;
        }

        JsonObject object = new JsonObject();
        object.addProperty("VendorId", vendorId);
        object.addProperty("Detail", Config.encodeString(txtStore.getText().toString()));
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        profileVm.updateBusinessData(object);
    }

    /**
     * Sends a new introduction, encoded, for the current vendorId. The only caller, the 101
     * result, passes a non-empty text. The result arrives in the updateBusinessDetails observer.
     */
    private void updateDetails(String details) {
        JsonObject object = new JsonObject();
        object.addProperty("VendorId", vendorId);
        object.addProperty("Detail", Config.encodeString(details));

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        profileVm.updateBusinessDetails(object);
    }

    /**
     * Sends only the stored user id. isValidField and a confirmation dialog run before this
     * method.
     */
    private void submitProfile() {
        JsonObject object = new JsonObject();
        object.addProperty("Id", PrefUtils.getPrefString(getActivity(), "pref_user_id", ""));

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        profileVm.submitProfile(object);
    }

    /**
     * Rebuilds the event list from scratch. Clearing it first keeps a reload from adding duplicate
     * rows. Event rows hide their next arrow and have no click listener, so they are display-only.
     */
    private void setEventType(ArrayList<EventTypes> arrVendorType) {
        layoutEvent.removeAllViews();
        for (int i = 0; i < arrVendorType.size(); i++) {
            EventTypes item = arrVendorType.get(i);
            View view = getLayoutInflater().inflate(R.layout.include_vendor_type, null);
            TextView txtName = view.findViewById(R.id.textView);
            txtName.setText(item.getName());
            view.setTag(item);
            view.findViewById(R.id.image_next).setVisibility(View.GONE);
            layoutEvent.addView(view);

        }
    }

    /**
     * Rebuilds the service list. Each row stores its VendorType as the view tag, and the click
     * handler reads it back to open the details screen with that type's id and name.
     */
    private void setVendorType(ArrayList<VendorType> arrVendorType) {
        layoutServices.removeAllViews();
        for (int i = 0; i < arrVendorType.size(); i++) {
            VendorType item = arrVendorType.get(i);
            View view = getLayoutInflater().inflate(R.layout.include_vendor_type, null);
            TextView txtName = view.findViewById(R.id.textView);
            txtName.setText(item.getName());
            view.setTag(item);
            layoutServices.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VendorType vendorType = (VendorType) view.getTag();
                    Intent intent = new Intent(getActivity(), VendorTypeDetailsActivity.class);
                    intent.putExtra("extra_vendor_Id", vendorType.getVendorTypeId());
                    intent.putExtra("extra_vendor_name", vendorType.getName());
                    // The current introduction text is passed along under "dummyText".
                    intent.putExtra("dummyText", txtIntroductionDetails.getText().toString());
                    startActivity(intent);
                }
            });
        }
    }


    @OnClick({R.id.service_label, R.id.event_label, R.id.edit_intro, R.id.edit_radius, R.id.edit_zip, R.id.edit_address, R.id.profile_submission, R.id.image_profile, R.id.edit_timezone, R.id.image_cover, R.id.txt_suspended})
    public void onclick(View view) {
        // This check applies to every bound view, so picking an image or opening the suspension
        // details also needs a connection.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.edit_timezone:
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                    return;
                }

                Intent timezoneIntent = new Intent(getActivity(), ChooseTimezoneActivity.class);
                // The timezone, radius, zip and address screens all receive mainItem and use
                // REQUEST_CODE, whose result reloads the profile.
                timezoneIntent.putExtra("extra_item", mainItem);
                startActivityForResult(timezoneIntent, REQUEST_CODE);
                break;

            case R.id.edit_intro:
                Intent descriptionIntent = new Intent(getActivity(), EditDescriptionActivity.class);
                descriptionIntent.putExtra("extra_description", txtIntroductionDetails.getText().toString());
                // Result code 101 is handled in onActivityResult, which sends a non-empty
                // description to updateDetails.
                startActivityForResult(descriptionIntent, 101);
                break;

            case R.id.image_profile:
                Intent intent = ImagePicker.getPickImageIntent(getActivity());
                // A profile pick (234) is uploaded directly, while a cover pick (236) goes through
                // the crop screen first.
                startActivityForResult(intent, 234);
                break;

            case R.id.image_cover:
                intent = ImagePicker.getPickImageIntent(getActivity());
                startActivityForResult(intent, 236);
                break;

            case R.id.edit_radius:
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                    return;
                }

                Intent calculateDistanceIntent = new Intent(getActivity(), CalculateDistanceActivity.class);
                calculateDistanceIntent.putExtra("extra_item", mainItem);
                startActivityForResult(calculateDistanceIntent, REQUEST_CODE);
                break;

            case R.id.edit_zip:
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                Intent zipCodeIntent = new Intent(getActivity(), EnterZipCodeActivity.class);
                zipCodeIntent.putExtra("extra_item", mainItem);
                startActivityForResult(zipCodeIntent, REQUEST_CODE);
                break;

            case R.id.edit_address:
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                    return;
                }

                Intent mailingAddressIntent = new Intent(getActivity(), EnterMailingAddressActivity.class);
                mailingAddressIntent.putExtra("extra_item", mainItem);
                startActivityForResult(mailingAddressIntent, REQUEST_CODE);
                break;

            case R.id.profile_submission:
                // Validation runs before the confirmation dialog. Only the positive button calls
                // submitProfile.
                if (!isValidField())
                    return;

                new AlertDialog.Builder(getActivity()).setMessage(OptionItem.profileConfirmatonFinal).setPositiveButton(OptionItem.yesFinal, (dialog, which) -> {
                    submitProfile();
                    dialog.dismiss();
                }).setNegativeButton(OptionItem.noFinal, (dialog, which) -> dialog.dismiss()).show();
                break;

            case R.id.service_label:
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                Intent selectCatIntent = new Intent(getActivity(), SelectCategoryActivity.class);
                selectCatIntent.putExtra("extra_item", mainItem);
                // Category and event edits use REQUEST_CODE_APPROVE, so the reload that follows
                // can show the approval dialog.
                startActivityForResult(selectCatIntent, REQUEST_CODE_APPROVE);
                break;
            case R.id.event_label:
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                    return;
                }

                Intent selectCatIntent2 = new Intent(getActivity(), ChooseTypeOfEventActivity.class);
                selectCatIntent2.putExtra("extra_item", mainItem);
                startActivityForResult(selectCatIntent2, REQUEST_CODE_APPROVE);
                break;

            case R.id.txt_suspended:
                startActivity(new Intent(getActivity(), SuspensionDetailActivity.class).putExtra("extra_title", "").putExtra("extra_vendor_Id", suspensionId));
                break;


        }
    }

    /**
     * Runs its checks in order and shows one message for the first failure: the profile image,
     * then the introduction, then address, city and state. For each address line, every occurrence
     * of the label and every colon is removed before trimming. For example, with label "City", the
     * text "City: " becomes "" and fails, while "City: Austin" becomes "Austin" and passes. County
     * is not checked.
     */
    private boolean isValidField() {
        if (!isVendorProfilePic) {
            Snackbar.make(txtAddress, OptionItem.chooseProfileImage, Snackbar.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(txtIntroductionDetails.getText().toString())) {
            Snackbar.make(txtAddress, OptionItem.addrssDetailsFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(txtAddress.getText().toString().replace(labelItem.getStep25(), "").replace(":", "").trim())) {
            Snackbar.make(txtAddress, OptionItem.addrssDetailsFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(txtCity.getText().toString().replace(labelItem.getStep26(), "").replace(":", "").trim())) {
            Snackbar.make(txtAddress, OptionItem.addrssDetailsFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(txtState.getText().toString().replace(labelItem.getStep27(), "").replace(":", "").trim())) {
            Snackbar.make(txtAddress, OptionItem.addrssDetailsFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is processed, so a cancelled picker or editor changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 234) {
                Bitmap photo = ImagePicker.getImageFromResult(getActivity(), resultCode, data);
                if (photo != null) {

                    // The picked bitmap is written to a resized file named after the user id plus
                    // ".jpg". A null file name ends handling before the preview or upload.
                    String fileName = new ResizeImage().resizeFile(getActivity(), PrefUtils.getPrefString(getActivity(), "pref_user_id", "") + ".jpg", photo, true);
                    if (fileName == null) return;
                    final File file = new File(fileName);
                    imgProfile.setImageBitmap(photo);
                    // The form sends FolderName, Id and the file. The result goes to the
                    // uploadImage observer, which then requests the profile image update.
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    builder.addFormDataPart("FolderName", "Vendor");
                    builder.addFormDataPart("Id", PrefUtils.getPrefString(getActivity(), "pref_user_id", ""));
                    builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                    MultipartBody requestBody = builder.build();
                    profileVm.uploadData(requestBody);
                    // The flag is set as soon as the upload is requested, so validation passes
                    // before the server confirms the image.
                    isVendorProfilePic = true;
                    isProfileUpload = true;
                }
            } else if (requestCode == 236) {
                ImagePicker.getImageFromResult(getActivity(), resultCode, data);
                // The picked image's URI and the cover's measured size go to the crop screen. The
                // cropped result returns under code 242.
                Uri selectedImage = ImagePicker.getImageUriFromResult(getActivity(), resultCode, data);
                if (selectedImage != null) {
                    Intent cropImage = new Intent(getActivity(), CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bitmap", selectedImage);
                    bundle.putInt("image_height", imageHeight);
                    bundle.putInt("image_width", imageWidth);
                    cropImage.putExtras(bundle);
                    startActivityForResult(cropImage, 242);
                }
            } else if (requestCode == 101) {
                // Only a non-null, non-empty description is sent. An empty result leaves the
                // introduction unchanged.
                if (data.getExtras().getString("extra_description") != null && !TextUtils.isEmpty(data.getExtras().getString("extra_description"))) {
                    updateDetails(data.getExtras().getString("extra_description"));
                }
            } else if (requestCode == REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("Id", PrefUtils.getPrefString(Objects.requireNonNull(getActivity()), "pref_user_id", ""));
                    jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(getActivity(), "pref_lan_id", ""));
                    new ProgressDialogUtils().showDialog(mBar);
                    profileVm.getProfileData(jsonObject);
                }
            } else if (requestCode == REQUEST_CODE_APPROVE) {
                if (resultCode == Activity.RESULT_OK) {
                    // The flag is set before the reload so that its success handler shows the
                    // approval dialog if the profile is locked.
                    isShowApproveDialog = true;
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("Id", PrefUtils.getPrefString(Objects.requireNonNull(getActivity()), "pref_user_id", ""));
                    jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(getActivity(), "pref_lan_id", ""));
                    new ProgressDialogUtils().showDialog(mBar);
                    profileVm.getProfileData(jsonObject);
                }
            } else if (requestCode == 242) {
                // The cropped image URI is read back as a bitmap. An IOException is printed,
                // coverPic stays null, and nothing further happens.
                Uri path = data.getParcelableExtra("cropped_image");
                Bitmap coverPic = null;
                try {
                    coverPic = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), path);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (coverPic != null) {
                    // The preview is replaced before the network check, so when offline the new
                    // cover is shown even though no upload is sent.
                    imgCover.setImageBitmap(coverPic);
                    String fileName = new ResizeImage().resizeFile(getActivity(), PrefUtils.getPrefString(getActivity(), "pref_user_id", "") + ".jpg", coverPic, true);
                    if (fileName == null) return;
                    final File file = new File(fileName);
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    builder.addFormDataPart("FolderName", "Vendor");
                    builder.addFormDataPart("Id", PrefUtils.getPrefString(getActivity(), "pref_user_id", ""));
                    builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                    MultipartBody requestBody = builder.build();
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        Snackbar.make(rootView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    profileVm.uploadData(requestBody);
                    // False routes the returned name into CoverImage in the uploadImage observer.
                    isProfileUpload = false;
                }
            }
        }
    }

    @OnClick(R.id.txt_editDummy)
    public void onClick() {
        if (txtEdit.getText().toString().equalsIgnoreCase(OptionItem.saveFinal)) {
            updateName();
        } else {//edit
            txtStore.setEnabled(true);
            txtStore.requestFocusFromTouch();
            InputMethodManager lManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            lManager.showSoftInput(txtStore, 1);

            txtEdit.setText(OptionItem.saveFinal.toUpperCase());
            txtEditDummy.setText(OptionItem.saveFinal.toUpperCase());

            txtStore.setSelection(txtStore.getText().length());
            txtStore.setOnEditorActionListener((v, actionId, event) -> {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    updateName();
                }
                // Returning false leaves the keyboard's default handling of the action in place.
                return false;
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen view is recorded as "Profile" on every resume, not only on the first display.
        MyApplication.getInstance().trackScreenView("Profile");
    }
}
