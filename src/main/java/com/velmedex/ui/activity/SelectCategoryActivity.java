/*
 * Lets the user pick one or more vendor types from a list loaded by SelectCategoryViewModel and
 * keeps the picks as a JSON array. On a completed swipe it saves them through
 * SaveInertialJsonArray and moves to the pricing step. When the intent carries an "extra_item"
 * profile the screen runs in update mode: the profile's vendor types are pre-selected once the
 * list arrives, its event types are saved too, and the next screen is started for a result that is
 * passed back on success. If that profile cannot be changed, row taps only show an approval
 * message, and the step label opens a dialog to view the pending changes or cancel the change
 * request through UpdateEventDetailViewModel.
 */
package com.velmedex.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.ui.base.BaseAdapter;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.adapter.VendorAdapter;
import com.velmedex.model.EventTypes;
import com.velmedex.model.OptionItem;
import com.velmedex.model.ProfileItem;
import com.velmedex.model.SelectCategoryItem;
import com.velmedex.model.VendorType;
import com.velmedex.model.VendorTypeItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.utils.SaveInertialJsonArray;
import com.velmedex.viewmodel.SelectCategoryViewModel;
import com.velmedex.viewmodel.UpdateEventDetailViewModel;

import java.util.ArrayList;
import java.util.Objects;

import rx.functions.Action1;

public class SelectCategoryActivity extends BaseActivity {

