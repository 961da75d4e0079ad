/*
 * Builds the price-entry screen: price questions grouped by vendor type are shown in a list, and a
 * completed swipe packs the answers into a JSON array, one object per run of items with the same
 * vendor id. That array is saved, then either sent as an update or followed by the final intro
 * screen. Update mode is chosen by an "extra_item" extra, and that item's isCanBeChanged flag sets
 * list editability, swipe button visibility and the keyboard. Labels and prices arrive through
 * EnterPriceViewModel LiveData observed from onCreate. In update mode, stored price details are
 * fetched first and passed to setPriceData before the price list is requested.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.adapter.PriceAdapter;
import com.velmedex.model.EventPrice;
import com.velmedex.model.OptionItem;
import com.velmedex.model.PriceItem;
import com.velmedex.model.ProfileItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.utils.SaveInertialJsonArray;
import com.velmedex.viewmodel.EnterPriceViewModel;
import com.velmedex.viewmodel.UpdateEventDetailViewModel;

import java.util.Objects;

import rx.functions.Action1;

public class EnterEventPriceActivity extends BaseActivity {

    @BindView(R.id.txt_price_title)
    TextView textPrice;
    @BindView(R.id.txt_price_select)
    TextView textPriceSelect;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_add_event)
    TextView txtEvent;
    @BindView(R.id.swipe_button)
    SwipeButton swipeButton;
    @BindView(R.id.textView_label_price)
    TextView txtPriceLabel;
    @BindView(R.id.edt_average_price)
    EditText edtAveragePrice;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Shared progress dialog; every observer below dismisses it on success or error, and it is
     * shown only before network requests in update mode.
     */
    private ProgressDialog mBar;
    private EnterPriceViewModel enterPriceViewModel;
    /**
     * True only when the extras contain "extra_item"; it decides whether generateFinalJson sends
     * an update or opens FinalIntroActivity.
     */
    private boolean isUpdate;
    /**
     * Can stay null even in update mode if the parcelable is absent; every check below then treats
     * the screen as changeable.
     */
    ProfileItem item;


    private PriceAdapter mAdapter;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_enter_event_price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        enterPriceViewModel = ViewModelProviders.of(this).get(EnterPriceViewModel.class);
        mBar = new ProgressDialogUtils().getDialog(this);
        isUpdate = false;
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("extra_item")) {
                isUpdate = true;
                item = getIntent().getExtras().getParcelable("extra_item");
            }
        }
        // The adapter must exist before the subscriptions, because their observers write to
        // mAdapter, and it must come after item is read, since its editable flag comes from item.
        setUpRecyclerView();
        subscribePriceLabelVM();
        subscribePrice();
        // A locked item keeps the soft keyboard hidden on entry.
        if (item != null) {
            if (!item.isCanBeChanged()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
        // In update mode, the swipe button and progress bar are shown for a changeable or absent
        // item and hidden for a locked one; in create mode their layout visibility is left
        // unchanged.
        if (isUpdate) {
            if (item != null) {
                if (item.isCanBeChanged()) {
                    swipeButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    swipeButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                swipeButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }

            swipeButton.setText(OptionItem.swipeRightToNewFinal + " " + OptionItem.saveFinal.toLowerCase() +
                    " \u203A");
        } else {
            swipeButton.setText(OptionItem.nextFinal + " \u203A");
        }

        // A completed swipe resets the button before building the JSON, so the button is back at
        // rest whether or not validation passes.
        swipeButton.getCompleteObservable().subscribe(new Action1<Void>() {

            @Override
            public void call(Void aVoid) {
                swipeButton.restButton();
                generateFinalJson();
            }
        });


        // Turning off nested scrolling on touch-down keeps the scroll view from taking over the
        // horizontal swipe. Returning false leaves the event to SwipeButton. Scrolling is turned
        // back on at the end of generateFinalJson.
        swipeButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        scrollView.setNestedScrollingEnabled(false);
                        break;
                }
                return false;
            }

        });

    }

    /**
     * Walks the adapter in order and starts a new vendor object whenever the vendor id differs
     * (case-insensitive) from the previous one. For example, ids A, A, B give two objects: A
     * holding both items' questions, then B. A later repeat of A would give a third object. A
     * value of "0" on a question or on a mandatory event stops the method with a snackbar, and
     * nothing is saved or sent.
     */
    private void generateFinalJson() {
        // With an empty list, nothing is saved or sent; only nested scrolling is re-enabled.
        if (mAdapter.getItemCount() > 0) {
            JsonArray jsonArray = new JsonArray();
            JsonObject objectVendor = new JsonObject();
            JsonArray arrQuestion = null, arrEventQuestion = null;
            String vendorTypeId = "";
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                PriceItem mPriceItem = mAdapter.getItemAt(i);
                // The first item always opens a group, because vendorTypeId starts empty. The i !=
                // 0 guard keeps the blank initial object out of the array. Items whose vendor id
                // is empty each open their own group.
                if (TextUtils.isEmpty(vendorTypeId) || !vendorTypeId.equalsIgnoreCase(mPriceItem.getVendorItemId())) {
                    if (i != 0) {
                        objectVendor.add("Question", arrQuestion);
                        objectVendor.add("EventsQuestion", arrEventQuestion);
                        jsonArray.add(objectVendor);
                    }
                    objectVendor = new JsonObject();
                    objectVendor.addProperty("VendorTypeId", mPriceItem.getVendorItemId());
                    vendorTypeId = mPriceItem.getVendorItemId();
                    arrQuestion = new JsonArray();
                    arrEventQuestion = new JsonArray();
                }
                if (mPriceItem.getItem() != null) {
                    JsonObject jsonObjectValues = new JsonObject();
                    jsonObjectValues.addProperty("Id", mPriceItem.getItem().getId());
                    // "0" counts as no price selected.
                    if (mPriceItem.getItem().getValue().equalsIgnoreCase("0")) {
                        hideKeyBoard();
                        Snackbar.make(txtEvent, OptionItem.selectPriceValidationFinal, Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    jsonObjectValues.addProperty("Value", mPriceItem.getItem().getValue());
                    arrQuestion.add(jsonObjectValues);
                }
                if (mPriceItem.getArrEvent().size() > 0) {
                    for (int j = 0; j < mPriceItem.getArrEvent().size(); j++) {
                        EventPrice mEventPrice = mPriceItem.getArrEvent().get(j);
                        JsonObject jsonEventObject = new JsonObject();
                        jsonEventObject.addProperty("Id", mEventPrice.getId());
                        // a value is required only when the event is mandatory
                        if (mPriceItem.isEventMandatory() && mEventPrice.getValue().equalsIgnoreCase("0")) {
                            hideKeyBoard();
                            Snackbar.make(txtEvent, OptionItem.selectPriceValidationFinal, Snackbar.LENGTH_SHORT).show();
                            return;
                        }

                        // Mandatory events send their string value; non-mandatory events always
                        // send the number 0 whatever was entered.
                        if (mPriceItem.isEventMandatory()) {
                            jsonEventObject.addProperty("Value", mEventPrice.getValue());
                        } else {
                            jsonEventObject.addProperty("Value", 0);
                        }
                        jsonEventObject.addProperty("EventTypeId", mEventPrice.getEventTypeId());
                        arrEventQuestion.add(jsonEventObject);
                    }
                }
            }
            // The loop only closes a group when the vendor id changes, so the last group is added
            // here.
            objectVendor.add("Question", arrQuestion);
            objectVendor.add("EventsQuestion", arrEventQuestion);
            jsonArray.add(objectVendor);
            SaveInertialJsonArray mSave = new SaveInertialJsonArray();
            // Must come before subscribeUpdateVm, which builds its request from the saved data via
            // getUpdatePriceJson.
            mSave.saveJson(this, SaveInertialJsonArray.jsonObjectPrice, jsonArray, null, null, 1);
            if (isUpdate) {
                subscribeUpdateVm();

            } else {
                startActivity(new Intent(this, FinalIntroActivity.class));
            }
        }
        scrollView.setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setUpRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        // A null item gets an editable adapter, the same as a changeable one.
        if (item != null)
            mAdapter = new PriceAdapter(this, item.isCanBeChanged());
        else
            mAdapter = new PriceAdapter(this, true);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The price observer fills the adapter. In create mode the list is requested at once with an
     * empty JSON body. In update mode, details are first requested with the user and language ids
     * from preferences, and on success they go to setPriceData before the same list request is
     * made.
     */
    private void subscribePrice() {
        enterPriceViewModel.getPriceData().observe(this, resource -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case SUCCESS:
                    // Appends the received items and redraws the whole list.
                    mAdapter.addAll(resource.data);
                    mAdapter.notifyDataSetChanged();
                    if (mBar.isShowing())
                        mBar.dismiss();
                    break;
                case ERROR:
                    if (mBar.isShowing())
                        mBar.dismiss();
                    break;
            }
        });


        if (!isUpdate) {
            JsonObject jsonObject = new JsonObject();
            enterPriceViewModel.getPriceData(jsonObject);
        } else {
            enterPriceViewModel.priceDetails().observe(this, resource -> {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    case SUCCESS:
                        enterPriceViewModel.setPriceData(resource.data);
                        JsonObject jsonObject = new JsonObject();
                        enterPriceViewModel.getPriceData(jsonObject);
                        break;
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        break;
                }
            });
            // The dialog is shown before the network check, so the offline branch has one to
            // dismiss.
            new ProgressDialogUtils().showDialog(mBar);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Id", PrefUtils.getPrefString(this,
                    "pref_user_id", ""));
            jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(this,
                    "pref_lan_id", ""));
            if (!NetworkUtils.isNetworkAvailable(this)) {
                if (mBar.isShowing())
                    mBar.dismiss();
                Snackbar.make(edtAveragePrice, OptionItem.networkCheckFinal, -1).show();
            } else {
                // Only reached when online; offline, the snackbar is the only result and the list
                // stays empty.
                enterPriceViewModel.priceDetails(jsonObject);
            }
        }
    }

    /**
     * Sets the toolbar title and step texts from the label data, then hands the data to the
     * adapter. If "pref_initial_json" is stored, the "#category(s)#" placeholder in step 1 becomes
     * the comma-joined VendorTypes names: names X and Y give "X,Y". Without that preference, step
     * 1 is shown as received. Errors are ignored.
     */
    private void subscribePriceLabelVM() {
        enterPriceViewModel.data().observe(this, resource -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case SUCCESS:
                    if (isToolbarAvailable()) {
                        setSupportActionBar(getToolbar());
                        getSupportActionBar().setTitle(Objects.requireNonNull(resource.data).getTitle());
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                    }
                    // Throws if a success arrives without data.
                    Config.setHtmlText(textPrice, Objects.requireNonNull(resource.data).getStep1());
                    Config.setHtmlText(textPriceSelect, resource.data.getStep2());
                    Config.setHtmlText(txtEvent, resource.data.getButtonTitle());
                    mAdapter.setPriceItem(resource.data);
                    String categoryNames = "";
                    if (!TextUtils.isEmpty(PrefUtils.getPrefString(this, "pref_initial_json", ""))) {
                        JsonObject jsonObject = Config.getParseJsonObjectFromString(PrefUtils
                                .getPrefString(this, "pref_initial_json", ""));
                        JsonArray arrVendorType = jsonObject.getAsJsonArray("VendorTypes");
                        for (int i = 0; i < arrVendorType.size(); i++) {
                            if (!TextUtils.isEmpty(categoryNames)) {
                                categoryNames = categoryNames + "," + (arrVendorType.get(i)).getAsJsonObject().get
                                        ("Name").
                                        getAsString();
                            } else {
                                categoryNames = (arrVendorType.get(i)).getAsJsonObject().get
                                        ("Name").
                                        getAsString();
                            }
                        }
                        Config.setHtmlText(textPrice, resource.data.getStep1().replace
                                ("#category(s)#", categoryNames));
                    }
                    break;
            }
        });

        // Starts the label load with an empty argument once the observer is in place.
        enterPriceViewModel.getData("");
    }


    /**
     * Update Price Vm
     */
    private void subscribeUpdateVm() {
        SaveInertialJsonArray jsonArray = new SaveInertialJsonArray();
        // Rebuilds the request body from what generateFinalJson just saved.
        JsonObject jsonObject = jsonArray.getUpdatePriceJson(this);
        UpdateEventDetailViewModel updateViewModel = ViewModelProviders.of(this).get(UpdateEventDetailViewModel.class);
        // If the LiveData from updatePrice() already has an observer, none is added, so repeated
        // swipes do not stack observers.
        if (!updateViewModel.updatePrice().hasObservers())
        updateViewModel.updatePrice().observe(this, resource -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case SUCCESS:
                    if (mBar.isShowing())
                        mBar.dismiss();
                    Intent intent = new Intent();
                    // The caller gets RESULT_OK with an empty intent, and this screen closes.
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case ERROR:
                    if (mBar.isShowing())
                        mBar.dismiss();
                    Snackbar.make(edtAveragePrice, resource.message, -1).show();
                    break;
            }
        });


        // Offline, no dialog is shown and no request is made; the user can swipe again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(edtAveragePrice, OptionItem.networkCheckFinal, -1).show();
        } else {
            new ProgressDialogUtils().showDialog(mBar);
            updateViewModel.updatePrice(jsonObject);
        }
    }


}
