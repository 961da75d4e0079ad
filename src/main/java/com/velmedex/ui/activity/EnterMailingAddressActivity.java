/*
 * Collects a mailing address (street, city, state and a county chosen in a spinner) and submits it
 * to the server through an activity-scoped view model. onCreate reads an optional profile from the
 * intent, builds the empty county spinner, then requests the screen text and the county list. The
 * text response fills labels and hints and adds a placeholder county. The county response appends
 * real counties and preselects the profile's one. The spinner listener keeps countyId in step with
 * the selection, a completed swipe runs isValidField before saveDetails posts the fields, and a
 * successful save finishes with RESULT_OK.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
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
import com.velmedex.model.CountiesItem;
import com.velmedex.model.OptionItem;
import com.velmedex.model.ProfileItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.viewmodel.EnterZipCodeViewModel;
import com.velmedex.viewmodel.UpdateEventDetailViewModel;

import java.util.ArrayList;

public class EnterMailingAddressActivity extends BaseActivity {

    @BindView(R.id.text_state_label)
    TextView textStateLabel;
    @BindView(R.id.edt_state_code)
    EditText edtStateLabel;

    @BindView(R.id.edt_city)
    EditText edtCityLabel;
    @BindView(R.id.text_city_label)
    TextView txtCityLabel;

    @BindView(R.id.edt_address)
    EditText edtAddressLabel;
    @BindView(R.id.text_address_label)
    TextView txtAddressLabel;

    @BindView(R.id.text_county_label)
    TextView txtCountyLabel;
    @BindView(R.id.spinCounty)
    Spinner spnCounty;

    @BindView(R.id.swipe_button)
    SwipeButton mBtnSwipe;

    @BindView(R.id.txt_address)
    TextView txtAddress;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Profile being edited, or null when the intent has no "extra_item" extra; while it is null no
     * fields are prefilled and no county request is sent.
     */
    ProfileItem item;

    private EnterZipCodeViewModel enterZipCode;

    private ArrayList<CountiesItem> mArrCounties;

    /**
     * Id of the selected county, where -1 means none. The placeholder entry also carries -1, so
     * isValidField rejects both an empty selection and the placeholder.
     */
    private int countyId = -1;
    /**
     * True when a profile was passed in; in this class it only changes the wording of the swipe
     * button.
     */
    private boolean isUpdate;

    /**
     * One progress dialog shared by both requests: it is shown before each request and dismissed
     * by whichever response observer runs.
     */
    private ProgressDialog mBar;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_address;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        enterZipCode = ViewModelProviders.of(this).get(EnterZipCodeViewModel.class);

        mBar = new ProgressDialogUtils().getDialog(this);

        isUpdate = false;
        mArrCounties = new ArrayList<>();

        // A profile extra switches the screen to editing an existing address.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("extra_item")) {
            isUpdate = true;
            item = getIntent().getExtras().getParcelable("extra_item");
        }

        // The spinner's list and adapter must exist before the two requests below, because both of
        // their observers add entries to mArrCounties.
        setSpinnerData();
        subscribeAddressCodeVm();
        getListofCounties();


        if (isUpdate) {
            mBtnSwipe.setText(OptionItem.swipeRightToNewFinal + " " + OptionItem.saveFinal.toLowerCase() + " ›");
        } else {
            mBtnSwipe.setText(OptionItem.nextFinal + " ›");
        }

        // A completed swipe is validated first; if validation fails the button is reset so the
        // user can fix the field and swipe again.
        mBtnSwipe.getCompleteObservable().subscribe(aVoid -> {
            hideKeyBoard();
            if (isValidField())
                saveDetails();
            else
                mBtnSwipe.restButton();
        });
    }

    /**
     * Builds the payload from the three text fields, the stored user and language ids and
     * countyId, then posts it. If there is no network, the swipe is reset and nothing is sent.
     */
    private void saveDetails() {
        // ViewModelProviders returns the same instance for this activity here as in
        // getListofCounties.
        final UpdateEventDetailViewModel eventDetailViewModel = ViewModelProviders.of(this).get(UpdateEventDetailViewModel.class);

        // The observer check keeps repeated swipes from attaching extra observers, which would
        // otherwise each handle the same result.
        if (!eventDetailViewModel.address().hasObservers())
        eventDetailViewModel.address().observe(this, res -> {
            if (res == null) {
                return;
            }

            switch (res.status) {
                case ERROR:
                    if (mBar.isShowing())
                        mBar.dismiss();
                    // An error leaves the screen open and resets the swipe so the save can be
                    // retried.
                    Snackbar.make(edtStateLabel, res.message, Snackbar.LENGTH_SHORT).show();
                    mBtnSwipe.restButton();
                    break;
                case SUCCESS:
                    if (mBar.isShowing())
                        mBar.dismiss();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        });


        JsonObject object = new JsonObject();
        object.addProperty("VendorId", PrefUtils.getPrefString(this, "pref_user_id", ""));
        object.addProperty("Addr", edtAddressLabel.getText().toString());
        object.addProperty("City", edtCityLabel.getText().toString());
        object.addProperty("State", edtStateLabel.getText().toString());
        object.addProperty("CountyId", countyId);
        object.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(edtStateLabel, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            mBtnSwipe.restButton();
            return;
        }

        new ProgressDialogUtils().showDialog(mBar);
        eventDetailViewModel.address(object);
    }

    /**
     * Attaches the county observer first and then requests counties by the profile's zip code. The
     * observer is attached even when no request follows.
     */
    private void getListofCounties() {

        final UpdateEventDetailViewModel eventDetailViewModel = ViewModelProviders.of(this).get(UpdateEventDetailViewModel.class);

        eventDetailViewModel.getListOfCounty().observe(this, resource -> {
            if (resource == null) {
                return;
            }

            switch (resource.status) {
                case ERROR:
                    if (mBar.isShowing())
                        mBar.dismiss();
                    Snackbar.make(edtStateLabel, resource.message, Snackbar.LENGTH_SHORT).show();
                    break;
                case SUCCESS:
                    if (mBar.isShowing())
                        mBar.dismiss();
                    // Counties are appended after anything already in the list. If the screen text
                    // arrived first, the placeholder therefore stays at index 0.
                    mArrCounties.addAll(resource.data);
                    // A new adapter over the same list makes the spinner show the appended
                    // entries.
                    spnCounty.setAdapter(new MyCustomAdapter(EnterMailingAddressActivity.this, android.R.layout.simple_spinner_dropdown_item, mArrCounties));

                    // Preselect the county already stored in the profile
                    for (int i = 0; i < mArrCounties.size(); i++) {
                        // Matches by id rather than position; the loop does not break, so if
                        // several entries share the id the last one stays selected.
                        if (item != null && item.getCountyId() == mArrCounties.get(i).getCountyId()) {
                            spnCounty.setSelection(i);
                            spnCounty.setSelected(true);
                        }
                    }
                    break;
            }
        });


        // Without a profile there is no zip to look the counties up by.
        if (item == null)
            return;

        JsonObject object = new JsonObject();
        object.addProperty("Zip", item.getZip());

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(edtStateLabel, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }

        new ProgressDialogUtils().showDialog(mBar);
        eventDetailViewModel.listOfCounty(object);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without setting a result.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the screen text with an empty argument, then fills the labels, hints and county
     * placeholder from its numbered steps.
     */
    private void subscribeAddressCodeVm() {
        enterZipCode.address().observe(this, resource -> {
            if (resource == null) {
                return;
            }

            switch (resource.status) {
                case SUCCESS:
                    // The toolbar title comes from the loaded text, so the action bar is
                    // configured only once that text arrives.
                    if (isToolbarAvailable()) {
                        setSupportActionBar(getToolbar());
                        getSupportActionBar().setTitle(resource.data.getTitle());
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                    }
                    // Steps 1 to 5 fill the heading and the address, city, state and county
                    // labels; steps 2 to 4 are reused below as the edit-text hints.
                    Config.setHtmlText(txtAddress, resource.data.getStep1());
                    Config.setHtmlText(txtAddressLabel, resource.data.getStep2());
                    Config.setHtmlText(txtCityLabel, resource.data.getStep3());
                    Config.setHtmlText(textStateLabel, resource.data.getStep4());
                    Config.setHtmlText(txtCountyLabel, resource.data.getStep5());

                    Config.setHtmlTextHint(edtAddressLabel, resource.data.getStep2());
                    Config.setHtmlTextHint(edtCityLabel, resource.data.getStep3());
                    Config.setHtmlTextHint(edtStateLabel, resource.data.getStep4());

                    // Placeholder entry shown before a county is chosen
                    mArrCounties.add(new CountiesItem(-1, resource.data.getStep6()));

                    // In edit mode the profile's address, city and state are written into the
                    // fields with the same HTML helper used for the labels.
                    if (item != null) {
                        Config.setHtmlText(edtAddressLabel, item.getAddr());
                        Config.setHtmlText(edtCityLabel, item.getCity());
                        Config.setHtmlText(edtStateLabel, item.getState());
                    }

                    // A fixed progress value of 50, applied once the screen text has loaded.
                    progressBar.setProgress(50);
                    break;
                default:
                    break;
            }
        });
        enterZipCode.address("");
    }


    /**
     * Spinner adapter that shows each county's name in the dropdown row layout, for both the
     * closed spinner and its open list.
     */
    public class MyCustomAdapter extends ArrayAdapter<CountiesItem> {
        ArrayList<CountiesItem> items;

        public MyCustomAdapter(Context context, int textViewResourceId, ArrayList<CountiesItem> items) {
            super(context, textViewResourceId, items);

            this.items = items;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        /**
         * Inflates a fresh row on every call, ignoring convertView, and reads the name from the
         * list the adapter was built with.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            View row = getLayoutInflater().inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);

            TextView label = row.findViewById(android.R.id.text1);
            label.setText(items.get(position).getName());

            return row;
        }
    }

    /**
     * Replaces mArrCounties with a new list and binds an adapter to it; the later additions from
     * both observers go into this same list.
     */
    private void setSpinnerData() {
        mArrCounties = new ArrayList<>();

        spnCounty.setAdapter(new MyCustomAdapter(EnterMailingAddressActivity.this, android.R.layout.simple_spinner_dropdown_item, mArrCounties));

        spnCounty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter, so choosing the placeholder sets countyId
                // back to -1.
                CountiesItem county = (CountiesItem) parent.getSelectedItem();
                countyId = county.getCountyId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Checks the fields in a fixed order (address, city, state, then county) and shows a message
     * only for the first one that fails.
     */
    private boolean isValidField() {
        if (TextUtils.isEmpty(edtAddressLabel.getText().toString())) {
            Snackbar.make(mBtnSwipe, OptionItem.addressFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(edtCityLabel.getText().toString())) {
            Snackbar.make(mBtnSwipe, OptionItem.cityFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(edtStateLabel.getText().toString())) {
            Snackbar.make(mBtnSwipe, OptionItem.stateFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (countyId == -1) {
            Snackbar.make(mBtnSwipe, OptionItem.chooseCounty, Snackbar.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK for request 101 is passed on to this screen's caller, and then the screen
        // closes.
        if (resultCode == RESULT_OK && requestCode == 101 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
