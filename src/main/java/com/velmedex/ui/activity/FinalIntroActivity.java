/*
 * Shows the last intro screen of vendor setup and sends the vendor's initial details once the
 * swipe button is completed. On create, the activity subscribes to a view model whose SUCCESS
 * result fills the toolbar title, four HTML step texts and the swipe label. Completing the swipe
 * resets the button and posts, through Retrofit, a JSON body built by SaveInertialJsonArray plus
 * the stored vendor id. A "Success" status opens the business profile screen with the business
 * name and email taken from that same body; any other outcome shows a message.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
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
import com.velmedex.apis.CallServer;
import com.velmedex.model.InitialiseVendor;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.utils.SaveInertialJsonArray;
import com.velmedex.viewmodel.FinalIntroViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

public class FinalIntroActivity extends BaseActivity {
    @BindView(R.id.text_title)
    TextView txtTitle;
    @BindView(R.id.text_step_1)
    TextView txtStep1;
    @BindView(R.id.text_step_2)
    TextView txtStep2;
    @BindView(R.id.text_step_3)
    TextView txtStep3;
    @BindView(R.id.swipe_button)
    SwipeButton mBtnSwipe;

    private FinalIntroViewModel finalIntroVm;
    private ProgressDialog mBar;

    private String zipCode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The view model has to exist before subscribeZipCodeVm, which observes it and triggers
        // the first load.
        finalIntroVm = ViewModelProviders.of(this).get(FinalIntroViewModel.class);
        mBar = new ProgressDialogUtils().getDialog(this);


        subscribeZipCodeVm();

        // This label holds only until a SUCCESS result replaces it.
        mBtnSwipe.setText(OptionItem.nextFinal + ">");
        // Each completed swipe first resets the button so it can be swiped again, then sends the
        // request.
        mBtnSwipe.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mBtnSwipe.restButton();
                sendVendorInitialData();
            }
        });

        // zipCode stays the empty string only when there are no extras. If extras exist but lack
        // this key, getString returns null.
        if (getIntent().getExtras() != null) {
            zipCode = getIntent().getExtras().getString("extra_zip_code");
        }
    }

    private void subscribeZipCodeVm() {
        // Only SUCCESS is handled. Any other status leaves the screen as it is.
        finalIntroVm.data().observe(this, resource -> {
            if (resource == null) return;
            switch (resource.status) {
                case SUCCESS:
                    // The toolbar is set up here rather than in onCreate so that its title can
                    // come from the loaded data.
                    if (isToolbarAvailable()) {
                        setSupportActionBar(getToolbar());
                        getSupportActionBar().setTitle(resource.data.getTitle());
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                    }
                    // The four views show steps 1 to 4 in order: txtTitle gets step 1, txtStep1
                    // gets step 2, and so on.
                    Config.setHtmlText(txtTitle, resource.data.getStep1());
                    Config.setHtmlText(txtStep1, resource.data.getStep2());
                    Config.setHtmlText(txtStep2, resource.data.getStep3());

                    Config.setHtmlText(txtStep3, resource.data.getStep4());

                    // The label is the swipe prefix, a space, and then either the step 6 text for
                    // a new user or the step 7 text otherwise, lowercased.
                    if (PrefUtils.getPrefBoolean(this, "pref_is_new_user", false)) {
                        mBtnSwipe.setText(OptionItem.swipeRightToNewFinal + " " + resource.data.getStep6().toLowerCase());
                    } else {
                        mBtnSwipe.setText(OptionItem.swipeRightToNewFinal + " " + resource.data.getStep7().toLowerCase());
                    }

                    break;
                default:
                    break;
            }
        });

        // Sent after the observer is registered, so the observer receives the result.
        finalIntroVm.getData("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void sendVendorInitialData() {
        // Checked before the dialog is shown, so an offline swipe leaves no dialog to dismiss.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(txtTitle, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        ProgressDialogUtils progressDialogUtils = new ProgressDialogUtils();
        progressDialogUtils.showDialog(mBar);

        SaveInertialJsonArray saveInertialJsonArray = new SaveInertialJsonArray();
        JsonObject obj = saveInertialJsonArray.getJsonObjectForLoginVendor(this);
        // addProperty replaces any VendorId the builder already put. "0" is sent when no user id
        // is stored.
        obj.addProperty("VendorId", PrefUtils.getPrefString(this, "pref_user_id", "0"));
        if (obj.has("ScreenType")) {
            obj.remove("ScreenType");
        }

        // Retrofit runs the call in the background and calls back on the main thread, so the
        // dialog and Snackbar can be used directly. Every branch dismisses the dialog.
        CallServer.get().getAPIName().LogInVendorInitialDetails(obj).enqueue(new Callback<InitialiseVendor>() {
            @Override
            public void onResponse(Call<InitialiseVendor> call, Response<InitialiseVendor> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().getStatus())) {
                        if (mBar.isShowing())
                            mBar.dismiss();
                        // Name and email are read from the request body, not the response. The
                        // builder therefore has to have put both, or get() returns null and
                        // getAsString throws.
                        startActivity(new Intent(FinalIntroActivity.this, BusinessProfileActivity.class)
                                .putExtra("extra_name", obj.get("BusinessName").getAsString())
                                .putExtra("extra_email", obj.get("Email").getAsString()));
                    } else {
                        if (mBar.isShowing())
                            mBar.dismiss();
                        Snackbar.make(txtTitle, response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    if (mBar.isShowing())
                        mBar.dismiss();
                    Snackbar.make(txtTitle, response.message(), Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InitialiseVendor> call, Throwable t) {
                if (mBar.isShowing())
                    mBar.dismiss();
                Snackbar.make(txtTitle, t.getMessage(), Snackbar.LENGTH_SHORT).show();

            }
        });
    }


    @Override
    protected int getResourceLayout() {
        return R.layout.activity_final_intro;
    }

}
