/*
 * Lists the user's saved billing cards and lets the user add one. onCreate binds the views,
 * prepares the empty state, reads the toolbar title from the extras, sets up the RecyclerView,
 * then subscribes to the BillingViewModel list LiveData and sends the first list request. The add
 * menu item opens BillingCardActivity for a result; a RESULT_OK return requests the list again,
 * and the same observer replaces the adapter contents. The progress dialog mBar is shown before
 * each request and is dismissed by the observer.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.velmedex.adapter.BillingCardListAdapter;
import com.velmedex.model.BillingCardItem;
import com.velmedex.model.OptionItem;
import com.velmedex.viewmodel.BillingViewModel;

import java.util.ArrayList;

public class BillingCardListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_image)
    ImageView imageNoRecord;
    @BindView(R.id.text_no_record)
    TextView txtNoRecord;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    /**
     * Shared by every list request: shown just before getbillingList and dismissed when SUCCESS or
     * ERROR arrives.
     */
    private ProgressDialog mBar;
    private BillingCardListAdapter mAdapter;
    private BillingViewModel billingViewModel;

    /**
     * Stays null when the activity starts without extras, which leaves the toolbar title null.
     */
    private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The empty-state content is set once here; later code only changes its visibility.
        imageNoRecord.setImageResource(R.drawable.ic_no_report);
        txtNoRecord.setText(OptionItem.noRecordFinal);
        mBar = new ProgressDialogUtils().getDialog(this);

        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("extra_title");
        }

        if (isToolbarAvailable()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }
        setUpRecyclerView();
        // Must follow setUpRecyclerView, because the observer writes into mAdapter.
        subscribeViewModel();
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activty_billing_card_list;
    }


    private void setUpRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The divider takes the layout manager's vertical orientation, so it is drawn between
        // rows.
        DividerItemDecoration itemDecor = new DividerItemDecoration(this, layoutManager.getOrientation());
        mRecyclerView.addItemDecoration(itemDecor);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new BillingCardListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void subscribeViewModel() {
        billingViewModel = ViewModelProviders.of(this).get(BillingViewModel.class);
        // Every emission replaces the list, so the first load and the reload after adding a card
        // follow the same path.
        billingViewModel.billingList().observe(this, new Observer<Resource<ArrayList<BillingCardItem>>>() {
            @Override
            public void onChanged(Resource<ArrayList<BillingCardItem>> data) {
                if (data == null) {
                    return;
                }
                switch (data.status) {
                    case SUCCESS:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        // Cleared before adding, so a reload does not append cards that are
                        // already shown.
                        mAdapter.clear(true);
                        // With zero cards the empty view is shown and the list hidden; with one or
                        // more cards it is the other way round.
                        if (data.data.size() > 0) {
                            mAdapter.addAll(data.data);
                            emptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        break;
                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        // On error the earlier list and its visibility state stay as they were.
                        Snackbar.make(txtNoRecord, data.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        // The request body holds the user id and the language id from preferences, each an empty
        // string when unset.
        JsonObject data = new JsonObject();
        data.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        data.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));
        // When offline the request is skipped and no dialog is shown, but the observer stays
        // registered for a later reload.
        if(!NetworkUtils.isNetworkAvailable(this)){
            Snackbar.make(txtNoRecord, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        billingViewModel.getbillingList(data);

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu can run many times; checking for id 1 first keeps a single add item
        // in the menu.
        if (menu.findItem(1) == null) {
            // An icon-only item with an empty title, always shown in the action bar.
            menu.add(1, 1, 1, "").setIcon(R.drawable.ic_add_circle_outline_black_24dp)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                Intent i = new Intent(BillingCardListActivity.this, BillingCardActivity.class);
                // This extra makes BillingCardActivity save the card itself instead of returning a
                // token.
                i.putExtra("extra_fragment", "BillingCardList");
                // Request code 101 must match the check in onActivityResult.
                startActivityForResult(i, 101);
                break;
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful add reloads the list; leaving the card screen with Up returns
        // RESULT_CANCELED and changes nothing.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                // The same body as the first load, built again so that the current preference
                // values are used.
                JsonObject data1 = new JsonObject();
                data1.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
                data1.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));
                if(!NetworkUtils.isNetworkAvailable(this)){
                    Snackbar.make(txtNoRecord, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                new ProgressDialogUtils().showDialog(mBar);
                billingViewModel.getbillingList(data1);
            }
        }
    }
}
