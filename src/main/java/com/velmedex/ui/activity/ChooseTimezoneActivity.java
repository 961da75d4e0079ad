/*
 * Shows a searchable list of time zones and lets the user pick one, either as a setup step or,
 * when a profile item comes in the intent, as an edit of that profile's zone. Screen texts and the
 * zone list come from SelectTimezoneViewModel through LiveData observers registered from onCreate.
 * The full list is kept in arrTimezone while the adapter shows a filtered copy. The chosen zone
 * lives only in txtSelectedTimeZoneValue's text, which the swipe button reads when it completes.
 * In setup mode the choice is saved and the business-name screen opens; in edit mode it goes to
 * UpdateEventDetailViewModel and the screen returns RESULT_OK.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.ui.base.BaseAdapter;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.base.utils.TimeUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.adapter.TimezoneAdapter;
import com.velmedex.model.OptionItem;
import com.velmedex.model.ProfileItem;
import com.velmedex.model.SelectTimezoneItem;
import com.velmedex.model.TimezoneItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.utils.SaveInertialJsonArray;
import com.velmedex.viewmodel.SelectTimezoneViewModel;
import com.velmedex.viewmodel.UpdateEventDetailViewModel;

import java.util.ArrayList;
import java.util.Objects;

import rx.functions.Action1;

public class ChooseTimezoneActivity extends BaseActivity {

    @BindView(R.id.swipe_button)
    SwipeButton mBtnSwipe;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.txtSelectedTimeZone)
    TextView txtSelectedTimeZone;
    @BindView(R.id.txtSelectedTimeZoneValue)
    TextView txtSelectedTimeZoneValue;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ProgressDialog mBar;
    private SelectTimezoneViewModel selectTimezoneVm;
    private TimezoneAdapter timezoneAdapter;
    /**
     * Full zone list from the last successful load; the search filter reads only from this, never
     * from the adapter, so clearing the search can refill the whole list.
     */
    private ArrayList<TimezoneItem> arrTimezone = new ArrayList<>();
    /**
     * Zone last marked selected, so a tap can unset it before selecting another. Only a tap or the
     * update-mode preselect sets it, so a zone preselected from the device time zone is shown but
     * not held here.
     */
    private TimezoneItem lastItem;
    /**
     * Only forwarded to EnterBusinessNameActivity on the setup path.
     */
    private String zipCode = "";
    /**
     * True when the intent carries extra_item; it decides both the preselect rule and what a
     * completed swipe does.
     */
    private boolean isUpdate;

    ProfileItem item;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_choose_timezone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            zipCode = getIntent().getExtras().getString("extra_zip_code");
        }

        selectTimezoneVm = ViewModelProviders.of(this).get(SelectTimezoneViewModel.class);
        subscribeTimeZoneVm();

        // This must run before setUpRecyclerView, because the adapter is built with item's
        // isCanBeChanged flag and the list observer reads isUpdate and item.
        isUpdate = false;
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("extra_item")) {
            isUpdate = true;
            item = (ProfileItem) getIntent().getExtras().getParcelable("extra_item");
        }

        mBar = new ProgressDialogUtils().getDialog(this);
        setUpRecyclerView();

        mBtnSwipe.setText(OptionItem.nextFinal + " ›");
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring match on each zone's value; for example, typing "ab"
                // keeps a value "xAbc" because both sides are lowered before contains.
                if (s.length() > 0) {
                    ArrayList<TimezoneItem> arrFilterTimezone = new ArrayList<>();
                    // With no loaded zones, the adapter is left as it is rather than cleared.
                    if (arrTimezone != null && arrTimezone.size() > 0) {
                        for (int i = 0; i < arrTimezone.size(); i++) {
                            if (arrTimezone.get(i).getValue().toLowerCase().contains(s.toString().toLowerCase())) {
                                arrFilterTimezone.add(arrTimezone.get(i));
                            }
                        }
                        // The adapter is emptied before refilling, so a search with no match shows
                        // an empty list.
                        timezoneAdapter.clear(true);
                        if (arrFilterTimezone.size() > 0) {
                            timezoneAdapter.addAll(arrFilterTimezone);
                        }
                    }

                } else {
                    // Empty search text brings back the whole stored list.
                    timezoneAdapter.clear(true);
                    if (arrTimezone.size() > 0) {
                        timezoneAdapter.addAll(arrTimezone);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBtnSwipe.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void o) {
                if (isValidFields()) {
                    if (isUpdate) {
                        subscribeUpdateVm();
                    } else {
                        // Setup path: stores the shown zone text through SaveInertialJsonArray,
                        // then opens the business-name screen with the zip code. The button is
                        // reset first so it is back in its start state when this screen shows
                        // again.
                        new SaveInertialJsonArray().saveJson(ChooseTimezoneActivity.this, SaveInertialJsonArray.jsonObjectTimeZone, null, txtSelectedTimeZoneValue.getText().toString(), null, 1);
                        Intent intent = new Intent(ChooseTimezoneActivity.this, EnterBusinessNameActivity.class);
                        intent.putExtra("extra_zip_code", zipCode);
                        mBtnSwipe.restButton();
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Validate all fields
     */
    private boolean isValidFields() {
        // The value text is filled only by a preselect loop or a tap. When it is empty, false
        // stops the swipe action and only a snackbar is shown.
        if (TextUtils.isEmpty(txtSelectedTimeZoneValue.getText().toString())) {
            Snackbar.make(txtSelectedTimeZoneValue, OptionItem.pleaseSelectTimezone, Snackbar.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Update Tine Zone
     */
    private void subscribeUpdateVm() {
        // The view model is scoped to this activity, so each swipe gets the same instance; the
        // hasObservers check keeps a repeated swipe from adding a second observer that would
        // handle each result twice.
        UpdateEventDetailViewModel ViewModel = ViewModelProviders.of(this).get(UpdateEventDetailViewModel.class);
        if (!ViewModel.getTimeZoneLD().hasObservers()) {
        ViewModel.getTimeZoneLD().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> itemResource) {
                if (itemResource == null) {
                    return;
                }
                switch (itemResource.status) {
                    case SUCCESS:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        // An empty result intent with RESULT_OK tells the calling screen the
                        // change went through before this one closes.
                        Intent returnIntent = new Intent();
                        setResult(RESULT_OK, returnIntent);
                        finish();
                        break;

                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Snackbar.make(txtSelectedTimeZone, itemResource.message, Snackbar.LENGTH_SHORT).show();
                        // Resetting the button after an error lets the user swipe again to retry.
                        mBtnSwipe.restButton();
                        break;
                    default:
                        break;
                }
            }
        });
        }

        // Request body holds the vendor id and language id from saved preferences, each defaulting
        // to an empty string, plus the shown zone text.
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("VendorId", PrefUtils.getPrefString(this, "pref_user_id", ""));
        jsonObject.addProperty("TimeZone", txtSelectedTimeZoneValue.getText().toString());
        jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(ChooseTimezoneActivity.this, "pref_lan_id", ""));
        // Without a network, no request is made and the dialog is never shown, so the button is
        // reset here instead of in the observer.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(txtSelectedTimeZone, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            mBtnSwipe.restButton();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        ViewModel.setTimeZone(jsonObject);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        }
        // Home closes the screen, but the event still goes on to the base class.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Intial recyclerview
     */
    private void setUpRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        //set scrolling divider
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), linearLayoutManager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // Zones can be changed when there is no profile item, as in setup; in update mode the
        // item's flag decides.
        timezoneAdapter = new TimezoneAdapter(this, item !=null ? item.isCanBeChanged() : true);
        timezoneAdapter.setOnItemClickedListener(itemClickedListener);
        mRecyclerView.setAdapter(timezoneAdapter);

        // The list observer writes into timezoneAdapter, so it is registered only after the
        // adapter exists.
        subscribegetTimezoneVm();
    }

    /**
     * Lay danh sach timezone
     */
    private void subscribegetTimezoneVm() {
        selectTimezoneVm.getTimezoneLD().observe(this, new Observer<Resource<ArrayList<TimezoneItem>>>() {
            @Override
            public void onChanged(Resource<ArrayList<TimezoneItem>> itemResource) {
                if (itemResource == null) {
                    return;
                }
                switch (itemResource.status) {
                    case SUCCESS:
                        if (isUpdate) {
                            // Update mode preselects the first zone whose value equals the
                            // profile's zone, ignoring case. It marks that zone selected and keeps
                            // it as lastItem so the next tap clears it.
                            arrTimezone = itemResource.data;
                            //set timezone lúc mới vào select timezone
                            for (int i = 0; i < arrTimezone.size(); i++) {
                                if (arrTimezone.get(i).getValue().equalsIgnoreCase(item.getTimeZone())) {
                                    arrTimezone.get(i).setSelected(true);
                                    lastItem = arrTimezone.get(i);
                                    Config.setHtmlText(txtSelectedTimeZoneValue, arrTimezone.get(i).getValue());
                                    break;
                                }
                            }
                            // The adapter is filled after the loop, so the selected flag is
                            // already set when rows are bound.
                            timezoneAdapter.addAll(Objects.requireNonNull(itemResource.data));
                            timezoneAdapter.notifyDataSetChanged();
                        } else {
                            // Setup mode only shows the device zone from TimeUtils and marks no
                            // row selected. Since the loop does not break, the last matching value
                            // wins.
                            arrTimezone = itemResource.data;
                            //set timezone lúc mới vào select timezone
                            for (int i = 0; i < arrTimezone.size(); i++) {
                                if (arrTimezone.get(i).getValue().equalsIgnoreCase(TimeUtils.getTimeZoneByName())) {
                                    Config.setHtmlText(txtSelectedTimeZoneValue, arrTimezone.get(i).getValue());
                                }
                            }
                            timezoneAdapter.addAll(Objects.requireNonNull(itemResource.data));
                            timezoneAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        selectTimezoneVm.getTimezone();
    }

    /**
     * lay noi dung title, note
     */
    private void subscribeTimeZoneVm() {
        // Fills the screen texts from the loaded SelectTimezoneItem: the toolbar title with a back
        // arrow when a toolbar exists, the search hint and the step label. Other statuses are
        // ignored.
        selectTimezoneVm.data().observe(this, new Observer<Resource<SelectTimezoneItem>>() {
            @Override
            public void onChanged(Resource<SelectTimezoneItem> resource) {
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

                        Config.setHtmlTextHint(edtSearch, resource.data.getSearchText());
                        Config.setHtmlText(txtSelectedTimeZone, resource.data.getStep1());
                        progressBar.setProgress(50);
                        break;

                    default:
                        break;
                }
            }
        });
        selectTimezoneVm.getData("");
    }

    /**
     * Clears the previously tapped item, then toggles the tapped one. Tapping the same item twice
     * clears and then reselects it, so it stays selected. The deselect branch runs only for an
     * item that was selected without being tapped, and the shown text is kept then.
     */
    private BaseAdapter.SimpleOnItemClickedListener<TimezoneItem> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<TimezoneItem>() {
        @Override
        public void onItemClicked(View view, TimezoneItem timezoneItem, int position) {
            //Click chọn select timezone
            if (timezoneItem != null) {
                if (lastItem == null) {
                    lastItem = timezoneItem;
                } else {
                    lastItem.setSelected(false);
                    lastItem = timezoneItem;
                }
                if (timezoneItem.isSelected()) {
                    timezoneItem.setSelected(false);
                } else {
                    Config.setHtmlText(txtSelectedTimeZoneValue, timezoneItem.getValue());
                    timezoneItem.setSelected(true);
                }
                // The whole list is redrawn because both the previously selected row and the
                // tapped row may change.
                timezoneAdapter.notifyDataSetChanged();
            }
        }
    };
}
