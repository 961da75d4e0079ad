/*
 * Lets the user enter prices for the chosen events and vendor categories and submits them.
 * onCreate reads event and vendor JSON arrays from the intent, asks EnterPriceViewModel for the
 * price rows and the screen labels, and fills a PriceAdapter list and the step text. When the
 * swipe completes, generateFinalJson groups the adapter rows by vendor type and hands the request
 * to UpdateEventDetailViewModel; a successful response returns RESULT_OK and closes the screen.
 * The vendor array and progress dialog set up in onCreate are shared with the later callbacks.
 */
package com.velmedex.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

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
import com.velmedex.model.EnterPriceLabelItem;
import com.velmedex.model.OptionItem;
import com.velmedex.model.PriceItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.viewmodel.EnterPriceViewModel;
import com.velmedex.viewmodel.UpdateEventDetailViewModel;

import java.util.ArrayList;
import java.util.Objects;

import rx.functions.Action1;

public class EventPriceActivity extends BaseActivity {
    @BindView(R.id.txt_price_title)
    TextView textPrice;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Holds the price rows shown in the list; generateFinalJson reads them back in adapter order
     * to build the request.
     */
    private PriceAdapter mAdapter;
    private EnterPriceViewModel enterPriceViewModel;

    @BindView(R.id.swipe_button)
    SwipeButton mBtnSwipe;

