/*
 * Shows saved price changes as a read-only screen. Its data loads through a chain of view-model
 * requests, and each stage starts the next only when it succeeds. Event types load first and are
 * drawn as rows in layoutEvent. Categories, the screen's label texts, the price details and then
 * the price list follow, and the price list fills the adapter. Event types and categories are
 * stored through SaveInertialJsonArray before the chain moves on. All stages share one progress
 * dialog, mBar: getEventType, getCategories and subscribePrice show it, and an ERROR or an empty
 * list at any stage dismisses it and ends the chain.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.adapter.PriceAdapter;
import com.velmedex.model.CategoryItem;
import com.velmedex.model.EnterPriceLabelItem;
import com.velmedex.model.EventTypes;
import com.velmedex.model.OptionItem;
import com.velmedex.model.PriceDetailsItem;
import com.velmedex.model.PriceItem;
import com.velmedex.model.ProfileItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.utils.SaveInertialJsonArray;
import com.velmedex.viewmodel.EnterPriceViewModel;

import java.util.ArrayList;
import java.util.Objects;

public class ViewChangesIDSActivity extends BaseActivity {
    @BindView(R.id.txt_price_title)
    TextView textPrice;
    @BindView(R.id.txt_price_select)
    TextView textPriceSelect;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.event_layout)
    LinearLayout layoutEvent;
    @BindView(R.id.txt_add_event)
    TextView txtEvent;
    @BindView(R.id.swipe_button)
    SwipeButton swipeButton;
    @BindView(R.id.textView_label_price)
    TextView txtPriceLabel;
    @BindView(R.id.textView_label_event)
    TextView txtEventLabel;
    @BindView(R.id.edt_average_price)
    EditText edtAveragePrice;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Set from the "extra_item" extra in onCreate; isUpdate records whether that extra was
     * present, and item stays null when it was not.
     */
    ProfileItem item;
    private PriceAdapter mAdapter;
    private ProgressDialog mBar;
    private EnterPriceViewModel enterPriceViewModel;
    private boolean isUpdate;
    /**
     * Category rows as JSON objects with VendorTypeId, Name and PricingType, built from the
     * category response before they are saved.
     */
    private JsonArray arrCategory = new JsonArray();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field, so it must run before any of those views is touched below.
        ButterKnife.bind(this);
        // The view model is scoped to this activity, so every stage's observer and request goes
        // through the same instance.
        enterPriceViewModel = ViewModelProviders.of(this).get(EnterPriceViewModel.class);

        mBar = new ProgressDialogUtils().getDialog(this);
        isUpdate = false;
        // This guards against both a missing Bundle and a missing key; in either case isUpdate
        // stays false.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("extra_item")) {
            isUpdate = true;
            item = getIntent().getExtras().getParcelable("extra_item");
        }
        // The adapter must exist before the chain starts, because the label and price stages call
        // setPriceItem and addAll on mAdapter.
        setUpRecyclerView();
        // Only the first stage is started here; each later stage is started from the previous
        // stage's observer.
        getEventType();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The screen only displays data, so the swipe button and inline progress bar stay hidden
        // while the dialog shows progress.
        swipeButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Second stage, reached from setEventType. It observes the category result, shows the dialog,
     * then requests categories for the stored user and language ids.
     */
    private void getCategories() {
        enterPriceViewModel.category().observe(this, new Observer<Resource<ArrayList<CategoryItem>>>() {
            @Override
            public void onChanged(final Resource<ArrayList<CategoryItem>> result) {
                if (result == null) {
                    return;
                }
                switch (result.status) {
                    case SUCCESS:
                        ArrayList<CategoryItem> arrCategoryList = result.data;
                        // arrCategory is a field, so it is reset before each SUCCESS emission
                        // fills it.
                        arrCategory = new JsonArray();
                        for (int i = 0; i < arrCategoryList.size(); i++) {
                            JsonObject objData = new JsonObject();
                            objData.addProperty("VendorTypeId", arrCategoryList.get(i).getVendorTypeId());
                            objData.addProperty("Name", arrCategoryList.get(i).getName());
                            objData.addProperty("PricingType", arrCategoryList.get(i).getPricingTypeId());
                            arrCategory.add(objData);
                        }

                        // Only a non-empty list is saved and moves the chain on. An empty list
                        // closes the dialog, so the label, details and price stages never start.
                        if (arrCategory.size() > 0) {
                            SaveInertialJsonArray saveInertialJsonArray = new SaveInertialJsonArray();
                            saveInertialJsonArray.saveJson(ViewChangesIDSActivity.this, SaveInertialJsonArray.jsonObjectCategory, arrCategory, null, null, 1);

                            subscribePriceLabelVM();
                        } else if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        break;
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        break;
                }
            }
        });
        ProgressDialogUtils progressDialogUtils = new ProgressDialogUtils();
        progressDialogUtils.showDialog(mBar);
        JsonObject objUser = new JsonObject();
        objUser.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        objUser.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));
        // With no network only a snackbar appears and no category request is sent, so the chain
        // stops at this stage.
        if (!NetworkUtils.isNetworkAvailable(ViewChangesIDSActivity.this)) {
            Snackbar.make(edtAveragePrice, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
        } else {
            enterPriceViewModel.category(objUser);
        }
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_view_changes_ids;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow reports android.R.id.home and closes the screen; every item is
        // still passed on to the superclass.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    private void setUpRecyclerView() {
        // A vertical, non-reversed list; its rows arrive only from the price stage at the end of
        // the chain.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PriceAdapter(this, false);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Last step. The details observer feeds the price-list request, and only the price-list
     * SUCCESS fills the adapter; it or an ERROR closes the dialog.
     */
    private void subscribePrice() {
        enterPriceViewModel.getPriceData().observe(this, new Observer<Resource<ArrayList<PriceItem>>>() {
            @Override
            public void onChanged(@Nullable Resource<ArrayList<PriceItem>> result) {
                if (result == null) {
                    return;
                }
                switch (result.status) {
                    case SUCCESS:
                        // The list is cleared first, so each SUCCESS shows its items once. addAll
                        // does not repaint by itself here; notifyDataSetChanged below refreshes
                        // the list.
                        mAdapter.clear(false);
                        mAdapter.addAll(result.data);
                        mAdapter.notifyDataSetChanged();
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        break;
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        break;
                }
            }
        });
        // The details observer is registered after the price observer. Its SUCCESS is what sends
        // the price request, so the price observer is already listening by then.
        enterPriceViewModel.getPriceDetailsForViewChanges().observe(this, new Observer<Resource<ArrayList<PriceDetailsItem>>>() {
            @Override
            public void onChanged(@Nullable final Resource<ArrayList<PriceDetailsItem>> result) {
                if (result == null) {
                    return;
                }
                switch (result.status) {
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        break;
                    case SUCCESS:
                        // The details list is handed to the view model first; the price request
                        // that follows carries an empty JsonObject, not the user and language ids.
                        enterPriceViewModel.setPriceData(result.data);
                        JsonObject objUser = new JsonObject();
                        enterPriceViewModel.getPriceData(objUser);
                        break;
                }
            }
        });
        ProgressDialogUtils progressDialogUtils = new ProgressDialogUtils();
        progressDialogUtils.showDialog(mBar);
        JsonObject objUser = new JsonObject();
        objUser.addProperty("Id", PrefUtils.getPrefString(ViewChangesIDSActivity.this, "pref_user_id", ""));
        objUser.addProperty("LanguageId", PrefUtils.getPrefString(ViewChangesIDSActivity.this, "pref_lan_id", ""));

        if (!NetworkUtils.isNetworkAvailable(ViewChangesIDSActivity.this)) {
            Snackbar.make(edtAveragePrice, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
        } else {
            // Only the details request is sent here; the price list follows from the details
            // observer.
            enterPriceViewModel.setPriceDetailsForViewChanges(objUser);
        }
    }


    /**
     * Third stage, reached from a non-empty category SUCCESS. It fetches the screen's label texts,
     * fills the headings and toolbar with them, then starts subscribePrice.
     */
    private void subscribePriceLabelVM() {
        enterPriceViewModel.viewChangesData().observe(this, new Observer<Resource<EnterPriceLabelItem>>() {
            @Override
            public void onChanged(@Nullable Resource<EnterPriceLabelItem> result) {
                if (result == null) {
                    return;
                }
                switch (result.status) {
                    case SUCCESS:
                        // The toolbar is set up here, not in onCreate, because its title comes
                        // from this response.
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            getSupportActionBar().setTitle(Objects.requireNonNull(result.data).getTitle());
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }
                        // requireNonNull throws NullPointerException if a SUCCESS carries no data,
                        // instead of failing later on a getter.
                        Config.setHtmlText(textPrice, Objects.requireNonNull(result.data).getStep1());
                        Config.setHtmlText(textPriceSelect, result.data.getStep2());
                        Config.setHtmlText(txtEventLabel, result.data.getStep3());
                        Config.setHtmlText(txtEvent, result.data.getButtonTitle());
                        // The adapter gets the same label item, so its rows can use these texts.
                        mAdapter.setPriceItem(result.data);
                        String strMulti = "";
                        // When pref_initial_json is stored, the step-one heading is set again with
                        // "#category(s)#" replaced by the VendorTypes names joined with commas.
                        // Otherwise the heading set above stays as it is.
                        if (!TextUtils.isEmpty(PrefUtils.getPrefString(ViewChangesIDSActivity.this, "pref_initial_json", ""))) {
                            JsonObject jsonObject = Config.getParseJsonObjectFromString(PrefUtils.getPrefString(ViewChangesIDSActivity.this, "pref_initial_json", ""));
                            JsonArray jsonArray = jsonObject.getAsJsonArray("VendorTypes");
                            // The first name takes the else branch, so there is no leading comma.
                            // With names A then B, strMulti becomes "A" and then "A,B".
                            for (int i = 0; i < jsonArray.size(); i++) {
                                if (!TextUtils.isEmpty(strMulti)) {
                                    strMulti = strMulti + "," + jsonArray.get(i).getAsJsonObject().get("Name").getAsString();
                                } else {
                                    strMulti = jsonArray.get(i).getAsJsonObject().get("Name").getAsString();
                                }
                            }
                            Config.setHtmlText(textPrice, result.data.getStep1().replace("#category(s)#", strMulti));
                        }
                        // The final stage starts only after the labels are in place, so price rows
                        // can render with them.
                        subscribePrice();
                        break;
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        break;
                }
            }
        });
        enterPriceViewModel.getViewChangesData("");
    }

    //region event type
    private void getEventType() {
        enterPriceViewModel.eventType().observe(this, new Observer<Resource<ArrayList<EventTypes>>>() {
            @Override
            public void onChanged(final Resource<ArrayList<EventTypes>> result) {
                if (result == null) {
                    return;
                }
                switch (result.status) {
                    case SUCCESS:
                        ArrayList<EventTypes> arrEvent = result.data;
                        // A non-empty list continues through setEventType to the category stage;
                        // an empty list closes the dialog and the chain ends here.
                        if (arrEvent.size() > 0) {
                            setEventType(arrEvent);
                        } else if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        break;
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        break;
                }
            }
        });
        ProgressDialogUtils progressDialogUtils = new ProgressDialogUtils();
        progressDialogUtils.showDialog(mBar);
        JsonObject objUser = new JsonObject();
        objUser.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        objUser.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));
        // Offline, the snackbar appears and the dialog just shown is closed, so no later stage
        // runs.
        if (!NetworkUtils.isNetworkAvailable(ViewChangesIDSActivity.this)) {
            Snackbar.make(edtAveragePrice, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            if (mBar.isShowing()) {
                mBar.dismiss();
            }
        } else {
            enterPriceViewModel.eventType(objUser);
        }
    }

    /**
     * Rebuilds the event rows from scratch. removeAllViews drops rows from any earlier SUCCESS, so
     * each event shows once.
     */
    private void setEventType(ArrayList<EventTypes> arrData) {
        layoutEvent.removeAllViews();
        JsonArray arrEvent = new JsonArray();
        for (int i = 0; i < arrData.size(); i++) {
            EventTypes item = arrData.get(i);
            View v = getLayoutInflater().inflate(R.layout.include_vendor_type, null);
            TextView txt = v.findViewById(R.id.textView);
            txt.setText(item.getName());
            // Each row carries its EventTypes item as a tag, and its next arrow is hidden because
            // the rows are only for display.
            v.setTag(item);
            v.findViewById(R.id.image_next).setVisibility(View.GONE);
            layoutEvent.addView(v);

            JsonObject objEvent = new JsonObject();
            objEvent.addProperty("EventTypeId", item.getEventTypeId());
            objEvent.addProperty("Name", item.getName());
            arrEvent.add(objEvent);
        }
        // The collected id and name pairs are saved before getCategories starts the next stage.
        SaveInertialJsonArray saveInertialJsonArray = new SaveInertialJsonArray();
        saveInertialJsonArray.saveJson(this, SaveInertialJsonArray.jsonObjectEvent, arrEvent, null, null, 1);
        getCategories();
    }
    //endregion

}
