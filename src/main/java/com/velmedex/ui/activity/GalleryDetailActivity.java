/*
 * Shows one album's pictures and video links in a two-column grid and lets the user add or delete
 * entries. onCreate fills the adapter from the launching intent's extras, and the two view models
 * then drive the rest. One view model supplies the texts for the video-link dialog; the other
 * reports the outcome of registering new entries and of deleting one, and its observers update the
 * grid, the empty view and the result code. Adding pictures is a chain: the picker returns file
 * paths, uploadMultiFile posts them as multipart, and the file names the server returns are then
 * registered through uploadImages. The long-pressed entry is kept in item until the delete
 * observer removes it, and result is handed back through setResult when the screen closes.
 */
package com.velmedex.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.ui.base.BaseAdapter;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.adapter.GalleryDetailsAdapter;
import com.velmedex.apis.CallServer;
import com.velmedex.apis.FolderNameUtils;
import com.velmedex.model.AlbumPicsItem;
import com.velmedex.model.OptionItem;
import com.velmedex.model.VendorTypeDetailItem;
import com.velmedex.ui.fragment.dialog.SlideShowDialogFragment;
import com.velmedex.viewmodel.ProfileViewModel;
import com.velmedex.viewmodel.VendorTypeDetailViewModel;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryDetailActivity extends BaseActivity {
    /**
     * Progress dialog shared by upload, registration and delete; it is shown before a request and
     * dismissed by whichever callback or observer reports the outcome.
     */
    private ProgressDialog mBar;
    private ProfileViewModel profileViewModel;
    private VendorTypeDetailViewModel vendorTypeDetailsVM;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.image_add)
    ImageView imgAdd;

    @BindView(R.id.text_details)
    TextView txtDetails;

    @BindView(R.id.floatBtnGallery)
    FloatingActionButton floatBtnGallery;
    @BindView(R.id.floatBtnYouTube)
    FloatingActionButton floatBtnYouTube;
    @BindView(R.id.no_image)
    ImageView imageNoRecord;
    @BindView(R.id.text_no_record)
    TextView txtNoRecord;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.layoutFloatingButton)
    LinearLayout layoutFloatingButton;


    private GalleryDetailsAdapter mAdapter;

    /**
     * Album shown on this screen, read from "extra_vendor_Id". It is passed to the adapter and
     * sent with every upload, registration and picture URL, and it stays null when the intent has
     * no extras.
     */
    private String albumId;
    /**
     * Paths of the files chosen in the latest picker result; rebuilt on each result.
     */
    ArrayList<String> mArrImages = new ArrayList<>();
    /**
     * Picture URLs handed to the slide show; rebuilt on each tap of a picture.
     */
    ArrayList<String> arrImagesMain = new ArrayList<>(1);
    /**
     * Latest "Pics" payload built for uploadImages; replaced on each upload or video link.
     */
    JsonArray arrPics = new JsonArray();
    private boolean isPicAdded;
    /**
     * Sent back by setResult. It starts at 0 and is set to -1 (RESULT_OK) after a successful
     * delete or a successful picture registration.
     */
    private int result;
    /**
     * Toolbar title, also forwarded to the video player as "extra_name"; stays empty when the
     * intent carries no name.
     */
    private String title = "";
    /**
     * The three dialog texts are empty until the vendor type details arrive, so a dialog opened
     * earlier shows empty title, label and hint.
     */
    private String dialogEdtHint = "";
    private String dialogTitle = "";
    private String dialogEdt = "";
    /**
     * Entry most recently long-pressed; the delete observer removes this one, so it must be set
     * before deletePic is called.
     */
    private AlbumPicsItem item;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_gallery_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setUpRecyclerView and every other use of the bound views, or
        // those fields are still null.
        ButterKnife.bind(this);

        mBar = new ProgressDialogUtils().getDialog(this);

        // Creates mAdapter, which the intent handling below already uses.
        setUpRecyclerView();
        imageNoRecord.setImageResource(R.drawable.ic_galllery);
        profileViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        vendorTypeDetailsVM = ViewModelProviders.of(this).get(VendorTypeDetailViewModel.class);
        // Observers are registered before any request is issued, so no result is missed.
        subscribeViewModel();

        isPicAdded = false;
        result = 0;
        if (getIntent().getExtras() != null) {
            if (isToolbarAvailable()) {
                setSupportActionBar(getToolbar());
                // The title is only set for a non-empty "extra_name"; otherwise title keeps its
                // empty default.
                if (getIntent().getExtras().getString("extra_name") != null && !TextUtils.isEmpty(getIntent().getExtras().getString("extra_name"))) {
                    getSupportActionBar().setTitle(Config.decodeString(getIntent().getExtras().getString("extra_name")));
                    title = Config.decodeString(getIntent().getExtras().getString("extra_name"));
                }
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            }

            albumId = getIntent().getExtras().getString("extra_vendor_Id");
            // Entries the grid starts with; when there are none the empty view takes the grid's
            // place.
            ArrayList<AlbumPicsItem> arrImages = getIntent().getExtras().getParcelableArrayList("extra_image");

            mAdapter.addAll(arrImages);
            if (arrImages.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }

            txtDetails.setText(Config.decodeString(getIntent().getExtras().getString("extra_description")));
        }
        // Runs even without extras, in which case the adapter gets a null album id.
        mAdapter.albumId(albumId);

    }

    private void subscribeViewModel() {
        // On SUCCESS the step 6, 7 and 8 values become the dialog title, label and hint; other
        // statuses leave the texts unchanged.
        vendorTypeDetailsVM.data().observe(this, new Observer<Resource<VendorTypeDetailItem>>() {
            @Override
            public void onChanged(Resource<VendorTypeDetailItem> listResource) {
                if (listResource == null) return;
                switch (listResource.status) {
                    case SUCCESS:
                        //noinspection ConstantConditions
                        dialogTitle = listResource.data.getStep6();
                        dialogEdt = listResource.data.getStep7();
                        dialogEdtHint = listResource.data.getStep8();
                        break;
                    default:
                        break;
                }
            }
        });
        // Issued once, after the observer exists; the answer arrives in onChanged above.
        vendorTypeDetailsVM.getData();

        // Reports the outcome of uploadImages, both for uploaded pictures and for a video link.
        // ERROR dismisses the progress dialog and shows the message; SUCCESS appends the returned
        // entries and shows the grid.
        profileViewModel.updateAlbumPics().observe(this, new Observer<Resource<ArrayList<AlbumPicsItem>>>() {
            @Override
            public void onChanged(Resource<ArrayList<AlbumPicsItem>> data) {
                if (data == null) return;
                switch (data.status) {
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        isPicAdded = true;
                        Snackbar.make(txtDetails, data.message, Snackbar.LENGTH_SHORT).show();
                        break;
                    case SUCCESS:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        //noinspection ConstantConditions
                        mAdapter.addAll(data.data);
                        // Marks the album as changed, so closing the screen returns RESULT_OK.
                        result = -1;
                        emptyView.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });

        // Reports the outcome of deletePic; on success the saved item leaves the grid and the
        // result becomes RESULT_OK.
        profileViewModel.delete().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> deleteResource) {
                if (deleteResource == null) return;
                switch (deleteResource.status) {
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Snackbar.make(txtDetails, deleteResource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                    case SUCCESS:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        result = -1;
                        mAdapter.remove(item, true);
                        // When the last entry is gone, the empty view replaces the grid.
                        if (mAdapter.getItemCount() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setUpRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new GalleryDetailsAdapter(this);
        mAdapter.setOnItemClickedListener(itemClickedListener);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Long press asks to delete an entry; a tap opens a video in the player or a picture in the
     * slide show.
     */
    private BaseAdapter.SimpleOnItemClickedListener<AlbumPicsItem> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<AlbumPicsItem>() {
        @Override
        public boolean onItemLongClicked(View view, final AlbumPicsItem data) {
            // Saved before the dialog so that, after confirmation, the delete observer knows which
            // entry to remove.
            item = data;
            new AlertDialog.Builder(GalleryDetailActivity.this).setTitle(OptionItem.deleteFinal)
                    .setMessage(OptionItem.deleteImageFinal)
                    .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            deleteAlbumPic(data.getAlbumPicId());

                        }
                    }).setNegativeButton(OptionItem.noFinal, null).show();
            // The long-press result is whatever the base listener returns.
            return super.onItemLongClicked(view, data);
        }

        @Override
        public void onItemClicked(View view, AlbumPicsItem item) {
            if (item != null) {

                // Videos go to the player with the id that Config.getYouTubeId extracts from the
                // stored link.
                if (item.isVideo()) {
                    Intent intent = new Intent(GalleryDetailActivity.this, VideoPlayerActivity.class);
                    intent.putExtra("con_is_video_id", Config.getYouTubeId(item.getName()));
                    intent.putExtra("extra_name", title);
                    startActivity(intent);
                } else {
                    FragmentManager fm = getSupportFragmentManager();
                    // A slide show already showing under the same tag is removed first, so only
                    // one is open.
                    Fragment prev = fm.findFragmentByTag("dialog_slide_show");
                    if (prev != null) {
                        fm.beginTransaction().remove(prev).commit();
                    }

                    Bundle params = new Bundle();
                    arrImagesMain = new ArrayList<>();
                    // Counts only pictures. Example: with entries [video, A, B] and B tapped, the
                    // video is skipped, A gets 0 and B gets 1, so "extra_position" is 1 and the
                    // list holds two URLs.
                    int position = 0;

                    // only pictures go to the slide show, so the position skips videos
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        if (!mAdapter.getItemAt(i).isVideo()) {
                            // Identity check: the tapped object itself, not an equal one.
                            if (mAdapter.getItemAt(i) == item) {
                                params.putInt("extra_position", position);
                            }
                            position++;
                            // Each URL joins the vendor folder, the stored user id ("" if absent),
                            // the album id and the picture's file name.
                            String pic = "https://www.gallery-host.example/Services/" + FolderNameUtils.FOLDER_VENDOR
                                    + "/" + PrefUtils.getPrefString(GalleryDetailActivity.this, "pref_user_id", "") + "/"
                                    + albumId + "/" + mAdapter.getItemAt(i).getName();
                            arrImagesMain.add(pic);
                        }

                    }

                    params.putStringArrayList("extra_image", arrImagesMain);
                    SlideShowDialogFragment.createDialog(params).show(fm, "dialog_slide_show");

                }
            }

        }
    };

    /**
     * Sends {"AlbumPicId": id} through deletePic; the result reaches the delete observer. Offline,
     * it hides the keyboard and shows a message, and nothing is sent.
     */
    private void deleteAlbumPic(String albumPicId) {
        JsonObject deletePicJson = new JsonObject();
        deletePicJson.addProperty("AlbumPicId", albumPicId);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            hideKeyBoard();
            Snackbar.make(txtDetails, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
        } else {
            // Dismissed by the delete observer on either ERROR or SUCCESS.
            new ProgressDialogUtils().showDialog(mBar);
            profileViewModel.deletePic(deletePicJson);
        }

    }


    /**
     * The toolbar's up arrow returns the same result as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent();
                // result is 0 (RESULT_CANCELED) unless a delete or registration succeeded while
                // the screen was open.
                setResult(result, intent);
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // The result is set before the base back handling finishes the activity, so the caller
        // receives it.
        Intent intent = new Intent();
        setResult(result, intent);
        super.onBackPressed();
        finish();
    }


    /**
     * image_add toggles the row of floating buttons; the gallery and YouTube buttons first hide
     * that row, then open the picker or the link dialog.
     */
    @OnClick({R.id.image_add, R.id.floatBtnGallery, R.id.floatBtnYouTube})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_add:
                // Visible row slides down and hides; otherwise it slides up and shows.
                if (layoutFloatingButton.getVisibility() == View.VISIBLE) {
                    Animation anim = AnimationUtils.loadAnimation(this, R.anim.jump_to_down);
                    layoutFloatingButton.startAnimation(anim);
                    layoutFloatingButton.setVisibility(View.GONE);
                } else {
                    Animation anim = AnimationUtils.loadAnimation(this, R.anim.jump_from_down);
                    layoutFloatingButton.startAnimation(anim);
                    layoutFloatingButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.floatBtnGallery:
                // Activity for result intent call
                layoutFloatingButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.jump_to_down));
                layoutFloatingButton.setVisibility(View.GONE);
                // The string extras label the picker's screens; request code 222 is matched in
                // onActivityResult.
                Intent intent = new Intent(this, AlbumSelectActivity.class);
                //Set limit for image selection
                intent.putExtra("limit", 5);
                intent.putExtra("title", OptionItem.selectAnAlbumFinal);
                intent.putExtra("sub_title", OptionItem.tapOnImageFinal);
                intent.putExtra("selected", OptionItem.selectAnAlbumFinal);
                intent.putExtra("add", OptionItem.addFinal);
                startActivityForResult(intent, 222);
                break;
            case R.id.floatBtnYouTube:
                layoutFloatingButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.jump_to_down));
                layoutFloatingButton.setVisibility(View.GONE);
                inputYoutubeUrl();
                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK answer to the picker request is handled; cancellations and other requests are
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 222) {
            try {
                mArrImages = new ArrayList<>();
                ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                StringBuilder stringBuffer = new StringBuilder();
                MultipartBody.Part[] file = new MultipartBody.Part[images.size()];

                for (int i = 0, l = images.size(); i < l; i++) {
                    // Keeps only each chosen image's path; uploadMultiFile works from paths.
                    mArrImages.add(images.get(i).path);
                }
                // Stays visible through both the upload and the registration, until a failure
                // callback or the registration observer dismisses it.
                new ProgressDialogUtils().showDialog(mBar);
                uploadMultiFile(mArrImages);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Posts a multipart form with FolderName "Vendor", the stored user id (empty if absent), the
     * album id and one "files[]" part per path, named after the file. The call is asynchronous; a
     * "Success" body leads to registration, anything else ends in a toast.
     */
    private void uploadMultiFile(ArrayList<String> itemsArrayList) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        // The order of the text parts matters only for the form layout; the files follow them.
        builder.addFormDataPart("FolderName", "Vendor");
        builder.addFormDataPart("Id", PrefUtils.getPrefString(GalleryDetailActivity.this, "pref_user_id", ""));
        builder.addFormDataPart("AlbumId", albumId);

        //image
        for (int index = 0; index < itemsArrayList.size(); index++) {
            File file = new File(itemsArrayList.get(index));
            builder.addFormDataPart("files[]", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }


        MultipartBody requestBody = builder.build();
        CallServer.get().getAPINameUpload().uploadMultiFile(requestBody)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        if (response.isSuccessful()) {
                            // For example, "Success####a.jpg##b.jpg" becomes ["a.jpg", "b.jpg"]. A
                            // body without "Success" is reported as a server issue.
                            if (response.body().contains("Success")) {
                                // the body lists the uploaded file names separated by "##"
                                String res = response.body().replace("Success####", "");
                                String trimmed[] = res.split("##");
                                // Each returned name becomes one entry with IsVideo false and
                                // AlbumPicId -1, the same shape the video-link dialog sends.
                                arrPics = new JsonArray();
                                for (int i = 0; i < trimmed.length; i++) {
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("Name", trimmed[i]);
                                    jsonObject.addProperty("IsVideo", false);
                                    jsonObject.addProperty("AlbumPicId", -1);
                                    arrPics.add(jsonObject);
                                }

                                JsonObject jsonObject = new JsonObject();
                                jsonObject.add("Pics", arrPics);
                                jsonObject.addProperty("AlbumId", albumId);
                                // The progress dialog is left showing; the registration observer
                                // dismisses it.
                                profileViewModel.uploadImages(jsonObject);
                                // Returning here skips the error handling below, which covers
                                // unsuccessful responses and bodies without "Success".
                                return;
                            }
                        }
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Toast.makeText(GalleryDetailActivity.this, OptionItem.serverIssueFinal, Toast.LENGTH_LONG).show();


                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Toast.makeText(GalleryDetailActivity.this, OptionItem.serverIssueFinal, Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * Opens a custom dialog with the texts from the vendor details. Save checks the input: empty
     * text shows the add-link message, text that URLUtil.isValidUrl rejects shows the valid-link
     * message, and in both cases the dialog stays open. A valid link is sent as a single entry
     * with IsVideo true and the dialog closes.
     */
    public void inputYoutubeUrl() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_input_youtube_url);
        // set the custom dialog components - texts, input and button
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_title);
        TextView txtUrl = (TextView) dialog.findViewById(R.id.txt_url);
        txtTitle.setText(dialogTitle);
        final EditText edtUrl = (EditText) dialog.findViewById(R.id.edt_url);
        edtUrl.setHint(dialogEdtHint);
        txtUrl.setText(dialogEdt);
        Button btnSave = (Button) dialog.findViewById(R.id.btn_submit);
        btnSave.setText(OptionItem.saveFinal);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(edtUrl.getText())) {
                    if (URLUtil.isValidUrl(edtUrl.getText().toString())) {

                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Name", edtUrl.getText().toString());
                        jsonObject.addProperty("IsVideo", true);
                        jsonObject.addProperty("AlbumPicId", -1);
                        // A fresh array, so the request holds only this link and no earlier
                        // pictures.
                        arrPics = new JsonArray();
                        arrPics.add(jsonObject);

                        JsonObject jsonObjectMain = new JsonObject();
                        jsonObjectMain.add("Pics", arrPics);
                        jsonObjectMain.addProperty("AlbumId", albumId);
                        // No progress dialog is shown for this request; the registration observer
                        // dismisses it only if it is showing.
                        profileViewModel.uploadImages(jsonObjectMain);
                        dialog.dismiss();
                    } else {
                        Snackbar.make(edtUrl, OptionItem.addValidLinkFinal, Snackbar.LENGTH_SHORT).show();
                    }

                } else {
                    Snackbar.make(edtUrl, OptionItem.addVideoLinkFinal, Snackbar.LENGTH_SHORT).show();
                }

            }
        });

        dialog.show();
    }
}
