/*
 * Shows an image in a crop view that is locked to one exact output size, then saves the crop to
 * the shared image store and returns its Uri. The launching intent's extras supply the source Uri
 * and the target width and height. That same bundle is reused as the result payload, so the caller
 * gets its own extras back with "cropped_image" added. Storage permission is requested at start
 * and checked again when Done is pressed; if it is missing then, the request flow runs instead of
 * saving.
 */
package com.velmedex.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseActivity;
import com.base.utils.PermissionUtils;
import com.google.android.material.snackbar.Snackbar;
import com.velmedex.R;
import com.velmedex.model.OptionItem;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;

public class CropImageActivity extends BaseActivity {

    /**
     * Request code that onRequestPermissionsResult matches to tell this storage request apart from
     * others, which go on to the superclass.
     */
    private static final int RC_HANDLE_STORAGE_PERM = 3;

    @BindView(R.id.cropImageView)
    CropImageView mCropImageView;
    /**
     * Extras of the launching intent, kept so the result intent can carry them back along with the
     * cropped image Uri.
     */
    private Bundle args;
    /**
     * Exact pixel size of the crop output, read from the extras; getInt yields 0 for a missing
     * key.
     */
    private int imageWidth, imageHeight;
    private String zipCode = "";
    private Uri image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        if (isToolbarAvailable()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setTitle(OptionItem.imageTitleFinal);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }

        // The launching intent must carry extras: "bitmap" holding the source image Uri, plus
        // "image_height" and "image_width".
        args = getIntent().getExtras();
        image = (Uri) args.getParcelable("bitmap");
        imageHeight = args.getInt("image_height");
        imageWidth = args.getInt("image_width");


        mCropImageView.setImageUriAsync(image);
        // Setting max and min to the same values fixes the crop result size, e.g. 400 and 300
        // allow neither a smaller nor a larger crop than 400x300.
        mCropImageView.setMaxCropResultSize(imageWidth, imageHeight);
        mCropImageView.setMinCropResultSize(imageWidth, imageHeight);


        // Asks for storage access up front so that saving on Done is not blocked later; the answer
        // arrives in onRequestPermissionsResult.
        checkPermissions();
    }

    /**
     * Does nothing when storage access is already granted. When the platform says a rationale is
     * due, it shows an indefinite Snackbar and requests only after the user taps OK; otherwise it
     * requests at once.
     */
    private void checkPermissions() {
        if (!PermissionUtils.checkPermissions(this, PermissionUtils.PERMISSIONS_EX_STORAGE)) {

            if (PermissionUtils.shouldShowRationale(this, PermissionUtils.PERMISSIONS_EX_STORAGE)) {
                Snackbar.make(mCropImageView, OptionItem.storagePermissionRequiredFinal, Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPermissions();
                    }
                }).setActionTextColor(getResources().getColor(android.R.color.white)).show();
            } else {
                requestPermissions();
            }
        }
    }


    private void requestPermissions() {
        // Storage permissions have not been granted yet. Request them directly.
        requestPermissions(PermissionUtils.PERMISSIONS_EX_STORAGE, RC_HANDLE_STORAGE_PERM);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are left to the superclass.
        if (requestCode != RC_HANDLE_STORAGE_PERM) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Either outcome only shows a Snackbar; a grant does not save the crop by itself, so the
        // user must press Done again.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            Snackbar.make(mCropImageView, OptionItem.permissionGrantedFinal, Snackbar.LENGTH_SHORT).setCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                }
            }).show();
        } else {
            Snackbar.make(mCropImageView, OptionItem.permissionNotGrantedFinal, Snackbar.LENGTH_LONG).setCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                }
            }).show();
        }
    }


    @Override
    protected int getResourceLayout() {
        return R.layout.activity_crop_image;
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Group, id and order are all 1; id 1 is the value onOptionsItemSelected checks to
        // recognise Done.
        MenuItem menuItemDone = menu.add(1, 1, 1, OptionItem.doneFinal);
        menuItemDone.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen without setting a result, so the caller sees a cancel.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId() == 1) {
            if (PermissionUtils.checkPermissions(this, PermissionUtils.PERMISSIONS_EX_STORAGE)) {
                //noinspection ConstantConditions
                Bitmap cropped = mCropImageView.getCroppedImage(imageWidth, imageHeight);
                if (cropped == null) {
                    return true;
                }
                // The saved image's Uri is added to the original extras, and the whole bundle is
                // returned with RESULT_OK.
                args.putParcelable("cropped_image", getImageUri(this, cropped));
                setResult(RESULT_OK, new Intent().putExtras(args));
                finish();
            } else {
                // Without storage access, Done reruns the permission flow instead of saving.
                checkPermissions();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inserts bmp into the device's image collection through MediaStore.insertImage, with a fixed
     * title and no description, and parses the returned content Uri string.
     */
    private Uri getImageUri(Context mContext, Bitmap bmp) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bmp, "Title", null);
        return Uri.parse(path);
    }
}
