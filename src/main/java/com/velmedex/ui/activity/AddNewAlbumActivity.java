/*
 * Shows a form for creating or editing a photo album, sends its title and description through the
 * view model, and on success opens the gallery detail screen. onCreate binds the views and
 * subscribes to two LiveData streams. It then reads the vendor type id, the album id and an
 * optional existing AlbumsItem from the launching intent, and snapshots the starting title. The
 * first stream fills labels, hints and the toolbar, and the second handles the save result. A
 * completed swipe and a "yes" in the unsaved-changes dialog both call addNewAlbum, which builds
 * the JSON request and shows the progress dialog until the save stream reports back.
 */
package com.velmedex.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.model.AlbumsItem;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.viewmodel.AddNewAlbumViewModel;

import java.util.ArrayList;

public class AddNewAlbumActivity extends BaseActivity {

    @BindView(R.id.txt_add_event_title)
    TextView txtEventTitle;
    @BindView(R.id.edt_add_event)
    EditText edtEventTitle;
    @BindView(R.id.txt_description_label)
    TextView txtDescriptionLabel;
    @BindView(R.id.edt_description)
    EditText edtDescription;
    @BindView(R.id.swipe_button)
    SwipeButton swipeButton;
    private AddNewAlbumViewModel addNewAlbumViewModel;
    private ProgressDialog mBar;
    private String vendorTypeId;
    /**
     * Read from "extra_album_Id" and null when that extra is absent, in which case Gson's
     * addProperty stores a JSON null under "AlbumId".
     */
    private String albumId;
    /**
     * Existing album passed as "extra_item". When non-null the screen is in edit mode: fields are
     * prefilled, the toolbar shows the album's title, the swipe label uses the update wording, and
     * its pics go on to the detail screen.
     */
    AlbumsItem item;

    /**
     * Title text right after any prefill, compared by back and home to decide whether there are
     * edits; it is an empty string for a new album.
     */
    private String actualTitle;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_add_new_album;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


        // The ViewModel must exist before subscribeViewModel, which dereferences it straight away.
        addNewAlbumViewModel = ViewModelProviders.of(this).get(AddNewAlbumViewModel.class);

        subscribeViewModel();
        // The observers registered above only use mBar when LiveData delivers, and delivery waits
        // until the activity is started, so mBar is set in time.
        mBar = new ProgressDialogUtils().getDialog(this);
        if (getIntent().getExtras() != null) {
            vendorTypeId = getIntent().getExtras().getString("extra_vendor_Id");
            albumId = getIntent().getExtras().getString("extra_album_Id");

            // The parcelable is read twice; this first read only tests that it is present.
            if (getIntent().getExtras().getParcelable("extra_item") != null) {

                item = getIntent().getExtras().getParcelable("extra_item");
                // Stored text is decoded for display, and addNewAlbum encodes it again before
                // sending.
                edtEventTitle.setText(Config.decodeString(item.getTitle()));
                edtDescription.setText(Config.decodeString(item.getDescription()));


            }
        }
        // Taken after the prefill, so an edited album whose title is left untouched compares equal
        // to this snapshot.
        actualTitle = edtEventTitle.getText().toString();

