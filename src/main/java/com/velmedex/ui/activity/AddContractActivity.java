/*
 * Shows an invite's contract files in a two-column grid, lets the user add photos and delete
 * entries, and saves the result to the server. onCreate reads the intent extras, subscribes to the
 * view model's three LiveData streams and requests the stored contracts. When they arrive, the
 * adapter is filled and actualCount records the baseline used to spot unsaved changes. New photos
 * are resized to a local file and given ContractItemId "-1", which marks them as not yet uploaded.
 * Saving first posts those files as one multipart upload, then sends the full item list through
 * the view model, whose success finishes the activity with the item count.
 */
package com.velmedex.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.ui.base.BaseActivity;
import com.base.ui.base.BaseAdapter;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.adapter.ContractImageAdapter;
import com.velmedex.apis.CallServer;
import com.velmedex.apis.FolderNameUtils;
import com.velmedex.model.ContractItem;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.fragment.dialog.SlideShowDialogFragment;
import com.velmedex.utils.ImagePicker;
import com.velmedex.utils.ResizeImage;
import com.velmedex.viewmodel.InviteDetailsViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddContractActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Holds both stored items and locally added photos; every save, preview and change check reads
     * its list.
     */
    private ContractImageAdapter mAdapter;
    @BindView(R.id.image_add)
    ImageView imgAdd;
    /**
     * Paths or URLs of every adapter item, rebuilt on each image tap and handed to the slide show.
     */
    ArrayList<String> arrImagesMain = new ArrayList<>(1);
    private String albumId;
    @BindView(R.id.text_details)
    TextView txtDetails;
    private String inviteId;
    private String viewLabel;
    @BindView(R.id.view_2)
    View view;
    private ContractItem item;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.no_image)
    ImageView imageNoRecord;
    @BindView(R.id.text_no_record)
    TextView txtNoRecord;
    /**
     * Body of the save after a multipart upload: the new server file names first, then the already
     * stored items.
     */
    JsonArray arrPics = new JsonArray();

    /**
     * False hides the add button and the save item, disables long-press deletion and skips the
     * unsaved-changes prompt.
     */
    private boolean isEdit = true;
    /**
     * isDeleted is set by any confirmed removal and forces a save even when no new file is
     * pending; isDataUploaded records that the server already had contracts, which switches saving
     * from upload to update.
     */
    private boolean isDeleted, isDataUploaded;
    /**
     * Size of the last list sent to the server, returned to the caller as the extra_count string.
     */
    private int picCount = 0;
    /**
     * actualCount is the item count right after the fetch; result is the code returned when
     * leaving without saving, 0 (RESULT_CANCELED) until a save succeeds.
     */
    private int actualCount, result;
    private InviteDetailsViewModel eventVM;
    private ProgressDialog mBar;
    private boolean isPicAdded;
    /**
     * Status read from the intent; 13 makes every save an update.
     */
    private int statusId;


    @Override
    protected int getResourceLayout() {
        return R.layout.activity_gallery_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // One progress dialog is shared by all requests; each success and error path dismisses it
        // if it is showing.
        mBar = new ProgressDialogUtils().getDialog(this);
        imageNoRecord.setImageResource(R.drawable.ic_contracted);
        txtNoRecord.setText(OptionItem.noContractFound + "\n \n" + OptionItem.tapPlusToUploadNewContract);
        eventVM = ViewModelProviders.of(this).get(InviteDetailsViewModel.class);
        subscribeViewModel();
        isPicAdded = false;
        result = 0;
        txtDetails.setVisibility(View.GONE);
        if (getIntent().getExtras() != null) {
            // inviteId, viewLabel, statusId and isEdit are read only when a toolbar is available;
            // without one they keep their defaults.
            if (isToolbarAvailable()) {
                setSupportActionBar(getToolbar());
                getSupportActionBar().setTitle(getIntent().getExtras().getString("extra_title"));
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                inviteId = getIntent().getExtras().getString("extra_vendor_Id");
                viewLabel = getIntent().getExtras().getString("extra_message");
                statusId = getIntent().getExtras().getInt("EXTRA_status_id");
                isEdit = getIntent().getExtras().getBoolean("EXTRA_IS_EDIT");
            }
            // The grid has to exist before the fetch result arrives, because that observer adds
            // into mAdapter.
            setUpRecyclerView();
        }
        view.setVisibility(View.GONE);
        imgAdd.setVisibility(View.GONE);
        if (isEdit) {
            imgAdd.setVisibility(View.VISIBLE);
        }

        // Fetch request: the invite ID plus the user's saved language ID, empty when none is
        // stored.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", inviteId);
        jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(AddContractActivity.this, "pref_lan_id", ""));
        // Offline, no fetch is made, so the grid stays empty and actualCount stays 0.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            hideKeyBoard();
            Snackbar.make(txtDetails, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
        } else {
            new ProgressDialogUtils().showDialog(mBar);
        
            eventVM.getInviteContract(jsonObject);
            invalidateOptionsMenu();
        }

    }

    /**
     * Observers follow this activity's lifecycle and ignore null values. Upload and update
     * successes both end the screen with RESULT_OK and picCount; errors dismiss the dialog and
     * show the server message, leaving the edits in place for another try.
     */
    private void subscribeViewModel() {
        eventVM.upload().observe(this, resourceStatus -> {
            if (resourceStatus == null) {
                return;
            }
            switch (resourceStatus.status) {
                case SUCCESS:
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }

                    Intent intent = new Intent();
                    result = Activity.RESULT_OK;
                    intent.putExtra("extra_count", String.valueOf(picCount));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
                case ERROR:
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }
                    Snackbar.make(txtDetails, resourceStatus.message, Snackbar.LENGTH_SHORT).show();
                    break;
            }
        });

        // Same handling as the upload result, for saves that were sent as an update.
        eventVM.updateContractLD().observe(this, resourceStatus -> {
            if (resourceStatus == null) {
                return;
            }
            switch (resourceStatus.status) {
                case SUCCESS:
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }

                    Intent intent = new Intent();
                    result = Activity.RESULT_OK;
                    intent.putExtra("extra_count", String.valueOf(picCount));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
                case ERROR:
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }
                    Snackbar.make(txtDetails, resourceStatus.message, Snackbar.LENGTH_SHORT).show();
                    break;
            }
        });

        eventVM.getInviteContract().observe(this, resourceStatus -> {
            if (resourceStatus == null) {
                return;
            }

            switch (resourceStatus.status) {
                case SUCCESS:
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }

                    // A non-empty list marks contracts as stored, so later saves use the update
                    // call.
                    if (resourceStatus.data.size() > 0) {
                        isDataUploaded = true;
                        mAdapter.addAll(resourceStatus.data);
                        emptyView.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                    // Taken after the add, this is the baseline that back and home compare with
                    // the live count to detect added or removed items.
                    actualCount = mAdapter.getItemCount();
                    break;
                case ERROR:
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }
                    Snackbar.make(txtDetails, resourceStatus.message, Snackbar.LENGTH_SHORT).show();
                    break;

            }
        });

    }

    /**
     * Two vertical columns; the adapter receives inviteId and viewLabel, so it has to be built
     * after the extras are read.
     */
    private void setUpRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new ContractImageAdapter(this, inviteId, viewLabel);
        mAdapter.setOnItemClickedListener(itemClickedListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void deleteAlbum(String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", id);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            hideKeyBoard();
            Snackbar.make(txtDetails, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
        } else {
            new ProgressDialogUtils().showDialog(mBar);
        }
    }

    /**
     * The single save item has ID 1, which onOptionsItemSelected matches; it is hidden when
     * editing is off.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Return true to display menu
        menu.add(1, 1, 1, OptionItem.saveFinal)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setVisible(isEdit);
        return true;
    }

    /**
     * Yes saves through uploadFile, which closes the screen only after the server confirms; No
     * finishes without setting a result.
     */
    private void unsavedChangesDialog() {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(OptionItem.saveChangesFinal)
                .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        uploadFile();
                    }
                })
                .setNegativeButton(OptionItem.noFinal, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AddContractActivity.this.finish();
                    }
                }).show();
    }

    /**
     * Picks the least work needed: new local files ("-1" IDs) need a multipart upload first,
     * deletions alone send the stored items directly, and no change just closes. For example, two
     * stored items plus one new photo give an arrList of one path and go to uploadMultiFile.
     */
    private void uploadFile() {
        if (mAdapter.getItemCount() > 0) {
            ArrayList<String> arrList = new ArrayList<>();
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                if (mAdapter.getItemAt(i).getContractItemId().equalsIgnoreCase("-1")) {
                    arrList.add(mAdapter.getItemAt(i).getName());
                }
            }
            // The network check applies only while items remain; the empty-list branch below sends
            // without it and without showing the dialog.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Snackbar.make(txtDetails, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            } else {
                new ProgressDialogUtils().showDialog(mBar);
                if (arrList.size() > 0) {
                    uploadMultiFile(arrList);
                } else if (isDeleted) {
                    saveContractItems(storedContractItems());
                } else {
                    finish();
                }
            }
        } else {
            // Every item removed: if anything was deleted, an empty ContractItems array is sent.
            if (isDeleted) {
                saveContractItems(new JsonArray());
            } else {
                finish();
            }
        }
    }

    /** The items already stored on the server (not "-1"), as the save request lists them. */
    private JsonArray storedContractItems() {
        // For example, items with IDs 5, -1 and 7 yield two objects, for 5 and 7, in adapter
        // order.
        JsonArray items = new JsonArray();
        for (int k = 0; k < mAdapter.getItemCount(); k++) {
            if (!mAdapter.getItemAt(k).getContractItemId().equalsIgnoreCase("-1")) {
                JsonObject objItems = new JsonObject();
                objItems.addProperty("Name", mAdapter.getItemAt(k).getName());
                objItems.addProperty("ContractItemId", mAdapter.getItemAt(k).getContractItemId());
                objItems.addProperty("IsPdf", mAdapter.getItemAt(k).isPdf());
                items.add(objItems);
            }
        }
        return items;
    }

    /**
     * Sends the invite's whole list of contract items: an update for status 13 or once contracts
     * are stored, otherwise the first upload.
     */
    private void saveContractItems(JsonArray items) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("ContractItems", items);
        jsonObject.addProperty("InviteId", inviteId);
        jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(AddContractActivity.this, "pref_lan_id", ""));
        jsonObject.addProperty("VendorId", PrefUtils.getPrefString(AddContractActivity.this, "pref_user_id", ""));
        // Counts every item sent, not only new files: one uploaded plus two stored gives 3.
        picCount = items.size();
        if (statusId == 13)
        {
            eventVM.updateContract(jsonObject);
        } else {
            if (isDataUploaded) {
                eventVM.updateContract(jsonObject);
            } else {
                eventVM.uploadContract(jsonObject);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // A changed count catches additions or removals; isDeleted still prompts when they
            // cancel out, e.g. 3 fetched, one added and one removed leaves 3. Fetched 3 plus one
            // new photo gives 4, so the prompt appears.
            if (isEdit && (isDeleted || actualCount != mAdapter.getItemCount())) {
                unsavedChangesDialog();
            } else {
                Intent intent = new Intent();
                setResult(result, intent);
                finish();

            }
        } else if (item.getItemId() == 1) {
            // Save starts the same path as the dialog's Yes.
            uploadFile();
        } else {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same check as the home button; the default back handling is replaced, so the screen closes
     * only through finish here or in the dialog.
     */
    @Override
    public void onBackPressed() {
        if (isEdit && (isDeleted || actualCount != mAdapter.getItemCount())) {
            unsavedChangesDialog();
        } else {
            Intent intent = new Intent();
            setResult(result, intent);

            finish();

        }

    }

    @OnClick({R.id.image_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_add:
                Intent chooseImageIntent = ImagePicker.getPickImageIntent(this);
                // Request code 234 ties this launch to the branch in onActivityResult.
                startActivityForResult(chooseImageIntent, 234);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only successful picker results are handled. The bitmap is written under a unique name by
        // ResizeImage; a null path drops the pick. The item gets ID "-1" and the returned path,
        // which uploadFile later collects.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 234) {
                Bitmap bitmap = ImagePicker.getImageFromResult(this, resultCode, data);
                if (bitmap != null) {
                    String resizeImage = new ResizeImage().resizeFile(this, getUniqueName(), bitmap, false);
                    if (resizeImage == null) return;
                    ContractItem item1 = new ContractItem("-1", false, resizeImage, true);
                    mAdapter.add(item1, true);
                }
            }

        }
    }

    private String getUniqueName() {
        // User ID followed by the current time in milliseconds, e.g. ID "42" at 1000 ms gives
        // "421000.jpg", so two picks by one user differ unless made in the same millisecond.
        return PrefUtils.getPrefString(AddContractActivity.this, "pref_user_id", "") + new Date().getTime() + ".jpg";
    }

    private BaseAdapter.SimpleOnItemClickedListener<ContractItem> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<ContractItem>() {


        @Override
        public boolean onItemLongClicked(View v, final ContractItem item) {
            // Deletion is offered only while editing; the item is kept in a field for the Yes
            // handler, and nothing reaches the server until a save.
            if (isEdit) {
                AddContractActivity.this.item = item;
                new AlertDialog.Builder(AddContractActivity.this)
                        .setTitle(OptionItem.deleteFinal)
                        .setMessage(OptionItem.contractDeleteFinal)
                        .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isDeleted = true;
                                mAdapter.remove(AddContractActivity.this.item, true);
                            }
                        })
                        .setNegativeButton(OptionItem.noFinal, null).show();

            }
            return super.onItemLongClicked(v, item);
        }

        @Override
        public void onItemClicked(View v, ContractItem item) {
            if (item != null) {
                // PDFs open in an external viewer from a server URL built from the contract
                // folder, invite ID and file name; images open the slide show with every item's
                // path, starting at the tapped one.
                if (item.isPdf()) {
                    String url = "https://www.files-host.example/IDSServices/" + FolderNameUtils.FOLDER_CONTRACT + "/" + inviteId + "/" + item.getName();

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(url), getMimeType(item.getName()));
                    try {

                        startActivity(intent);
                    } catch (ActivityNotFoundException e)

                    {
                        // Shown when no installed app accepts this URL and MIME type.
                        Toast.makeText(AddContractActivity.this, "There is no application to view this document.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    FragmentManager fm = getSupportFragmentManager();
                    Fragment fragment = fm.findFragmentByTag("dialog_slide_show");
                    // A slide show still attached under this tag is removed first, so only one is
                    // shown.
                    if (fragment != null) {
                        fm.beginTransaction().remove(fragment).commit();
                    }

                    Bundle bundle = new Bundle();
                    arrImagesMain = new ArrayList<>();
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        // Compared by reference, so the position belongs to the exact tapped
                        // object; PDF entries are listed too and count toward positions.
                        if (mAdapter.getItemAt(i) == item) {
                            bundle.putInt("extra_position", i);
                        }
                        // Local items hold a file path, uploaded ones only a file name on the server
                        String path;
                        if (mAdapter.getItemAt(i).isLocal()) {
                            path = mAdapter.getItemAt(i).getName();
                        } else {
                            path = "https://www.files-host.example/IDSServices/" + FolderNameUtils.FOLDER_CONTRACT + "/" + inviteId + "/" + mAdapter.getItemAt(i).getName();
                        }

                        arrImagesMain.add(path);
                    }

                    bundle.putStringArrayList("extra_image", arrImagesMain);
                    SlideShowDialogFragment.createDialog(bundle).show(fm, "dialog_slide_show");
                }

            }

        }
    };

    /**
     * Sends every new file in one multipart form under files[], with the contract folder and
     * invite ID as fields. On a Success reply the returned names become new entries, followed by
     * the stored items, and the whole list goes to saveContractItems, which keeps the dialog up
     * until its own result arrives. Any other reply, HTTP error or failure dismisses the dialog
     * and shows a toast; local items stay, so the save can be retried.
     */
    private void uploadMultiFile(ArrayList<String> arrList) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("FolderName", FolderNameUtils.FOLDER_CONTRACT);
        builder.addFormDataPart("Id", inviteId);
        for (int i = 0; i < arrList.size(); i++) {
            File file = new File(arrList.get(i));
            RequestBody requestBodyContract = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files[]", file.getName(), requestBodyContract);
        }
        MultipartBody body = builder.build();
        CallServer.get().getAPINameUpload().uploadContracts(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(final Call<String> call, Response<String> response) {

                if (response.isSuccessful()) {
                    if (response.body().contains("Success")) {
                        // The server lists the stored file names after the success marker, separated by "##"
                        String[] mArray = response.body().replace("Success####", "").split("##");
                        // Rebuilt on each reply, so a retry does not repeat names; e.g.
                        // "Success####a.jpg##b.jpg" becomes two entries, a.jpg and b.jpg.
                        arrPics = new JsonArray();
                        for (int i = 0; i < mArray.length; i++) {
                            JsonObject objItems = new JsonObject();
                            objItems.addProperty("Name", mArray[i]);
                            objItems.addProperty("ContractItemId", "-1");
                            objItems.addProperty("IsPdf", false);
                            arrPics.add(objItems);
                        }
                        // Stored items follow the new ones and keep their own IDs and PDF flags.
                        arrPics.addAll(storedContractItems());
                        saveContractItems(arrPics);

                    } else {
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }

                        Toast.makeText(AddContractActivity.this, OptionItem.serverIssueFinal, Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }
                    Toast.makeText(AddContractActivity.this, OptionItem.serverIssueFinal, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mBar.isShowing()) {
                    mBar.dismiss();
                }

                Toast.makeText(AddContractActivity.this, OptionItem.serverIssueFinal, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Takes the text after the last dot, e.g. "deal.pdf" gives "pdf", which MimeTypeMap maps to
     * application/pdf; a name without a dot is used whole, and an unknown extension returns null.
     */
    private String getMimeType(String fileName) {
        final String[] fileNameSplit = fileName.split("\\.");
        String extension = fileNameSplit[fileNameSplit.length - 1];
        String type = null;
        if (extension != null)
        {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }
}