    private ProgressDialog mBar;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_event_price;
    }

    /**
     * Vendor objects parsed from the intent, used both in the price request and later to list
     * their Name values in the step text; stays null when the intent has no extras.
     */
    JsonArray arrVendor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        enterPriceViewModel = ViewModelProviders.of(this).get(EnterPriceViewModel.class);
        setUpRecyclerView();
        // Get Parameters
        if (getIntent().getExtras() != null) {
            // Both extras are JSON array strings; the request for the rows has the shape
            // {"Events": [...], "Vendors": [...]}.
            arrVendor = Config.getParseJsonArrayFromString(getIntent().getExtras().getString("extra_vendor_name"));
            JsonArray arrEventId = Config.getParseJsonArrayFromString(getIntent().getExtras().getString("EXTRA_EVENT_ID"));
            JsonObject objPrice = new JsonObject();
            objPrice.add("Events", arrEventId);
            objPrice.add("Vendors", arrVendor);
            subscribePrice(objPrice);
        }
        // The label text comes from the shared OptionItem strings, with the middle word lowercased
        // and a single right-pointing angle quotation mark at the end.
        mBtnSwipe.setText(OptionItem.swipeRightToNewFinal + " " + OptionItem.saveFinal.toLowerCase() + " \u203A");

        // Created once here and reused by every submit, so the same dialog is shown on submit and
        // dismissed when the response arrives.
        mBar = new ProgressDialogUtils().getDialog(EventPriceActivity.this);

        // The prices are submitted when a swipe completes.
        mBtnSwipe.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                hideKeyBoard();
                generateFinalJson();
            }
        });
    }

    //To prepare the final json
    private void generateFinalJson() {

        // An empty list sends nothing and shows no message.
        if (mAdapter.getItemCount() > 0) {
            JsonArray finalJsonArray = new JsonArray();
            JsonObject firstObj = new JsonObject();
            JsonArray eventArray = null;
            String vendorId = "";
            // Rows are grouped by runs of the same vendor type id, compared ignoring case, so only
            // consecutive rows share a group: vendors A, A, B give two objects holding two and one
            // questions, while A, B, A give three. A row with an empty vendor id always starts a
            // new group.
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                PriceItem childItem = mAdapter.getItemAt(i);
                if (TextUtils.isEmpty(vendorId) || !vendorId.equalsIgnoreCase(childItem.getVendorItemId())) {
                    // The first row has no earlier group to close, so nothing is added when i is
                    // 0; each later vendor change first stores the finished group.
                    if (i != 0) {
                        firstObj.add("EventsQuestion", eventArray);
                        finalJsonArray.add(firstObj);
                    }
                    firstObj = new JsonObject();
                    firstObj.addProperty("VendorTypeId", childItem.getVendorItemId());
                    vendorId = childItem.getVendorItemId();
                    eventArray = new JsonArray();
                }
                JsonObject questionObj = new JsonObject();
                questionObj.addProperty("Id", childItem.getItem().getId());
                // A mandatory row still valued "0" stops the whole submit with a message; the
                // groups built so far are dropped and no request is sent.
                if (childItem.isEventMandatory() && childItem.getItem().getValue().equalsIgnoreCase("0")) {
                    hideKeyBoard();
                    Snackbar.make(mRecyclerView, OptionItem.selectPriceValidationFinal, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                questionObj.addProperty("Value", childItem.getItem().getValue());
                questionObj.addProperty("EventTypeId", childItem.getEventTypeId());
                eventArray.add(questionObj);

            }
            // The loop never closes the last group, so it is added here.
            firstObj.add("EventsQuestion", eventArray);
            finalJsonArray.add(firstObj);
            JsonObject objFinal = new JsonObject();
            objFinal.add("PricingData", finalJsonArray);
            // The user id saved in preferences is sent as VendorId, or an empty string if none is
            // stored.
            objFinal.addProperty("VendorId", PrefUtils.getPrefString(EventPriceActivity.this, "pref_user_id", ""));
            subscribeUpdateVm(objFinal);
        }
    }

    private void subscribeUpdateVm(JsonObject objRequest) {
        UpdateEventDetailViewModel mUpdateViewModel = ViewModelProviders.of(EventPriceActivity.this).get(UpdateEventDetailViewModel.class);
        // The activity-scoped view model is the same instance on every swipe; an observer is added
        // only when the returned LiveData has none, so repeated submits don't attach a second
        // handler to an already observed LiveData.
        if (!mUpdateViewModel.updateEventPrice().hasObservers())
        mUpdateViewModel.updateEventPrice().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource == null) {
                    return;
                }
                // Only SUCCESS and ERROR are handled; any other status leaves the dialog as it is.
                switch (resource.status) {
                    case SUCCESS:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Intent returnIntent = new Intent();
                        // RESULT_OK with an empty intent tells the caller the update succeeded
                        // before this screen closes.
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                        break;
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Snackbar.make(mRecyclerView, resource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        // Without a network the request is skipped and the progress dialog is never shown.
        if (!NetworkUtils.isNetworkAvailable(EventPriceActivity.this)) {
            Snackbar.make(mRecyclerView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        } else {
            new ProgressDialogUtils().showDialog(mBar);
            mUpdateViewModel.updateEventPrice(objRequest);
        }

    }

    private void setUpRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new PriceAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void subscribePrice(JsonObject objPrice) {
        // A successful response's rows are passed to the adapter's addAll and the list is
        // refreshed; errors and other statuses are ignored, so a failed load shows no rows.
        enterPriceViewModel.eventPrice().observe(this, new Observer<Resource<ArrayList<PriceItem>>>() {
            @Override
            public void onChanged(Resource<ArrayList<PriceItem>> resource) {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    case SUCCESS:

                        mAdapter.addAll(resource.data);
                        mAdapter.notifyDataSetChanged();

                        break;
                }
            }
        });
        enterPriceViewModel.eventPrice(objPrice);

        enterPriceViewModel.data().observe(this, new Observer<Resource<EnterPriceLabelItem>>() {

            @Override
            public void onChanged(Resource<EnterPriceLabelItem> labelResource) {
                if (labelResource == null) {
                    return;
                }
                switch (labelResource.status) {
                    case SUCCESS:
                        // The toolbar title and back arrow are set only when the base activity
                        // reports a toolbar; the title comes from the loaded labels.
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            getSupportActionBar().setTitle(Objects.requireNonNull(labelResource.data).getTitle());
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }
                        Config.setHtmlText(textPrice, Objects.requireNonNull(labelResource.data).getStep1());
                        String vendorName = "";
                        // Vendor Name values are joined with commas and no spaces, so the names
                        // Catering and Music become "Catering,Music".
                        for (int index=0; index<arrVendor.size(); index++){
                            if (!TextUtils.isEmpty(vendorName)) {
                                vendorName = vendorName + "," + arrVendor.get(index).getAsJsonObject().get("Name").getAsString();
                            }
                            else {
                                vendorName = arrVendor.get(index).getAsJsonObject().get("Name").getAsString();
                            }
                        }
                        // Puts the vendor names in place of the literal "#category(s)#" placeholder
                        // in the step text.
                        Config.setHtmlText(textPrice, labelResource.data.getStep1().replace("#category(s)#",vendorName));

                        break;
                }
            }
        });
        enterPriceViewModel.getData("");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen, and the call still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