        swipeButton.getCompleteObservable().subscribe(aVoid -> {


            // The button is reset on every swipe, so it can be swiped again whether validation
            // fails or the request goes out.
            swipeButton.restButton();

            // Only the title is required; an empty description is sent as it is.
            if (TextUtils.isEmpty(edtEventTitle.getText().toString())) {
                hideKeyBoard();
                Snackbar.make(edtEventTitle, OptionItem.validateEnterTitleFinal, Snackbar.LENGTH_SHORT).show();
            } else {


                addNewAlbum();


            }

        });
    }

    private void subscribeViewModel() {


        // Screen-text stream: on SUCCESS it sets the toolbar, labels, hints and swipe label from
        // the step strings in response.data; any other status is ignored.
        addNewAlbumViewModel.data().observe(this, response -> {
            if (response == null) {
                return;
            }
            switch (response.status) {
                case SUCCESS:
                    if (isToolbarAvailable()) {


                        setSupportActionBar(getToolbar());


                        if (item != null) {

                            // In edit mode the album's own decoded title replaces the screen title
                            // from the server.
                            getSupportActionBar().setTitle(Config.decodeString(item.getTitle()));
                        } else {
                            getSupportActionBar().setTitle(response.data.getTitle());
                        }


                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);


                    }
                    txtEventTitle.setText(response.data.getStep1());
                    edtEventTitle.setHint(response.data.getStep3());
                    txtDescriptionLabel.setText(response.data.getStep2());

                    edtDescription.setHint(response.data.getStep4());

                    if (item == null) {

                        // For example, a step5 of "Album" gives the swipe prefix, a space, "album"
                        // and then " ›".
                        swipeButton.setText(OptionItem.swipeRightToNewFinal + " " + response.data.getStep5().toLowerCase() + " ›");

                    } else {

                        // When updateFinal is null the swipe label keeps whatever text it already
                        // had.
                        if (OptionItem.updateFinal != null) {
                            swipeButton.setText(OptionItem.swipeRightToFinal + " " + OptionItem.updateFinal.toLowerCase() + " ›");
                        }
                    }

                    break;
            }
        });

        // Asks for the screen text with an empty argument; the result arrives through the data()
        // observer above.
        addNewAlbumViewModel.getData("");
        // On success, response.data is passed on as "extra_vendor_Id" along with the album's
        // pictures (none for a new album). finish() drops this form from the back stack.
        addNewAlbumViewModel.addNewAlbum().observe(this, response -> {
            if (response == null) {

                return;
            }
            switch (response.status) {
                case SUCCESS:

                    if (mBar.isShowing())
                        mBar.dismiss();
                    Intent detailIntent = new Intent(this, GalleryDetailActivity.class);
                    // A new album has no pictures yet, so an empty list is passed instead.
                    detailIntent.putParcelableArrayListExtra("extra_image", item == null ? new ArrayList<>() : item.getPics());
                    // The fields are read again at success time and encoded the same way as in the
                    // request.
                    detailIntent.putExtra("extra_description", Config.encodeString(edtDescription.getText().toString()));
                    detailIntent.putExtra("extra_name", Config.encodeString(edtEventTitle.getText().toString()));
                    detailIntent.putExtra("extra_vendor_Id", response.data);
                    startActivity(detailIntent);
                    finish();
                    break;
                case ERROR:
                    if (mBar.isShowing())
                        mBar.dismiss();
                    // On ERROR the progress dialog closes and the server message is shown, and the
                    // form stays open so the user can swipe again.
                    Snackbar.make(txtDescriptionLabel, response.message, Snackbar.LENGTH_SHORT).show();
                    break;

            }
        });
    }

    /**
     * Builds the save request: VendorId comes from the "pref_user_id" preference (an empty string
     * if unset), VendorTypeId and AlbumId come from the intent extras, and Title and Description
     * are encoded. The network check runs after the body is built; when offline, only a snackbar
     * appears, with no request and no progress dialog.
     */
    private void addNewAlbum() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("VendorId", PrefUtils.getPrefString(this, "pref_user_id", ""));
        jsonObject.addProperty("VendorTypeId", vendorTypeId);
        jsonObject.addProperty("Description", Config.encodeString(edtDescription.getText().toString()));
        jsonObject.addProperty("Title", Config.encodeString(edtEventTitle.getText().toString()));
        jsonObject.addProperty("AlbumId", albumId);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            hideKeyBoard();
            Snackbar.make(txtDescriptionLabel, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        } else {
            // The dialog stays up until the addNewAlbum observer sees SUCCESS or ERROR.
            new ProgressDialogUtils().showDialog(mBar);

            addNewAlbumViewModel.addNewAlbum(jsonObject);
        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes straight away when the title is empty or matches the snapshot ignoring
            // case, so "Trip" against "trip" counts as unchanged; description edits alone never
            // bring up the prompt.
            if (TextUtils.isEmpty(edtEventTitle.getText().toString()) || actualTitle.equalsIgnoreCase(edtEventTitle.getText().toString())) {
                finish();
            } else {
                unsavedChangesDialog();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same test as the home button; super.onBackPressed is not called, so this branch fully
        // decides what back does.
        if (TextUtils.isEmpty(edtEventTitle.getText().toString()) || actualTitle.equalsIgnoreCase(edtEventTitle.getText().toString())) {
            finish();
        } else {
            unsavedChangesDialog();
        }
    }

    /**
     * "Yes" sets RESULT_OK with an empty intent and saves as the swipe does; "no" finishes the
     * screen and leaves the result unchanged.
     */
    private void unsavedChangesDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(
                this);
        // An empty title leaves only the message text in the dialog.
        alert.setTitle("");
        alert.setMessage(OptionItem.saveChangesFinal);
        alert.setPositiveButton(OptionItem.yesFinal, (dialogInterface, i) -> {


            Intent intent = new Intent();

            setResult(RESULT_OK, intent);
            // No empty-title check is needed here, because the dialog opens only when the title is
            // non-empty and differs from the snapshot; the screen closes once the save observer
            // sees SUCCESS.
            addNewAlbum();

        });
        alert.setNegativeButton(OptionItem.noFinal, (dialogInterface, i) -> finish());
        alert.show();
    }
}