    @BindView(R.id.swipe_button)
    SwipeButton mBtnSwipe;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.text_category_title)
    TextView txtCatTitle;
    @BindView(R.id.text_select_category_label)
    TextView txtSelectCategory;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private SelectCategoryViewModel selectCategoryVm;
    /**
     * Chosen vendor types, one object per pick with VendorTypeId, Name and PricingType. Row taps
     * add and remove entries, update mode seeds it from the profile, and the swipe handler saves
     * it only when it is non-empty.
     */
    private JsonArray arrCategory = new JsonArray();
    private VendorAdapter vendorAdapter;

    /**
     * True only when the intent carries "extra_item". It picks the update path in the swipe
     * handler and the pre-selection in the vendor-type observer.
     */
    private boolean isUpdate;

    /**
     * Profile under edit. It stays null in the new-entry flow, so every locked check tests item !=
     * null before isCanBeChanged().
     */
    ProfileItem item;

    /**
     * Progress dialog shown while a change request is being cancelled; both the error and the
     * success outcome dismiss it.
     */
    private ProgressDialog mBar;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_select_category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Observing before the profile is read works because LiveData delivers to an observer only
        // once the activity is started, and by then item and isUpdate are set.
        selectCategoryVm = ViewModelProviders.of(this).get(SelectCategoryViewModel.class);
        subscribeZipCodeVm();
        progressBar.setProgress(80);

        isUpdate = false;
        // The profile must be read before setUpRecyclerView, because the adapter's changeable flag
        // is taken from item.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("extra_item")) {
            isUpdate = true;
            item = getIntent().getExtras().getParcelable("extra_item");
        }

        mBar = new ProgressDialogUtils().getDialog(this);

        setUpRecyclerView();

        // Swipe completion is this screen's submit action.
        mBtnSwipe.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // restButton runs before any check, so it happens whether the user moves on or
                // stays on this screen.
                mBtnSwipe.restButton();
                hideKeyBoard();

                if (isUpdate) {
                    //Save all event type json array
                    JsonArray jsonArray = new JsonArray();
                    // In update mode the profile's event types are rewritten as {EventTypeId,
                    // Name} objects and saved for the pricing screen. This happens even when no
                    // category is chosen, because it runs before the size check.
                    for (int i = 0; i < item.getArrEventType().size(); i++) {
                        JsonObject event = new JsonObject();
                        EventTypes obj = item.getArrEventType().get(i);
                        event.addProperty("EventTypeId", obj.getEventTypeId());
                        event.addProperty("Name", obj.getName());
                        jsonArray.add(event);
                    }
                    new SaveInertialJsonArray().saveJson(SelectCategoryActivity.this, SaveInertialJsonArray.jsonObjectEvent, jsonArray, null, null, 1);

                    // Request code 101 ties this launch to onActivityResult, which closes this
                    // screen with RESULT_OK when the pricing screen succeeds.
                    if (arrCategory.size() > 0) {
                        //Save category json array
                        new SaveInertialJsonArray().saveJson(SelectCategoryActivity.this, SaveInertialJsonArray.jsonObjectCategory, arrCategory, null, null, 1);
                        //redirect on next page
                        startActivityForResult(new Intent(SelectCategoryActivity.this, EnterEventPriceActivity.class)
                                .putExtra("extra_item", item), 101);
                    } else {
                        // An empty selection blocks moving on in either mode; only a snackbar is
                        // shown.
                        Snackbar.make(mRecyclerView, OptionItem.selectVendorTypeFinal, Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    // New-entry flow: categories are saved and PriceIntroductionActivity is
                    // started without expecting a result, so this screen stays on the back stack.
                    if (arrCategory.size() > 0) {
                        //Save category json array
                        new SaveInertialJsonArray().saveJson(SelectCategoryActivity.this, SaveInertialJsonArray.jsonObjectCategory, arrCategory, null, null, 1);

                        //redirect on next page
                        startActivity(new Intent(SelectCategoryActivity.this, PriceIntroductionActivity.class));
                    } else {
                        Snackbar.make(mRecyclerView, OptionItem.selectVendorTypeFinal, Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });

        isUpdate = false;
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("extra_item")) {
            isUpdate = true;
            item = getIntent().getExtras().getParcelable("extra_item");
        }
        // The swipe label is the shared next text followed by a single right-pointing angle
        // quotation mark.
        mBtnSwipe.setText(OptionItem.nextFinal + " \u203a");
    }

    /**
     * The tap acts only for a locked profile; for a new entry or a changeable profile it is
     * ignored.
     */
    @OnClick(R.id.text_select_category_label)
    public void onClick() {
        if (item != null && !item.isCanBeChanged()) {
            // Three choices: view the pending changes, cancel the change request after a yes/no
            // confirmation, or close.
            new AlertDialog.Builder(this)
                    .setTitle(OptionItem.chooseFinal)
                    .setPositiveButton(OptionItem.viewChangesFinal, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(SelectCategoryActivity.this, ViewChangesActivity.class));
                        }
                    }).setNegativeButton(OptionItem.cancelChangeRequestFinal, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    new AlertDialog.Builder(SelectCategoryActivity.this)
                            .setMessage(OptionItem.reverChangesMsgtFinal)
                            .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only a confirmed yes sends the cancel request; no just
                                    // closes the confirmation.
                                    subscribeUpdateVm();
                                }
                            }).setNegativeButton(OptionItem.noFinal, null)
                            .show();
                }
            })
                    .setNeutralButton(OptionItem.closeFinal, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, but the event is still passed to the superclass, and its
        // return value is used.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setUpRecyclerView() {
        // Vertical list whose dividers follow the layout manager's orientation.
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayout);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), linearLayout.getOrientation());
        mRecyclerView.addItemDecoration(itemDecoration);

        // A missing profile counts as changeable, so new entries get fully editable rows.
        vendorAdapter = new VendorAdapter(this, item != null ? item.isCanBeChanged() : true);
        vendorAdapter.setOnItemClickedListener(itemClickedListener);
        mRecyclerView.setAdapter(vendorAdapter);

        // Vendor types are requested only after the adapter exists, since the observer adds its
        // results straight into it.
        subscribeGetAllTypeVm();
    }

    /**
     * Row taps toggle a vendor type in arrCategory and flip its selected flag. For a locked
     * profile the tap only shows the approval message and changes nothing.
     */
    private BaseAdapter.SimpleOnItemClickedListener<VendorTypeItem> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<VendorTypeItem>() {
        @Override
        public void onItemClicked(View view, VendorTypeItem clicked) {
            if (clicked != null) {
                if (item != null && !item.isCanBeChanged()) {
                    new AlertDialog.Builder(SelectCategoryActivity.this)
                            .setMessage(OptionItem.changesApprovalMsgFinal)
                            .setPositiveButton(OptionItem.okFinal, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    // The row's flag before the flip decides the direction. A selected row is
                    // removed from the JSON list by case-insensitive VendorTypeId match, and an
                    // unselected row is appended. For example, tapping an unselected row with id
                    // "7" adds {VendorTypeId:"7",...}, and tapping it again removes that object.
                    if (clicked.isSelected()) {
                        for (int i = 0; i < arrCategory.size(); i++) {
                            if (arrCategory.get(i).getAsJsonObject().get("VendorTypeId").getAsString().equalsIgnoreCase(clicked.getVendorId())) {
                                arrCategory.remove(i);
                            }
                        }
                    } else {
                        JsonObject object = new JsonObject();
                        object.addProperty("VendorTypeId", clicked.getVendorId());
                        object.addProperty("Name", clicked.getTitle());
                        object.addProperty("PricingType", clicked.getPricingType());
                        arrCategory.add(object);
                    }

                    // The flag is flipped after the list change so that both stay in step, then
                    // the whole list is redrawn.
                    clicked.setSelected(!clicked.isSelected());
                    vendorAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Loads the header texts. On success the toolbar title and the two step labels are filled from
     * the response; other statuses leave the screen unchanged.
     */
    private void subscribeZipCodeVm() {
        selectCategoryVm.data().observe(this, new Observer<Resource<SelectCategoryItem>>() {
            @Override
            public void onChanged(Resource<SelectCategoryItem> resource) {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    case SUCCESS:
                        // The toolbar is installed here, once the title is known, and only when
                        // the layout provides one.
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            getSupportActionBar().setTitle(resource.data.getTitle());
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }
                        Config.setHtmlText(txtCatTitle, resource.data.getStep1());
                        Config.setHtmlText(txtSelectCategory, resource.data.getStep2());

                        // Black approval text followed by red tap-to-revert text. It replaces the
                        // second step label only for a locked profile, and that label is the one
                        // whose tap opens the revert dialog.
                        String sHtmlText = "<font color='#000000'>" + OptionItem.changesApprovalMsgFinal + "</font>"
                                .concat("<font color='#FF0000'>" + OptionItem.tapToRevertFinal + "</font>");

                        if (item != null && !item.isCanBeChanged()) {
                            Config.setHtmlText(txtSelectCategory, sHtmlText);
                        }

                        progressBar.setProgress(80);
                        break;
                    default:
                        break;
                }
            }
        });
        // The empty argument starts the load; the result arrives through the observer above.
        selectCategoryVm.getData("");
    }

    //load vendor types and mark the ones already chosen
    private void subscribeGetAllTypeVm() {
        // The observer is attached before getVendorType() is called at the end of this method, so
        // it receives the response.
        selectCategoryVm.getVendor().observe(this, new Observer<Resource<ArrayList<VendorTypeItem>>>() {
            @Override
            public void onChanged(Resource<ArrayList<VendorTypeItem>> resource) {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    case SUCCESS:
                        // In update mode each vendor type saved in the profile is matched,
                        // case-insensitively by id, to the first loaded item with that id. A match
                        // is marked selected, takes the profile's changeable flag and is added to
                        // arrCategory, so an unchanged selection can still be submitted. Profile
                        // types with no loaded match are skipped.
                        if (isUpdate) {
                            ArrayList<VendorType> list = item.getArrVendorType();
                            for (int i = 0; i < list.size(); i++) {
                                VendorType obj = list.get(i);
                                //find the matching vendor type item
                                for (int j = 0; j < resource.data.size(); j++) {
                                    VendorTypeItem object = resource.data.get(j);
                                    if (obj.getVendorTypeId().equalsIgnoreCase(object.getVendorId())) {
                                        JsonObject object1 = new JsonObject();
                                        object1.addProperty("VendorTypeId", object.getVendorId());
                                        object1.addProperty("Name", object.getTitle());
                                        object1.addProperty("PricingType", object.getPricingType());
                                        arrCategory.add(object1);

                                        object.setSelected(true);
                                        object.canBeChanged(item.isCanBeChanged());
                                        break;
                                    }
                                }
                            }

                            //Show vendor item type
                            vendorAdapter.addAll(Objects.requireNonNull(resource.data));
                            vendorAdapter.notifyDataSetChanged();
                        } else {
                            // New entries take the list as returned, and arrCategory stays empty
                            // until rows are tapped.
                            vendorAdapter.addAll(Objects.requireNonNull(resource.data));
                            vendorAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        selectCategoryVm.getVendorType();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the pricing screen launched with request 101 is handled: its success is forwarded
        // to the caller as RESULT_OK and this screen closes. Other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 101) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    /**
     * Cancels the pending change request for the user id stored under "pref_user_id", sending an
     * empty string when none is stored.
     */
    private void subscribeUpdateVm() {
        // The observer is attached and the progress dialog shown before the request is sent, so
        // the dialog stays up while it runs.
        UpdateEventDetailViewModel updateEventDetailViewModel = ViewModelProviders.of(this).get(UpdateEventDetailViewModel.class);
        updateEventDetailViewModel.cancelRequest().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    // On failure the user stays here and the server message is shown.
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Snackbar.make(txtCatTitle, resource.message, Snackbar.LENGTH_SHORT).show();
                        break;

                    // On success the caller gets RESULT_OK with an empty intent, and this screen
                    // closes.
                    case SUCCESS:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                        break;

                    default:
                        break;
                }
            }
        });
        JsonObject object = new JsonObject();
        object.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));

        new ProgressDialogUtils().showDialog(mBar);
        updateEventDetailViewModel.cancelRequest(object);
    }
}
