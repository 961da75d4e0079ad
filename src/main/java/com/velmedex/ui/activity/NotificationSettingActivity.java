/*
 * Shows a vendor's notification preferences as two toggles, one for email and one for device
 * alerts, and sends changes through NotificationSettingViewModel. onCreate runs
 * subscribeViewModel, which registers three observers and then requests the label texts and the
 * saved settings. The retrieve observer sets the toggles while applyingRetrieved is true, so those
 * changes post nothing back. Each later user toggle posts both flags with the stored user id. The
 * shared progress dialog mBar is shown before each retrieve or update request and is dismissed by
 * whichever of those two observers receives a result.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseActivity;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.model.NotificationSettingItem;
import com.velmedex.model.OptionItem;
import com.velmedex.viewmodel.NotificationSettingViewModel;

public class NotificationSettingActivity extends BaseActivity {

    private NotificationSettingViewModel viewModel;
    /**
     * One progress dialog shared by the initial retrieve and every update; only the retrieve and
     * update observers dismiss it, and the label-data observer never touches it.
     */
    private ProgressDialog mBar;

    @BindView(R.id.noti_email)
    TextView txtNotiEmail;
    @BindView(R.id.noti_phm)
    TextView txtNotiPhone;
    @BindView(R.id.toggle_email)
    ToggleButton toggleEmail;
    @BindView(R.id.toggle_phone)
    ToggleButton togglePhn;

    private String title;
    /**
     * True only while the retrieve observer is setting the toggles; both change listeners return
     * early while it is set.
     */
    private boolean applyingRetrieved;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_notification_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mBar = new ProgressDialogUtils().getDialog(this);
        subscribeViewModel();

        // Both listeners send the current state of both toggles, so the server always gets the
        // pair and not just the flag that changed. Changes applied by the retrieve observer are
        // skipped and send no update.
        toggleEmail.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (applyingRetrieved) return;
                if (!NetworkUtils.isNetworkAvailable(NotificationSettingActivity.this)) {
                    Snackbar.make(txtNotiEmail, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                new ProgressDialogUtils().showDialog(mBar);
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("Id", PrefUtils.getPrefString(NotificationSettingActivity.this, "pref_user_id", ""));
                jsonObject.addProperty("UserType", "Vendor");
                // Example: turning email on while the device toggle is off sends ByDevice "false"
                // and ByEmail "true". isChecked already holds the new state inside the listener,
                // and the values are strings, not JSON booleans.
                jsonObject.addProperty("ByDevice", togglePhn.isChecked() ? "true" : "false");
                jsonObject.addProperty("ByEmail", toggleEmail.isChecked() ? "true" : "false");
                viewModel.update(jsonObject);
            }
        });

        togglePhn.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (applyingRetrieved) return;
                if (!NetworkUtils.isNetworkAvailable(NotificationSettingActivity.this)) {
                    Snackbar.make(txtNotiEmail, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                new ProgressDialogUtils().showDialog(mBar);
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("Id", PrefUtils.getPrefString(NotificationSettingActivity.this, "pref_user_id", ""));
                jsonObject.addProperty("UserType", "Vendor");
                jsonObject.addProperty("ByDevice", togglePhn.isChecked() ? "true" : "false");
                jsonObject.addProperty("ByEmail", toggleEmail.isChecked() ? "true" : "false");
                viewModel.update(jsonObject);
            }
        });

        // The title is read after the observers are registered. LiveData delivers values only once
        // the activity is started, so the label-data observer already sees it when it sets the
        // toolbar.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("extra_title");
        }
    }

    private void subscribeViewModel() {
        viewModel = ViewModelProviders.of(this).get(NotificationSettingViewModel.class);

        // Fills the two labels from step1 and step2 and only then sets up the toolbar, so the
        // title and up arrow appear once this data succeeds; non-success results are ignored here.
        viewModel.data().observe(this, new Observer<Resource<NotificationSettingItem>>() {
            @Override
            public void onChanged(Resource<NotificationSettingItem> resource) {
                if (resource == null) return;
                switch (resource.status) {
                    case SUCCESS:
                        txtNotiEmail.setText(resource.data.getStep1());
                        txtNotiPhone.setText(resource.data.getStep2());

                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            getSupportActionBar().setTitle(title);
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }
                        break;
                }
            }
        });

        viewModel.retrieveData().observe(this, new Observer<Resource<NotificationSettingItem>>() {
            @Override
            public void onChanged(Resource<NotificationSettingItem> resource) {
                if (resource == null) return;
                switch (resource.status) {
                    case SUCCESS:
                        if (mBar.isShowing())
                            mBar.dismiss();

                        // setChecked calls the change listener synchronously when the state
                        // changes. The flag must therefore be raised before both calls and lowered
                        // after them, or each applied value would post an update.
                        applyingRetrieved = true;
                        // Any value other than "true" in any letter case, such as "false" or "1",
                        // leaves the toggle off.
                        if (resource.data.getByEmail().equalsIgnoreCase("true"))
                            toggleEmail.setChecked(true);
                        else
                            toggleEmail.setChecked(false);

                        if (resource.data.getByDevice().equalsIgnoreCase("true"))
                            togglePhn.setChecked(true);
                        else
                            togglePhn.setChecked(false);
                        applyingRetrieved = false;
                        break;
                    case ERROR:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        // On error the toggles keep the state they already had, and the message
                        // from the resource is shown.
                        Snackbar.make(txtNotiEmail, resource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        // Update results only close the dialog and, on error, show the message; the toggles stay
        // as the user left them.
        viewModel.update().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource == null) return;
                switch (resource.status) {
                    case SUCCESS:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        break;
                    case ERROR:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        Snackbar.make(txtNotiEmail, resource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        // The label data is requested before the network check, so it is asked for even when
        // offline, while the settings retrieve below is skipped.
        viewModel.getData();

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(txtNotiEmail, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        jsonObject.addProperty("UserType", "Vendor");
        // Only Id and UserType are sent here; the flags come back in the response and are applied
        // by the retrieve observer.
        viewModel.retrieveData(jsonObject);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen, and the call still passes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
