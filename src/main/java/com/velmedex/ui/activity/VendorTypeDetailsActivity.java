/*
 * Shows one vendor type's service description and a two-column album grid for the signed-in
 * vendor, and lets the user edit the description and add, edit, open or delete albums. onCreate
 * reads the vendor type id and name from the intent, builds the grid, then subscribes to four
 * view-model streams and fires the label and details requests. Each request helper checks the
 * network, shows the shared progress dialog and hands a JsonObject to the view model, and the
 * matching observer dismisses the dialog and updates the views. Child screens report back through
 * onActivityResult, which refetches details or sends an edited description. The label response
 * fills editString for later description loads, and a long press fills deletePosition for the
 * delete observer.
 */
package com.velmedex.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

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
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.adapter.GalleryAdapter;
import com.velmedex.model.AlbumsItem;
import com.velmedex.model.OptionItem;
import com.velmedex.model.VendorTypeDetailItem;
import com.velmedex.ui.fragment.dialog.MultipleDialogFragment;
import com.velmedex.viewmodel.VendorTypeDetailViewModel;

import java.util.ArrayList;
import java.util.List;

public class VendorTypeDetailsActivity extends BaseActivity {

    @BindView(R.id.text_service_label)
    TextView txtServiceLabel;
    @BindView(R.id.text_service)
    TextView txtService;
    @BindView(R.id.edit_service)
    TextView edtService;
    @BindView(R.id.text_gallery_label)
    TextView txtGalleryLabel;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    // Adapter
    private GalleryAdapter mAdapter;
    /**
     * One progress dialog shared by all three request helpers; every observer dismisses it only if
     * it is still showing, so overlapping requests share a single dialog.
     */
    private ProgressDialog mBar;
    private VendorTypeDetailViewModel vendorTypeDetailsVM;
    /**
     * Text taken from step4 of the label response and written into edtService after each
     * description load or update; until the label request succeeds it is null.
     */
    private String editString;
    private String vendorTypeId, vendorTypeName;
    /**
     * Album last long-pressed; the delete observer removes exactly this object on success, so a
     * newer long press before the delete finishes changes which item is removed.
     */
    private AlbumsItem deletePosition;
    /**
     * Request code used for the add, edit and view album screens; any return with this code
     * refetches the whole grid, whatever the result code.
     */
    private static final int RESULT_CODE_ADD_NEW_GALLERY = 103;
    private String dummyText;
    private BaseAdapter.SimpleOnItemClickedListener<AlbumsItem> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<AlbumsItem>() {
        @Override
        public void onItemClicked(View view, AlbumsItem item) {
            if (item != null) {
                // The album with id "-1" is the "add new" tile prepended by the details observer:
                // it opens AddNewAlbumActivity with album id "-1", while a real album opens
                // GalleryDetailActivity with its pictures, description and title.
                if (item.getAlbumId().equalsIgnoreCase("-1")) {
                    Intent mIntent = new Intent(VendorTypeDetailsActivity.this, AddNewAlbumActivity.class);
                    mIntent.putExtra("extra_vendor_Id", vendorTypeId);
                    mIntent.putExtra("extra_album_Id", "-1");
                    startActivityForResult(mIntent, RESULT_CODE_ADD_NEW_GALLERY);
                } else {
                    Intent mIntent = new Intent(VendorTypeDetailsActivity.this, GalleryDetailActivity.class);
                    mIntent.putParcelableArrayListExtra("extra_image", item.getPics());
                    mIntent.putExtra("extra_description", item.getDescription());
                    mIntent.putExtra("extra_name", item.getTitle());
                    // The viewer receives the album id under the "extra_vendor_Id" key.
                    mIntent.putExtra("extra_vendor_Id", item.getAlbumId());
                    startActivityForResult(mIntent, RESULT_CODE_ADD_NEW_GALLERY);
                }
            }
        }

        @Override
        public boolean onItemLongClicked(View view, final AlbumsItem data) {
            // Stored before the dialog opens so the delete observer knows which grid item to drop.
            deletePosition = data;

            final FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.findFragmentByTag("dialog_slide_show");

            // Choice 1 opens the album editor prefilled with this album; any other choice asks for
            // confirmation before deleting.
            MultipleDialogFragment.createDialog(null, new MultipleDialogFragment.OnCameraOrImageChoiceListener() {
                @Override
                public void userChoice(int choice) {
                    if (choice == 1) {
                        Intent mIntent = new Intent(VendorTypeDetailsActivity.this, AddNewAlbumActivity.class);
                        mIntent.putExtra("extra_vendor_Id", vendorTypeId);
                        mIntent.putExtra("extra_album_Id", data.getAlbumId());
                        mIntent.putExtra("extra_item", data);
                        startActivityForResult(mIntent, RESULT_CODE_ADD_NEW_GALLERY);
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(VendorTypeDetailsActivity.this)
                                .setTitle(OptionItem.deleteFinal)
                                .setMessage(OptionItem.deleteGalleryFinal)
                                .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // Only the positive button deletes; the negative button
                                        // has no listener and just closes the dialog.
                                        deleteAlbum(data.getAlbumId());
                                    }
                                })
                                .setNegativeButton(OptionItem.noFinal, null)
                                .show();
                    }
                }
            }).show(fragmentManager, "dialog_slide_show");


            return super.onItemLongClicked(view, data);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; setUpRecyclerView below dereferences mRecyclerView, so
        // binding must come first.
        ButterKnife.bind(this);

        // Without extras, vendorTypeId and vendorTypeName stay null and the requests send a null
        // VendorTypeId.
        if (getIntent().getExtras() != null) {
            vendorTypeId = getIntent().getExtras().getString("extra_vendor_Id");
            vendorTypeName = getIntent().getExtras().getString("extra_vendor_name");
        }

        // mAdapter is created here because the observers registered below write into it.
        setUpRecyclerView();
        /*Init Progress bar*/
        mBar = new ProgressDialogUtils().getDialog(this);

        /*Vendor type Detail View Model*/
        vendorTypeDetailsVM = ViewModelProviders.of(this).get(VendorTypeDetailViewModel.class);
        // Needs both the view model and mBar, since the details request shows the progress dialog.
        subscribeVendorTypeVm();

    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_vendor_type_detail;
    }

    private void setUpRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        // Two columns, scrolling vertically.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new GalleryAdapter(this);
        mAdapter.setOnItemClickedListener(itemClickedListener);
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Order matters: the labels observer is registered before getData and the details observer
     * before getDetails, so each first response has a listener; the update and delete streams get
     * no request until the user acts.
     */
    private void subscribeVendorTypeVm() {
        vendorTypeDetailsVM.data().observe(this, new Observer<Resource<VendorTypeDetailItem>>() {
            @Override
            public void onChanged(Resource<VendorTypeDetailItem> resource) {
                if (resource == null)
                    return;

                switch (resource.status) {
                    case LOADING:
                        break;
                    case SUCCESS:

                        // The toolbar title and back arrow are set only once the labels succeed.
                        if (VendorTypeDetailsActivity.this.isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            VendorTypeDetailsActivity.this.getSupportActionBar().setTitle(vendorTypeName);
                            VendorTypeDetailsActivity.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            VendorTypeDetailsActivity.this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }

                        // step1 labels the service, step3 fills the edit text until a description
                        // arrives, step2 labels the gallery, step4 is kept for later and step5
                        // goes to the adapter.
                        txtServiceLabel.setText(resource.data.getStep1());
                        edtService.setText(resource.data.getStep3());
                        txtGalleryLabel.setText(resource.data.getStep2());
                        editString = resource.data.getStep4();
                        mAdapter.setGalleryLabel(resource.data.getStep5());
                        break;
                    case ERROR:
                        break;
                }

            }
        });

        vendorTypeDetailsVM.getData();
        vendorTypeDetailsVM.getProfileData().observe(this, new Observer<Resource<VendorTypeDetailItem>>() {
            @Override
            public void onChanged(Resource<VendorTypeDetailItem> resource) {
                // A null resource only dismisses the dialog and leaves the views as they are.
                if (resource == null) {
                    if (mBar.isShowing())
                        mBar.dismiss();
                    return;
                }

                switch (resource.status) {

                    case LOADING:
                        break;
                    case SUCCESS:
                        // With no description returned, both text views keep their current text.
                        if (resource.data.getVendorCategoryDescription() != null) {
                            txtService.setText(Config.decodeString(resource.data.getVendorCategoryDescription()));
                            edtService.setText(editString);
                        }
                        // The grid is cleared and rebuilt with the "-1" tile first, so two albums
                        // from the server give three cells, the add tile at position 0.
                        mAdapter.clear(true);
                        List<AlbumsItem> galaryList = new ArrayList<>();
                        galaryList.add(new AlbumsItem("-1"));
                        galaryList.addAll(resource.data.getAlbums());
                        mAdapter.addAll(galaryList);

                        if (mBar.isShowing())
                            mBar.dismiss();
                        break;

                    case ERROR:
                        hideKeyBoard();
                        if (mBar.isShowing())
                            mBar.dismiss();

                        // Failures are shown as a short snackbar anchored to the gallery label.
                        Snackbar.make(txtGalleryLabel, resource.message, Snackbar.LENGTH_SHORT)
                                .show();
                        break;
                }

            }
        });
        // Initial details request, sent after its observer is registered.
        getDetails();

        vendorTypeDetailsVM.updateCategoryDescription().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {

                if (resource == null) {
                    if (mBar.isShowing())
                        mBar.dismiss();
                    return;
                }

                switch (resource.status) {

                    case LOADING:
                        break;
                    case SUCCESS:

                        // The returned description is decoded the same way as on load, matching
                        // the encoding done in updateDetails.
                        txtService.setText(Config.decodeString(resource.data));
                        edtService.setText(editString);

                        break;

                    case ERROR:
                        hideKeyBoard();

                        Snackbar.make(txtGalleryLabel, resource.message, Snackbar.LENGTH_SHORT)
                                .show();
                        break;
                }
                // Reached for every non-null status, LOADING included.
                if (mBar.isShowing())
                    mBar.dismiss();
            }
        });

        vendorTypeDetailsVM.deleteAlbum().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource == null) {
                    if (mBar.isShowing())
                        mBar.dismiss();
                    return;
                }

                switch (resource.status) {

                    case LOADING:
                        break;
                    case SUCCESS:

                        // Only the stored album is removed locally; the grid is not refetched.
                        mAdapter.remove(deletePosition, true);
                        break;

                    case ERROR:
                        hideKeyBoard();

                        Snackbar.make(txtGalleryLabel, resource.message, Snackbar.LENGTH_SHORT)
                                .show();
                        break;
                }
                if (mBar.isShowing())
                    mBar.dismiss();
            }
        });
    }

    /**
     * Only edit_service is wired to this handler; it opens the description editor with the text
     * currently shown.
     */
    @OnClick(R.id.edit_service)
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.edit_intro:
            case R.id.edit_service:
                Intent mIntent = new Intent(this, EditDescriptionActivity.class);
                mIntent.putExtra("extra_description", txtService.getText().toString());
                // Handled in onActivityResult only when the editor returns RESULT_OK.
                startActivityForResult(mIntent, 101);
                break;

            default:
                break;
        }
    }

    /**
     * The vendor id comes from preferences and is "" when none is stored.
     */
    private void getDetails() {
        JsonObject data = new JsonObject();
        data.addProperty("VendorId", PrefUtils.getPrefString(this, "pref_user_id", ""));
        data.addProperty("VendorTypeId", vendorTypeId);


        // Offline, only a snackbar appears; the dialog is never shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            hideKeyBoard();
            Snackbar.make(txtGalleryLabel, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT)
                    .show();
            return;
        }

        new ProgressDialogUtils().showDialog(mBar);
        vendorTypeDetailsVM.getProfileData(data);
    }

    /**
     * Only the album id is sent, under "Id".
     */
    private void deleteAlbum(String vendorId) {
        JsonObject data = new JsonObject();
        data.addProperty("Id", vendorId);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            hideKeyBoard();
            Snackbar.make(txtGalleryLabel, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT)
                    .show();
            return;
        }

        new ProgressDialogUtils().showDialog(mBar);
        vendorTypeDetailsVM.deleteAlbum(data);
    }

    private void updateDetails(String description) {
        JsonObject data = new JsonObject();
        data.addProperty("VendorTypeId", vendorTypeId);
        data.addProperty("VendorId", PrefUtils.getPrefString(this, "pref_user_id", ""));
        // The description is encoded with Config.encodeString before sending; the update observer
        // decodes the server's reply.
        data.addProperty("VendorCategoryDescription", Config.encodeString(description));

        if (!NetworkUtils.isNetworkAvailable(this)) {
            hideKeyBoard();
            Snackbar.make(txtGalleryLabel, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT)
                    .show();
            return;
        }

        new ProgressDialogUtils().showDialog(mBar);
        vendorTypeDetailsVM.updateCategoryDescription(data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen; super is still called for every item.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return with code 103, even a cancel, reloads the details.
        if (requestCode == RESULT_CODE_ADD_NEW_GALLERY) {
            getDetails();
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // An empty or missing description sends no update.
            if (data.getExtras().getString("extra_description") != null && !TextUtils.isEmpty(data.getExtras().getString("extra_description"))) {
                updateDetails(data.getExtras().getString("extra_description"));
            }
        }
    }
}
