/*
 * Collects a vendor's business profile image and completes this onboarding step. On creation it
 * prefills the name and email fields from intent extras, requests screen labels through
 * BusinessProfileViewModel, and fills the toolbar and step captions when they arrive. Tapping the
 * image opens a picker. The picked bitmap is resized to a file, previewed and uploaded as a
 * multipart form, and the returned string is then sent as ProfileImage in a profile save. Swiping
 * the button sends the same save with an empty ProfileImage, and both paths end in the save
 * observer, which writes sign-in state to preferences and restarts the task on the next screen.
 */
package com.velmedex.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.google.gson.JsonObject;
import com.velmedex.interfaces.PrefKeys;
import com.velmedex.R;
import com.velmedex.model.BusinessProfileItem;
import com.velmedex.model.OptionItem;
import com.velmedex.model.ProfileItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.utils.ImagePicker;
import com.velmedex.utils.ResizeImage;
import com.velmedex.viewmodel.BusinessProfileViewModel;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class BusinessProfileActivity extends BaseActivity {
    @BindView(R.id.swipe_button)
    SwipeButton mBtnSwipe;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.txt_choose_profile_image)
    TextView txtChooseProfileImage;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.text_business_name)
    TextView txtBusinessName;
    @BindView(R.id.edt_business_name)
    EditText edtBusinessName;
    @BindView(R.id.text_business_email)
    TextView txtBusinessEmail;
    @BindView(R.id.edt_business_email)
    EditText edtBusinessEmail;
    /**
     * A single dialog instance serves both the swipe save and the image upload, so one dismiss
     * closes whichever of them opened it.
     */
    private ProgressDialog mBar;
    BusinessProfileViewModel businessProfileVm;
    private boolean isUpdate;
    ProfileItem item;
    private String profileImage = "";

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_business_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        isUpdate = false;
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("extra_name")) {
                // Only the name goes through Config.decodeString before display; the email is
                // passed on exactly as received.
                Config.setHtmlText(edtBusinessName, Config.decodeString(getIntent().getExtras().getString("extra_name")));
            }
            if (getIntent().getExtras().containsKey("extra_email")) {
                Config.setHtmlText(edtBusinessEmail, getIntent().getExtras().getString("extra_email"));
            }
            if (getIntent().getExtras().containsKey("extra_item")) {
                isUpdate = true;
                item = getIntent().getExtras().getParcelable("extra_item");
            }
        }
        // This dialog is dismissed by the save observer below, or by the upload observer on error.
        mBar = new ProgressDialogUtils().getDialog(this);
        imageView.setImageResource(R.drawable.ic_image);
        mBtnSwipe.setText(OptionItem.nextFinal + " ›");
        businessProfileVm = ViewModelProviders.of(this).get(BusinessProfileViewModel.class);
        // Registers all three observers and starts the label request, so it must run after the
        // view model is obtained on the line above.
        subscribeBusinessProfileVm();
        mBtnSwipe.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void param) {
                // The dialog is shown before the request so the save observer has something to
                // dismiss. VendorId comes from the "pref_user_id" preference and is empty if that
                // preference is unset.
                new ProgressDialogUtils().showDialog(mBar);
                JsonObject object = new JsonObject();
                // Both image fields are sent empty on this path; only the upload observer fills
                // ProfileImage.
                object.addProperty("CoverImage", "");
                object.addProperty("ProfileImage", "");
                object.addProperty("VendorId", PrefUtils.getPrefString(BusinessProfileActivity.this, "pref_user_id", ""));
                businessProfileVm.updateProfileCoverPic(object);
            }
        });

    }

    /**
     * Wires the view model's three LiveData streams to the UI: labels, image upload and profile
     * save. Each observer ignores a null Resource and reacts only to the statuses listed in its
     * switch, so any other status changes nothing on screen.
     */
    private void subscribeBusinessProfileVm() {
        businessProfileVm.data().observe(this, new Observer<Resource<BusinessProfileItem>>() {
            @Override
            public void onChanged(Resource<BusinessProfileItem> resource) {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    case SUCCESS: {
                        // The toolbar is set up only once labels arrive, so its title can be the
                        // one from the response; without a toolbar only the captions are filled.
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            getSupportActionBar().setTitle(resource.data.getTitle());
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }
                        Config.setHtmlText(txtChooseProfileImage, resource.data.getStep3());
                        Config.setHtmlText(txtBusinessName, resource.data.getStep1());
                        Config.setHtmlText(txtBusinessEmail, resource.data.getStep2());
                        progressBar.setProgress(100);

                        break;
                    }
                }
            }
        });
        // Called with an empty argument, right after the label observer is attached, so the result
        // has a listener.
        businessProfileVm.getData("");
        businessProfileVm.uploadImage().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    // On upload failure the dialog closes and nothing else happens; the preview
                    // set in onActivityResult stays on screen.
                    case ERROR: {
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        break;
                    }
                    // A successful upload does not finish the screen. It chains into a save that
                    // uses the returned string as ProfileImage, and the dialog stays up until the
                    // save observer dismisses it.
                    case SUCCESS: {
                        JsonObject object = new JsonObject();
                        object.addProperty("CoverImage", "");
                        object.addProperty("ProfileImage", resource.data);
                        object.addProperty("VendorId", PrefUtils.getPrefString(BusinessProfileActivity.this, "pref_user_id", ""));
                        businessProfileVm.updateProfileCoverPic(object);
                        break;
                    }
                }
            }
        });
        businessProfileVm.updateProfileCoverPic().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    case ERROR: {
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        break;
                    }
                    case SUCCESS: {
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        // KEY_VENDOR_DATA_UP is written first and, for a new user, overwritten
                        // with KEY_SIGN_IN, so "pref_is_sign_in" ends as KEY_SIGN_IN only when
                        // "pref_is_new_user" is true.
                        PrefUtils.setPrefInt(BusinessProfileActivity.this, "pref_is_sign_in", PrefKeys.KEY_VENDOR_DATA_UP);
                        Intent intent;
                        if (PrefUtils.getPrefBoolean(BusinessProfileActivity.this, "pref_is_new_user", false)) {
                            PrefUtils.setPrefInt(BusinessProfileActivity.this, "pref_is_sign_in", PrefKeys.KEY_SIGN_IN);
                            intent = new Intent(BusinessProfileActivity.this, MainContainerActivity.class);
                        } else {
                            // Users without the new-user flag go to SignUpWithMailActivity instead
                            // of MainContainerActivity.
                            intent = new Intent(BusinessProfileActivity.this, SignUpWithMailActivity.class);
                        }
                        // NEW_TASK together with CLEAR_TASK removes every activity in the current
                        // task, so Back on the next screen cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        break;
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen but still passes the item on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.image_view})
    public void OnClick(View view) {
        if (view.getId() == R.id.image_view) {
            // Request code 234 must match the check in onActivityResult, or the picked image is
            // ignored.
            startActivityForResult(ImagePicker.getPickImageIntent(this), 234);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code is ignored here once the superclass has
        // seen the result.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 234)) {
            Bitmap bitmap = ImagePicker.getImageFromResult(this, resultCode, data);
            if (bitmap != null) {
                ResizeImage imageLoader = new ResizeImage();
                // The file is named after the user id plus ".jpg", e.g. id "42" gives "42.jpg". A
                // null path returns before the preview, the dialog or the upload.
                String path = imageLoader.resizeFile(this, PrefUtils.getPrefString(this, "pref_user_id", "") + ".jpg", bitmap, true);
                if (path == null) return;
                File file = new File(path);
                // The preview shows the decoded bitmap, not the resized file that is uploaded.
                imageView.setImageBitmap(bitmap);
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                //add form data part to the multipart request body
                builder.addFormDataPart("FolderName", "Vendor");
                builder.addFormDataPart("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
                // The form has three parts: FolderName "Vendor", the user id as Id, and the
                // resized file under "file" with its own name.
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                MultipartBody multipartBody = builder.build();
                // The dialog is shown only after the request is built, so a failed resize never
                // leaves it open.
                new ProgressDialogUtils().showDialog(mBar);
                businessProfileVm.uploadData(multipartBody);

            }
        }
    }
}
