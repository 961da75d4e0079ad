/*
 * Lets the user pick one or more event types from a multi-select spinner, either for a new profile
 * or to edit one passed in the "extra_item" extra. onCreate fetches the view models and registers
 * observers, and the event-list load then fills the spinner and seeds arrFinal. Each spinner
 * change rebuilds arrFinal and arrFinalNew and saves arrFinal through SaveInertialJsonArray.
 * Completing the swipe button either moves on to EnterZipCodeActivity or sends an update, whose
 * result may open EventPriceActivity; an OK from that screen is passed back to the caller. When
 * the edited item cannot be changed, the swipe button is hidden and tapping the bottom text offers
 * to view or cancel the pending change request.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.base.utils.TimeUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.model.ChooseEventTypeItem;
import com.velmedex.model.EventSpinnerItem;
import com.velmedex.model.EventTypes;
import com.velmedex.model.OptionItem;
import com.velmedex.model.ProfileItem;
import com.velmedex.ui.widge.MultiSelectSpinner;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.utils.SaveInertialJsonArray;
import com.velmedex.viewmodel.ChooseTypeOfEventTypeViewModel;
import com.velmedex.viewmodel.GeneralOptionViewModel;
import com.velmedex.viewmodel.UpdateEventDetailViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Receives selection callbacks from the spinner through
 * MultiSelectSpinner.OnMultipleItemsSelectedListener; only the string form drives the selection.
 */
public class ChooseTypeOfEventActivity extends BaseActivity implements MultiSelectSpinner.OnMultipleItemsSelectedListener {

    @BindView(R.id.swipe_button)
    SwipeButton mBtnSwipe;

    @BindView(R.id.text_event_title)
    TextView txtEventTitle;

    @BindView(R.id.txt_drop_down_title)
    TextView txtDropdownTitle;

    @BindView(R.id.text_1)
    TextView txtBottom;

    @BindView(R.id.multiple_spinner)
    MultiSelectSpinner multipleSpinner;

    @BindView(R.id.text_date)
    TextView txtDate;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    //creating a list of items for the spinner.
    private String[] itemString;
    /**
     * Spinner entries with their ids, replaced on each event-list load; selectedStrings maps
     * chosen names back to ids through this list, so it must be loaded before any selection
     * arrives.
     */
    private ArrayList<ChooseEventTypeItem> items ;
    /**
     * True only when the launching intent carried "extra_item"; it switches the list load, the
     * swipe action and the button label to edit mode.
     */
    private boolean isUpdate;
    /**
     * Profile being edited, null in create mode; its isCanBeChanged flag locks the spinner and
     * decides what the bottom text shows and does.
     */
    ProfileItem item;
    private GeneralOptionViewModel generalOptionVm;
    private ChooseTypeOfEventTypeViewModel chooseTypeOfEventTypeViewModel;
    /**
     * Currently chosen event types, as objects with EventTypeId and Name; the swipe is refused
     * while it is empty, and it becomes the EventTypes body of the update request.
     */
    JsonArray arrFinal = new JsonArray();
    /**
     * Event types the profile had when loaded in edit mode; it stays empty in create mode, so
     * there every selected type counts as new.
     */
    JsonArray arrFinalOld = new JsonArray();
    /**
     * Selected types whose ids are absent from arrFinalOld; only a non-empty list lets a
     * successful update go on to EventPriceActivity.
     */
    JsonArray arrFinalNew = new JsonArray();
    private ProgressDialog mBar;
    /**
     * Set once the update observer is registered, so repeated swipes do not add more observers
     * that would each handle the same result.
     */
    private boolean isUpdateObserved;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_type_of_event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        generalOptionVm = ViewModelProviders.of(this).get(GeneralOptionViewModel.class);
        chooseTypeOfEventTypeViewModel = ViewModelProviders.of(this).get(ChooseTypeOfEventTypeViewModel.class);

        // Both helpers register observers and then start their loads, so the view models must be
        // fetched first.
        SubscribeEventTypeVm();
        subscribeToGetAllEvent();

        mBtnSwipe.setText(OptionItem.nextFinal + " ›");

        mBar = new ProgressDialogUtils().getDialog(this);


