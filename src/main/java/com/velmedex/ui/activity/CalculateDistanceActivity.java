/*
 * Lets the user pick a distance radius with a seek bar, or tick a checkbox that stands for radius
 * 0. The screen texts come from CalculateDistanceViewModel. It runs in two modes, chosen by
 * whether an "extra_item" profile is passed. In the new-entry mode a swipe stores the radius
 * through SaveInertialJsonArray and opens SelectCategoryActivity. In the update mode a swipe sends
 * the radius through UpdateEventDetailViewModel, and on success the activity returns RESULT_OK and
 * finishes. isUpdate, item and zipCode are set in onCreate and then read by the label observer and
 * the swipe handler.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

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
import com.velmedex.model.CalculateDistanceItem;
import com.velmedex.model.OptionItem;
import com.velmedex.model.ProfileItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.utils.SaveInertialJsonArray;
import com.velmedex.viewmodel.CalculateDistanceViewModel;
import com.velmedex.viewmodel.UpdateEventDetailViewModel;

import rx.functions.Action1;

public class CalculateDistanceActivity extends BaseActivity {
    @BindView(R.id.text_dis_title)
    TextView txtDisTitle;

    @BindView(R.id.text_zip_code)
    TextView txtZipCode;

    @BindView(R.id.text_distance_unit)
    TextView txtDistanceUnit;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.simpleSeekBar)
    SeekBar seekBar;

    @BindView(R.id.text_distance)
    TextView txtDistance;

    @BindView(R.id.checkbox)
    CheckBox chkBox;

    @BindView(R.id.swipe_button)
    SwipeButton mBtnSwipe;

    private CalculateDistanceViewModel calculateDistanceVM;

    private ProgressDialog mBar;

    /**
     * Chooses between the two swipe behaviours. It is true only when the intent extras contain
     * "extra_item".
     */
    private boolean isUpdate;

    /**
     * Replaces the "#ZIPCODE" placeholder in the step-2 text. It stays "" when no extras are
     * passed.
     */
    private String zipCode = "";

    /**
     * Text shown in place of a number while the checkbox is ticked. It is null until the label
     * request succeeds.
     */
    private String step4;

    ProfileItem item;

    @Override
    protected int getResourceLayout() {
        return R.layout.activty_calculate_distance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        calculateDistanceVM = ViewModelProviders.of(this).get(CalculateDistanceViewModel.class);
        // The observer is registered before the extras are read below. LiveData delivers only once
        // the activity is started, by which time isUpdate, item and zipCode are set.
        subscribeZipCodeVm();

        // Runs each time the swipe completes.
        mBtnSwipe.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Resets the swipe control so it can be swiped again, for example after a failed
                // update.
                mBtnSwipe.restButton();
                if (isUpdate) {
                    subscribeUpdateVm();
                } else {
                    Intent intent;
                    if (chkBox.isChecked()) {
                        // A ticked checkbox stores radius "0". Otherwise the number shown in
                        // txtDistance is stored, which is the seek bar value.
                        new SaveInertialJsonArray().saveJson(CalculateDistanceActivity.this,
                                SaveInertialJsonArray.jsonObjectRadius, null, "0", null, 1);
                    } else {
                        new SaveInertialJsonArray().saveJson(CalculateDistanceActivity.this,
                                SaveInertialJsonArray.jsonObjectRadius, null , txtDistance.getText().toString(), null, 1);
                    }
                    intent = new Intent(CalculateDistanceActivity.this, SelectCategoryActivity.class);
                    startActivity(intent);

                }
            }
        });

        mBar = new ProgressDialogUtils().getDialog(this);
        isUpdate = false;
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("extra_item")) {
                isUpdate = true;
                item = getIntent().getExtras().getParcelable("extra_item");
                zipCode = item.getZip();
            } else {
                zipCode = getIntent().getExtras().getString("extra_zip_code");
            }
        }

        if (isUpdate) {
            mBtnSwipe.setText(OptionItem.swipeRightToNewFinal + " " + OptionItem.saveFinal.toLowerCase() + " \u203a");
        } else {
            mBtnSwipe.setText(OptionItem.nextFinal + " \u203a");
        }

        // Shows the seek bar's initial progress before the user moves it.
        txtDistance.setText(String.valueOf(seekBar.getProgress()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                txtDistance.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        chkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    seekBar.setEnabled(false);
                    // setProgress fires onProgressChanged, which writes "150" into txtDistance.
                    // The next line must then overwrite it with step4, or the number would show
                    // instead of the label.
                    seekBar.setProgress(150);
                    txtDistance.setText(step4);
                } else {
                    seekBar.setEnabled(true);
                    // Unticking resets the bar to 50 whatever value it held before it was ticked.
                    seekBar.setProgress(50);
                    txtDistance.setText("50");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void subscribeZipCodeVm() {
        // On success it fills the titles, placeholder and checkbox text from the label data. In
        // update mode it also restores the saved radius. LOADING and ERROR change nothing.
        calculateDistanceVM.data().observe(this, data -> {

            if (data == null) {
                return;
            }

            switch (data.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    if (isToolbarAvailable()) {
                        setSupportActionBar(getToolbar());
                        getSupportActionBar().setTitle(data.data.getTitle());
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                    }

                    Config.setHtmlText(txtDisTitle, data.data.getStep1());
                    // Example: step2 "Within #ZIPCODE" with zipCode "12345" displays "Within
                    // 12345".
                    Config.setHtmlText(txtZipCode, data.data.getStep2().replace("#ZIPCODE", zipCode));
                    Config.setHtmlText(txtDistanceUnit, data.data.getPlaceHolder());
                    progressBar.setProgress(70);
                    chkBox.setText(data.data.getStep3());
                    step4 = data.data.getStep4();

                    if (isUpdate) {
                        // The saved radius must be a decimal integer string, because parseInt
                        // throws otherwise.
                        seekBar.setProgress(Integer.parseInt(item.getRadius()));
                        txtDistance.setText(String.valueOf(item.getRadius()));

                        // Radius "0" ticks the checkbox, and its listener then moves the bar to
                        // 150 and shows step4. Example: "0" first shows progress 0 and text "0",
                        // then step4.
                        if (item.getRadius().equalsIgnoreCase("0")) {
                            chkBox.setChecked(true);
                        }
                    }

                    break;
                case ERROR:
                    break;
            }
        });
        calculateDistanceVM.getData("");
    }


    private void subscribeUpdateVm() {
        UpdateEventDetailViewModel updateEventDetailViewModel = ViewModelProviders.of(this).get(UpdateEventDetailViewModel.class);
        // Each swipe in update mode runs this method. The check keeps repeated swipes from adding
        // more observers that would each handle the same result.
        if (!updateEventDetailViewModel.radius().hasObservers()) {
        updateEventDetailViewModel.radius().observe(this, data -> {
            if (data == null) {
                return;
            }
            switch (data.status) {
                case ERROR:
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }
                    Snackbar.make(seekBar, data.message, Snackbar.LENGTH_SHORT).show();
                    break;

                case SUCCESS:
                    if (mBar.isShowing()) {
                        mBar.dismiss();
                    }
                    // Returns RESULT_OK with an empty Intent so the caller knows the radius was
                    // saved.
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        });
        }

        JsonObject object = new JsonObject();
        object.addProperty("VendorId", PrefUtils.getPrefString(this,
                "pref_user_id", ""));
        // A ticked checkbox sends Radius 0. Otherwise it sends the seek bar's progress as a
        // number.
        object.addProperty("Radius", chkBox.isChecked() ? 0: seekBar.getProgress());
        object.addProperty("LanguageId", PrefUtils.getPrefString(this,
                "pref_lan_id", ""));

        // Offline, a message is shown and no request is sent. The swipe button was already reset,
        // so the user can try again.
        if (NetworkUtils.isNetworkAvailable(this)) {
            new ProgressDialogUtils().showDialog(mBar);
        } else {
            Snackbar.make(seekBar, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        updateEventDetailViewModel.radius(object);

    }
}
