/*
 * Asks the user for a zip code, checks it with the server and acts on the answer. Screen text
 * comes from a view model. A completed swipe checks that the field is not empty and then calls
 * checkZipCode, which posts the zip directly through the API client. If the zip is available and a
 * profile was passed in, it is saved through the update view model; without a profile it is stored
 * locally and the user moves on to EnterBusinessNameActivity. An unavailable zip is stored and
 * sent to InvalidZipCodeActivity for a result, and a RESULT_OK from that screen closes this one
 * with RESULT_OK too.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.apis.CallServer;
import com.velmedex.model.EnterZipCodeItem;
import com.velmedex.model.OptionItem;
import com.velmedex.model.ProfileItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.utils.SaveInertialJsonArray;
import com.velmedex.viewmodel.EnterZipCodeViewModel;
import com.velmedex.viewmodel.UpdateEventDetailViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

public class EnterZipCodeActivity extends BaseActivity {

    @BindView(R.id.text_zip_title)
    TextView txtZipCode;
    @BindView(R.id.edt_zip_code)
    EditText edtZipCode;
    @BindView(R.id.text_zip_label)
    TextView txtZipLabel;

    @BindView(R.id.swipe_button)
    SwipeButton mBtnSwipe;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Profile passed as "extra_item"; it is set only together with isUpdate and is read for the
     * prefilled zip.
     */
    ProfileItem item;

    private EnterZipCodeViewModel enterZipCode;
    private ProgressDialog mBar;
    /**
     * True when a profile was passed in. It selects the button wording, decides whether an
     * available zip is saved to the server, and is forwarded to the invalid-zip screen.
     */
    private boolean isUpdate;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_enter_zip_code;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        enterZipCode = ViewModelProviders.of(this).get(EnterZipCodeViewModel.class);
        // The observer is attached before item and isUpdate are set below. This works because
        // LiveData delivers to an observer only once the activity has started, which is after
        // onCreate returns.
        subscribeZipCodeVm();

        mBar = new ProgressDialogUtils().getDialog(this);
        isUpdate = false;

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("extra_item")) {
            isUpdate = true;
            item = getIntent().getExtras().getParcelable("extra_item");
        }

        if (isUpdate) {
            mBtnSwipe.setText(OptionItem.swipeRightToNewFinal + " " + OptionItem.saveFinal.toLowerCase() + " ›");
        } else {
            mBtnSwipe.setText(OptionItem.nextFinal + " ›");
        }

        // A validation failure resets the swipe; success starts the availability check.
        mBtnSwipe.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                hideKeyBoard();
                if (isValidField())
                    checkZipCode();
                else
                    mBtnSwipe.restButton();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the screen text with an empty argument and, on success, fills the toolbar, the
     * title, the label and the hint.
     */
    private void subscribeZipCodeVm() {
        enterZipCode.data().observe(this, new Observer<Resource<EnterZipCodeItem>>() {
            @Override
            public void onChanged(Resource<EnterZipCodeItem> resource) {
                if (resource == null) {
                    return;
                }

                switch (resource.status) {
                    case SUCCESS:
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            getSupportActionBar().setTitle(resource.data.getTitle());
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }
                        Config.setHtmlText(txtZipCode, resource.data.getStep1());
                        Config.setHtmlText(txtZipLabel, resource.data.getDropdownTitle());

                        Config.setHtmlTextHint(edtZipCode, resource.data.getDropdownPlaceholder());

                        progressBar.setProgress(50);

                        // item is non-null here, because isUpdate becomes true only when item is
                        // read from the extras.
                        if (isUpdate)
                            edtZipCode.setText(item.getZip());
                        break;
                    default:
                        break;
                }
            }
        });

        enterZipCode.getData("");
    }

    /**
     * Only rejects an empty field; the format of the zip is not checked here.
     */
    private boolean isValidField() {
        if (TextUtils.isEmpty(edtZipCode.getText().toString())) {
            Snackbar.make(mBtnSwipe, OptionItem.enterZipCodeFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Saves the zip for the stored user and language ids, attaching the observer before sending.
     * On success the screen finishes with RESULT_OK; on error it stays open and shows the server's
     * message.
     */
    private void subscribeUpdateVm() {
        final UpdateEventDetailViewModel eventDetailViewModel = ViewModelProviders.of(this).get(UpdateEventDetailViewModel.class);

        eventDetailViewModel.zip().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> res) {
                if (res == null) {
                    return;
                }

                switch (res.status) {
                    case ERROR:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        Snackbar.make(edtZipCode, res.message, Snackbar.LENGTH_SHORT).show();
                        break;
                    case SUCCESS:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        });

        JsonObject object = new JsonObject();
        object.addProperty("VendorId", PrefUtils.getPrefString(this, "pref_user_id", ""));
        object.addProperty("Zip", edtZipCode.getText().toString());
        object.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));

        // With no network nothing is sent, although the observer above stays attached.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(edtZipCode, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }

        new ProgressDialogUtils().showDialog(mBar);
        eventDetailViewModel.zip(object);
    }

    /**
     * Posts the zip to the availability endpoint and branches on the JSON body. A "Status" of
     * "Success" leads to a branch on "IsTrue"; any other status has its "Message" shown.
     */
    private void checkZipCode() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(edtZipCode, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("Zip", edtZipCode.getText().toString());
        new ProgressDialogUtils().showDialog(mBar);

        CallServer.get().getAPIName().custAppZipCodeAvailability(object)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // An HTTP error has no body: it is shown as a failed call.
                        if (!response.isSuccessful()) {
                            if (mBar.isShowing())
                                mBar.dismiss();
                            Snackbar.make(txtZipCode, OptionItem.serverIssueFinal, Snackbar.LENGTH_SHORT).show();
                            return;
                        }
                        // equalsIgnoreCase means "SUCCESS" or "success" also count as success.
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            if (mBar.isShowing())
                                mBar.dismiss();
                            if (response.body().get("IsTrue").getAsBoolean()) {
                                if (mBar.isShowing())
                                    mBar.dismiss();
                                // With a profile, an available zip is saved straight to the
                                // server; without one it is kept locally and the flow moves on to
                                // EnterBusinessNameActivity.
                                if (isUpdate) {
                                    subscribeUpdateVm();
                                } else {
                                    new SaveInertialJsonArray().saveJson(EnterZipCodeActivity.this, SaveInertialJsonArray.jsonObjectZip, null, edtZipCode.getText().toString(), null, 1);

                                    Intent intent = new Intent(EnterZipCodeActivity.this, EnterBusinessNameActivity.class);
                                    intent.putExtra("extra_zip_code", edtZipCode.getText().toString());
                                    // The swipe is reset before leaving, so it is usable again if
                                    // the user returns to this screen.
                                    mBtnSwipe.restButton();
                                    startActivity(intent);
                                }

                            } else {
                                if (mBar.isShowing())
                                    mBar.dismiss();

                                // An unavailable zip is still stored locally before the
                                // invalid-zip screen opens under request code 101, which
                                // onActivityResult handles.
                                new SaveInertialJsonArray().saveJson(EnterZipCodeActivity.this, SaveInertialJsonArray.jsonObjectZip, null, edtZipCode.getText().toString(), null, 1);

                                startActivityForResult(new Intent(EnterZipCodeActivity.this, InvalidZipCodeActivity.class)
                                        .putExtra("extra_zip_code", edtZipCode.getText().toString())
                                        .putExtra("extra_item", isUpdate), 101);
                            }
                        } else {
                            if (mBar.isShowing())
                                mBar.dismiss();

                            Snackbar.make(txtZipCode, response.body().get("Message").getAsString(), Snackbar.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (mBar.isShowing())
                            mBar.dismiss();

                        Snackbar.make(txtZipCode, OptionItem.serverIssueFinal, Snackbar.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a RESULT_OK for request 101, the invalid-zip screen, is forwarded; any other result
        // leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 101 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