        // Runs when the swipe completes; at least one selected type is required, otherwise a
        // snackbar asks for a selection.
        mBtnSwipe.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                if(arrFinal.size()>0) {

                    if (isUpdate) {
                        subscribeUpdateVm();
                    } else {
                        // Only the create path resets the button here; in edit mode it stays in
                        // its completed state.
                        mBtnSwipe.restButton();
                        startActivity(new Intent(ChooseTypeOfEventActivity.this, EnterZipCodeActivity.class));
                    }

                } else {
                    Snackbar.make(txtDate, OptionItem.selectEventFinal, Snackbar.LENGTH_SHORT).show();
                }

            }
        });


        multipleSpinner.setListener(this);
        String todayDate = TimeUtils.getCurrentUTCDateTime("d");
        txtDate.setText(todayDate);

        isUpdate = false;
        // Edit mode depends only on the key being present in the extras.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("extra_item")) {

            isUpdate = true;
            item = getIntent().getExtras().getParcelable("extra_item");
        }

        // With no item, as in create mode, the spinner stays editable.
        multipleSpinner.canBeChanged((item != null) ? item.isCanBeChanged() : true);

        if (isUpdate) {

            if (item != null) {
                // A locked item hides the swipe button and progress bar, leaving the bottom text
                // as the only action.
                if (item.isCanBeChanged()) {
                    mBtnSwipe.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    mBtnSwipe.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }

            } else {
                mBtnSwipe.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }
            mBtnSwipe.setText(OptionItem.swipeRightToNewFinal +" "+OptionItem.saveFinal.toLowerCase()  + " ›");

        } else {

            mBtnSwipe.setText(OptionItem.nextFinal + " ›");
        }


    }


    /**
     * The up arrow finishes the screen; the event still goes on to the superclass afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Observes the screen texts and applies them only on success, leaving views unchanged on
     * loading or error, then requests the data.
     */
    private void SubscribeEventTypeVm() {

        chooseTypeOfEventTypeViewModel.data().observe(this, new Observer<Resource<ChooseEventTypeItem>>() {
            @Override
            public void onChanged(Resource<ChooseEventTypeItem> resource) {
                if (resource == null) {
                    return;
                }

                switch (resource.status) {
                    case SUCCESS:

                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            getSupportActionBar().setTitle(resource.data.getTitle());
                            // The up arrow is offered only when the new-user flag is false or
                            // unset.
                            if (!PrefUtils.getPrefBoolean(ChooseTypeOfEventActivity.this, "pref_is_new_user", false)) {
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            }
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }
                        // Text for a locked item: the approval message followed by the
                        // tap-to-revert prompt inside a font tag, which Config.setHtmlText renders
                        // as HTML.
                        String msg = OptionItem.changesApprovalMsgFinal.toString()
                                + "<font color='#FF0000'>"+OptionItem.tapToRevertFinal+"</font>";


                        Config.setHtmlText(txtEventTitle, resource.data.getStep1());
                        Config.setHtmlText(txtDropdownTitle, resource.data.getDropdownTitle());
                        // The acknowledgement text is shown unless an item exists and cannot be
                        // changed.
                        Config.setHtmlText(txtBottom, (item != null) ?
                                ((item.isCanBeChanged()) ? resource.data.getAcknowledgeText() : msg)
                                : resource.data.getAcknowledgeText());

                        if(item!=null && item.isCanBeChanged()==false)
                            txtBottom.setTextSize(15);

                        multipleSpinner.setTitle(resource.data.getDropdownPlaceholder());

                        break;
                    case LOADING:
                        break;
                    case ERROR:
                        break;
                }
            }
        });

        // The load starts after the observer is attached, so its result reaches the views.
        chooseTypeOfEventTypeViewModel.getData("");
    }

    /**
     * Bound to the bottom text, and does nothing unless a locked item is being edited. The dialog
     * offers to view the changes, to cancel the change request after a yes/no confirmation, or to
     * close.
     */
    @OnClick(R.id.text_1)
    public void onClick() {

        if (item!=null){
            if (item.isCanBeChanged()==false){
              new AlertDialog.Builder(this)
                      .setTitle(OptionItem.chooseFinal)
                            .setPositiveButton(OptionItem.viewChangesFinal, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    startActivity(new Intent(ChooseTypeOfEventActivity.this, ViewChangesActivity.class));


                                }
                            })
                            .setNegativeButton(OptionItem.cancelChangeRequestFinal, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    new AlertDialog.Builder(ChooseTypeOfEventActivity.this)

                                            .setMessage(OptionItem.reverChangesMsgtFinal)

                                            .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    subscribeRevertUpdateVm();

                                                }
                                            })
                                            .setNegativeButton(OptionItem.noFinal, null)
                                            .show();

                                }
                            })

                            .setNeutralButton(OptionItem.closeFinal, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            })

                            .show();

            }
        }

    }

    /**
     * Sends a cancel request with the stored user id as Id. On success it returns RESULT_OK to the
     * caller and closes; on error it dismisses the progress dialog and shows the message.
     */
    private void subscribeRevertUpdateVm() {

        UpdateEventDetailViewModel updateEventDetailViewModel = ViewModelProviders.of(this).get(UpdateEventDetailViewModel.class);
        updateEventDetailViewModel.cancelRequest().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource == null) {
                    return;
                }

                switch (resource.status) {
                    case SUCCESS:
                        if (mBar.isShowing())
                            mBar.dismiss();

                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case ERROR:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        Snackbar.make(txtBottom, resource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id",PrefUtils.getPrefString(this,"pref_user_id",""));
        // The dialog is shown before the request so that either observer branch has something to
        // dismiss.
        new ProgressDialogUtils().showDialog(mBar);
        updateEventDetailViewModel.cancelRequest(jsonObject);
    }


    /**
     * Observes the event list; only the first element of the result is read, and it supplies both
     * the display names and the id-bearing items.
     */
    private void subscribeToGetAllEvent() {
        chooseTypeOfEventTypeViewModel.getAllEvent().observe(this, new Observer<Resource<ArrayList<EventSpinnerItem>>>() {
                    @Override
                    public void onChanged(Resource<ArrayList<EventSpinnerItem>> resource) {

                        if (resource == null) {
                            return;
                        }

                        switch (resource.status) {
                            case SUCCESS:

                                if(isUpdate){
                                    arrFinal= new JsonArray();
                                    items=new ArrayList<>();
                                    // Sized to the saved types, so the spinner starts with exactly
                                    // the profile's current names selected.
                                    itemString = new String[item.getArrEventType().size()];

                                    items = resource.data.get(0).getArrSpinnerItem();

                                    for (int i=0;i< item.getArrEventType().size();i++){

                                        EventTypes types = item.getArrEventType().get(i);
                                        itemString[i]=types.getName();
                                        JsonObject arrObj = new JsonObject();
                                        arrObj.addProperty("EventTypeId",types.getEventTypeId());
                                        arrObj.addProperty("Name",types.getName());
                                        arrFinal.add(arrObj);
                                        // The same object goes into both lists; arrFinal is later
                                        // replaced rather than changed, so arrFinalOld keeps the
                                        // loaded set.
                                        arrFinalOld.add(arrObj);

                                    }

                                    multipleSpinner.setItems(resource.data.get(0).getArrString());
                                    multipleSpinner.hasNoneOption(false);

                                    int fullLength = resource.data.get(0).getArrString().length;
                                    int itemstringLength = itemString.length;
                                    // When the option list is exactly one longer than the saved
                                    // names, the last saved name is replaced by the select-all
                                    // label; for example, 6 options and 5 saved names set
                                    // itemString[4] to that label.
                                    if (new Integer(resource.data.get(0).getArrString().length - itemString.length) == 1){
                                        itemString[itemString.length-1] = OptionItem.selectAllFinal ;

                                    }
                                    multipleSpinner.setSelection(itemString);

                                } else {

                                    // Create mode preselects the option at index 1 and records it
                                    // as the only choice, so the list needs at least two entries.
                                    multipleSpinner.setItems(resource.data.get(0).getArrString());

                                    itemString = new String[1];
                                    itemString[0]=resource.data.get(0).getArrString()[1];

                                    multipleSpinner.setSelection(itemString);
                                    multipleSpinner.hasNoneOption(false);

                                    items = new ArrayList<>();

                                    items = resource.data.get(0).getArrSpinnerItem();

                                    arrFinal= new JsonArray();

                                    JsonObject arrObj = new JsonObject();
                                    arrObj.addProperty("EventTypeId",resource.data.get(0).getArrSpinnerItem().get(1).getId());
                                    arrObj.addProperty("Name",resource.data.get(0).getArrSpinnerItem().get(1).getEventName());
                                    arrFinal.add(arrObj);

                                    // Saved with the same arguments selectedStrings uses, so the
                                    // stored selection matches the spinner even if the user never
                                    // changes it.
                                    new SaveInertialJsonArray().saveJson(ChooseTypeOfEventActivity.this, SaveInertialJsonArray.jsonObjectEvent, arrFinal, null, null, 1);

                                }

                                break;

                            case ERROR:

                                break;
                        }
                    }
                });

        chooseTypeOfEventTypeViewModel.getAllEvents();
    }

    /**
     * Rebuilds the selection from the chosen names. Each name is matched against items ignoring
     * case, skipping the entry whose id is "-1", and names with no match are dropped; then the
     * new-type list is rebuilt and the selection saved.
     */
    @Override
    public void selectedStrings(List<String> strings) {

        arrFinal= new JsonArray();
        arrFinalNew = new JsonArray();

        for (int i=0;i<strings.size();i++) {

            JsonObject arrObj = new JsonObject();

            String categoryName  = strings.get(i);
            for (int j=0;j<items.size();j++){

                if (items.get(j).getId().equalsIgnoreCase("-1")==false
                        && items.get(j).getEventName().equalsIgnoreCase(categoryName)){
                    arrObj.addProperty("EventTypeId",items.get(j).getId());
                    arrObj.addProperty("Name",items.get(j).getEventName());
                    break;
                }
            }
            // Only matched names carry EventTypeId, so unmatched ones are skipped here.
            if (arrObj.has("EventTypeId")){
                arrFinal.add(arrObj);
            }
        }

        // collect selected event types that were not set before
        for (int i=0;i<arrFinal.size();i++){

            // Worked example: loaded types A and B with selection B and C give arrFinal [B, C] and
            // arrFinalNew [C]; ids compare ignoring case.
            String id = arrFinal.get(i).getAsJsonObject().get("EventTypeId").getAsString();
            boolean isAdd=true;
            for (int j=0;j<arrFinalOld.size();j++){
                if (id.equalsIgnoreCase(arrFinalOld.get(j).getAsJsonObject().get("EventTypeId").getAsString()))
                {
                    isAdd=false;
                    break;
                }
            }

            if (isAdd)
                arrFinalNew.add(arrFinal.get(i));
        }

        new SaveInertialJsonArray().saveJson(this, SaveInertialJsonArray.jsonObjectEvent, arrFinal, null, null, 1);

    }

    /**
     * Index callbacks are ignored; the names passed to selectedStrings drive the selection.
     */
    @Override
    public void selectedIndices(List<Integer> indices) {

    }

    /**
     * Sends arrFinal with the stored vendor and language ids as an update. ViewModelProviders
     * returns the same view model on each call, so the one observer registered on the first call
     * serves every later swipe.
     */
    private void subscribeUpdateVm() {
        UpdateEventDetailViewModel updateEventDetailViewModel = ViewModelProviders.of(this).get(com.velmedex.viewmodel.UpdateEventDetailViewModel.class);
        if (!isUpdateObserved) {
        isUpdateObserved = true;
        updateEventDetailViewModel.updateEvent().observe(this, new Observer<Resource<JsonObject>>() {
            @Override
            public void onChanged(Resource<JsonObject> resource) {
                if (resource == null) {
                    return;
                }

                switch (resource.status) {
                    case SUCCESS:
                        if (mBar.isShowing())
                            mBar.dismiss();

                        // Pricing follows only when new types were added and the response lists
                        // vendor type ids; otherwise the update alone finishes with RESULT_OK.
                        if(arrFinalNew.size()>0 && resource.data.getAsJsonArray("VendorTypeIds").size()>0) {
                            startActivityForResult(new Intent(ChooseTypeOfEventActivity.this, EventPriceActivity.class)
                                    .putExtra("extra_vendor_name", resource.data.getAsJsonArray("VendorTypeIds").toString())
                                    .putExtra("EXTRA_EVENT_ID", arrFinalNew.toString()), 101);


                        }else{
                            Intent i = new Intent();
                            setResult(RESULT_OK, i);
                            finish();
                        }
                        break;
                    case ERROR:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        Snackbar.make(txtDate, resource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        }

        // The dialog is shown before the network check, so the offline branch must dismiss it.
        new ProgressDialogUtils().showDialog(mBar);
        JsonObject jsonObject = new JsonObject();

        jsonObject.add("EventTypes",arrFinal);
        jsonObject.addProperty("VendorId",PrefUtils.getPrefString(ChooseTypeOfEventActivity.this,"pref_user_id",""));
        jsonObject.addProperty("LanguageId",PrefUtils.getPrefString(ChooseTypeOfEventActivity.this,"pref_lan_id",""));

        if (!NetworkUtils.isNetworkAvailable(this)) {
            if (mBar.isShowing())
                mBar.dismiss();
            Snackbar.make(txtDate, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        updateEventDetailViewModel.updateEvent(jsonObject);


    }

    /**
     * Only an OK result from EventPriceActivity (request 101) closes this screen with RESULT_OK;
     * any other result leaves the user here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK
                && requestCode == 101) {

            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
