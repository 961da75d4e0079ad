/*
 * Shows a user's price setup by running four lookups in a fixed chain, each started only after the
 * previous one succeeds: event types, then vendor categories, then screen labels, then price
 * details followed by the price list. Each step observes a LiveData on the shared
 * EnterPriceViewModel, sends a request carrying the stored user and language ids, and on SUCCESS
 * fills part of the screen and starts the next step. Event types and categories are also saved as
 * JSON arrays through SaveInertialJsonArray. The final price list fills the RecyclerView through
 * PriceAdapter.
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

public class ViewChangesActivity extends BaseActivity {

    @BindView(R.id.txt_price_title)
    TextView textPrice;
    @BindView(R.id.txt_price_select)
    TextView textPriceSelect;
    @BindView(R.id.textView_label_price)
    TextView txtPriceLabel;
    @BindView(R.id.textView_label_event)
    TextView txtEventLabel;
    @BindView(R.id.edt_average_price)
    EditText edtAveragePrice;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.event_layout)
    LinearLayout layoutEvent;
    @BindView(R.id.swipe_button)
    SwipeButton swipeButton;
    @BindView(R.id.txt_add_event)
    TextView txtEvent;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Obtained in onCreate. Every request and result of the chain goes through this one view
     * model.
     */
    private EnterPriceViewModel enterPriceViewModel;
    private PriceAdapter mAdapter;
    private ProgressDialog mBar;
    /**
     * JSON copy of the latest category list. Each entry holds VendorTypeId, Name and PricingType.
     */
    private JsonArray arrCategory = new JsonArray();
    /**
     * The parcelable passed in under "extra_item", or null when the screen was opened without it.
     */
    ProfileItem item;


    /**
     * True only when the launching intent's extras contain "extra_item".
     */
    private boolean isUpdate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any use of a bound view, such as swipeButton below or
        // edtAveragePrice, which anchors the no-network snackbar.
        ButterKnife.bind(this);
        // initialize the view model
        enterPriceViewModel = ViewModelProviders.of(this).get(EnterPriceViewModel.class);
        // One progress dialog is shared by every step. It is shown at the start of each request
        // and dismissed on any ERROR, when the chain stops early, or once the price list arrives.
        mBar = new ProgressDialogUtils().getDialog(this);

        isUpdate = false;
        // getExtras() is null when the intent carries no extras, so it is checked before
        // containsKey.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("extra_item")) {
            isUpdate = true;
            item = getIntent().getExtras().getParcelable("extra_item");

        }
        // The adapter must exist before the chain starts, because the label step calls
        // mAdapter.setPriceItem and the price step fills it.
        setUpRecyclerView();
        // Starts the chain. Every later step is triggered from the SUCCESS branch of the one
        // before it.
        getEventType();
        // Keeps the keyboard closed on entry even though the layout contains an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        // the continue button is not used on this screen
        swipeButton.setVisibility(View.GONE);
        // Progress is shown with the ProgressDialog in mBar, not this bar.
        progressBar.setVisibility(View.GONE);

    }

    /**
     * Second step, called from setEventType. It loads the vendor categories, saves them, and on a
     * non-empty result moves on to the label step.
     */
    private void getCategories() {
        enterPriceViewModel.category().observe(this, new Observer<Resource<ArrayList<CategoryItem>>>() {
            @Override
            public void onChanged(Resource<ArrayList<CategoryItem>> categoryItems) {
                if (categoryItems == null)
                    return;
                switch (categoryItems.status) {
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        break;
                    case SUCCESS:
                        ArrayList<CategoryItem> arrResult = categoryItems.data;
                        // arrCategory is a field, so it is reset before each SUCCESS emission
                        // fills it.
                        arrCategory = new JsonArray();
                        // For example, an item with vendor type id 3, name "Dental" and pricing
                        // type id 1 becomes {"VendorTypeId":3,"Name":"Dental","PricingType":1}.
                        // The pricing type is stored under the key PricingType.
                        for (int i = 0; i < arrResult.size(); i++) {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("VendorTypeId", arrResult.get(i).getVendorTypeId());
                            jsonObject.addProperty("Name", arrResult.get(i).getName());
                            jsonObject.addProperty("PricingType", arrResult.get(i).getPricingTypeId());
                            arrCategory.add(jsonObject);
                        }
                        // An empty category list ends the chain here, so labels and prices are
                        // never requested.
                        if (arrCategory.size() > 0) {
                            // The categories are stored under
                            // SaveInertialJsonArray.jsonObjectCategory before the label step
                            // starts.
                            new SaveInertialJsonArray().saveJson(ViewChangesActivity.this, SaveInertialJsonArray.jsonObjectCategory, arrCategory, null, null, 1);
                            subscribePriceLabelVM();
                        } else if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        break;
                }
            }
        });

        new ProgressDialogUtils().showDialog(mBar);
        JsonObject jsonObject = new JsonObject();
        // Unset preferences fall back to "", so the request is still sent, with empty ids.
        jsonObject.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));

        // Call the API

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(edtAveragePrice, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }

        // The observer is registered above before this request is sent, so the result is delivered
        // to it.
        enterPriceViewModel.category(jsonObject);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_view_changes;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen. The event is still passed on to super.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    private void setUpRecyclerView() {
        // A vertical list that is not reversed.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Created once here and reused. Later steps only clear and refill it.
        mAdapter = new PriceAdapter(this, false);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Last step, started after the labels arrive. It requests the price details, and when they
     * succeed it asks for the price list, whose SUCCESS fills the adapter and closes the dialog.
     */
    private void subscribePrice() {

        enterPriceViewModel.getPriceData().observe(this, new Observer<Resource<ArrayList<PriceItem>>>() {
            @Override
            public void onChanged(Resource<ArrayList<PriceItem>> priceItems) {
                if (priceItems == null)
                    return;
                switch (priceItems.status) {
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        break;

                    case SUCCESS:
                        // The list is cleared first, so each SUCCESS emission shows its items once.
                        mAdapter.clear(false);
                        // Adds the rows delivered in this SUCCESS emission.
                        mAdapter.addAll(priceItems.data);
                        mAdapter.notifyDataSetChanged();
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        break;
                }
            }
        });
        // The details result is not shown directly. On SUCCESS it is passed to the view model,
        // which then produces the price list.
        enterPriceViewModel.getPriceDetailsForViewChanges().observe(this, new Observer<Resource<ArrayList<PriceDetailsItem>>>() {
            @Override
            public void onChanged(Resource<ArrayList<PriceDetailsItem>> arrayListResource) {
                if (arrayListResource == null)
                    return;
                switch (arrayListResource.status) {
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }

                        break;
                    case SUCCESS:
                        // Stores the details in the view model, then requests the price data with
                        // an empty JSON body. The result arrives through the getPriceData observer
                        // above.
                        enterPriceViewModel.setPriceData(arrayListResource.data);
                        JsonObject jsonObject = new JsonObject();
                        enterPriceViewModel.getPriceData(jsonObject);
                        break;
                }
            }
        });
        new ProgressDialogUtils().showDialog(mBar);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));

        // Call the API

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(edtAveragePrice, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }

        // Sends the user and language ids to fetch the price details.
        enterPriceViewModel.setPriceDetailsForViewChanges(jsonObject);

    }

    /**
     * Third step. It loads the screen's title and label texts, applies them, and then starts
     * subscribePrice.
     */
    private void subscribePriceLabelVM() {

        enterPriceViewModel.viewChangesData().observe(this, new Observer<Resource<EnterPriceLabelItem>>() {
            @Override
            public void onChanged(Resource<EnterPriceLabelItem> itemResource) {
                if (itemResource == null)
                    return;
                switch (itemResource.status) {
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        break;

                    case SUCCESS:
                        // The toolbar is set up only when BaseActivity reports one. Its title
                        // comes from the label data.
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            // requireNonNull throws a NullPointerException if a SUCCESS emission
                            // carries null data.
                            getSupportActionBar().setTitle(Objects.requireNonNull(itemResource.data).getTitle());
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }

                        // Step texts are rendered as HTML. Step 1 may be replaced again below once
                        // the category names are known.
                        Config.setHtmlText(textPrice, Objects.requireNonNull(itemResource.data).getStep1());
                        Config.setHtmlText(textPriceSelect, itemResource.data.getStep2());
                        Config.setHtmlText(txtEventLabel, itemResource.data.getStep3());
                        Config.setHtmlText(txtEvent, itemResource.data.getButtonTitle());

                        // The labels go to the adapter before subscribePrice fills it, so the rows
                        // have them when they are bound.
                        mAdapter.setPriceItem(itemResource.data);

                        // replace the placeholder with the comma-separated vendor type names
                        String category = "";
                        // Only when the stored initial JSON is non-empty, which must hold a
                        // "VendorTypes" array. Otherwise step 1 keeps its raw text.
                        if (!TextUtils.isEmpty(PrefUtils.getPrefString(ViewChangesActivity.this, "pref_initial_json", ""))) {
                            JsonArray jsonArray = Config.getParseJsonObjectFromString(PrefUtils.getPrefString(ViewChangesActivity.this, "pref_initial_json", "")).getAsJsonArray("VendorTypes");
                            // Joins the names with commas and no spaces. For example, names
                            // "Dental" and "Surgery" give "Dental,Surgery", and a single name
                            // gives just that name.
                            for (int i = 0; i < jsonArray.size(); i++) {
                                if (!TextUtils.isEmpty(category)) {
                                    category = category + "," + jsonArray.get(i).getAsJsonObject().get("Name").getAsString();
                                } else {
                                    category = jsonArray.get(i).getAsJsonObject().get("Name").getAsString();
                                }
                            }
                            // Every occurrence of "#category(s)#" in step 1 is replaced by the
                            // joined names, and the text is set again.
                            Config.setHtmlText(textPrice, itemResource.data.getStep1().replace("#category(s)#", category));
                        }

                        // The price step starts only after the labels have been applied.
                        subscribePrice();
                        break;
                }
            }
        });
        // Requests the label data with an empty string argument. The result goes to the observer
        // above.
        enterPriceViewModel.getViewChangesData("");
    }

    /**
     * First step, started from onCreate. It loads the event types and, on a non-empty result,
     * passes them to setEventType, which starts the category step.
     */
    private void getEventType() {
        enterPriceViewModel.eventType().observe(this, new Observer<Resource<ArrayList<EventTypes>>>() {
            @Override
            public void onChanged(Resource<ArrayList<EventTypes>> eventTypes) {
                if (eventTypes == null)
                    return;
                switch (eventTypes.status) {
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        break;
                    case SUCCESS:
                        ArrayList<EventTypes> arrResult = eventTypes.data;
                        // An empty list ends the chain, and the dialog is closed here.
                        if (arrResult.size() > 0) {
                            setEventType(arrResult);
                        } else if (mBar.isShowing()) {
                            mBar.dismiss();
                        }

                        break;
                }
            }
        });

        new ProgressDialogUtils().showDialog(mBar);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));

        // Call the API

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(edtAveragePrice, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            // With no network the dialog is closed before returning, since no result will arrive
            // to close it.
            if (mBar.isShowing()) {
                mBar.dismiss();
            }
            return;
        }

        enterPriceViewModel.eventType(jsonObject);

    }

    /**
     * Builds one row per event type in layoutEvent, saves the types as JSON, and then starts the
     * category step.
     */
    private void setEventType(ArrayList<EventTypes> arrResult) {

        // Old rows are removed first, so a repeated SUCCESS does not duplicate them.
        layoutEvent.removeAllViews();
        JsonArray arrEvents = new JsonArray();
        for (int i = 0; i < arrResult.size(); i++) {
            EventTypes eventTypes = arrResult.get(i);
            View eventType = getLayoutInflater().inflate(R.layout.include_vendor_type, null);
            TextView textView = eventType.findViewById(R.id.textView);
            textView.setText(eventTypes.getName());
            eventType.setTag(eventTypes);
            // The arrow on the shared vendor-type row layout is hidden for every event row.
            eventType.findViewById(R.id.image_next).setVisibility(View.GONE);
            layoutEvent.addView(eventType);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("EventTypeId", eventTypes.getEventTypeId());
            jsonObject.addProperty("Name", eventTypes.getName());
            arrEvents.add(jsonObject);

        }
        // The events are saved under SaveInertialJsonArray.jsonObjectEvent before categories are
        // requested.
        new SaveInertialJsonArray().saveJson(this, SaveInertialJsonArray.jsonObjectEvent, arrEvents, null, null, 1);
        getCategories();
    }

}
