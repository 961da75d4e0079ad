/*
 * Lists the available languages fetched from ChooseLanguageViewModel and lets the user switch the
 * stored language by tapping one. A tap posts the user id and language id through
 * GeneralOptionViewModel. Once that succeeds, the new id and name are saved in preferences and the
 * "Prefernce" option data is fetched. Only when that also succeeds does the screen open
 * MainContainerActivity and finish. One progress dialog created in onCreate spans both requests:
 * it is shown before the update and dismissed on an error or at the end of the option fetch.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseActivity;
import com.base.ui.base.BaseAdapter;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.adapter.LanguageAdapter;
import com.velmedex.model.ChooseLanguage;
import com.velmedex.model.Language;
import com.velmedex.model.OptionItem;
import com.velmedex.viewmodel.ChooseLanguageViewModel;
import com.velmedex.viewmodel.GeneralOptionViewModel;

public class LanquagePreferenceActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private LanguageAdapter mAdapter;
    private ChooseLanguageViewModel chooseLanguageVm;
    /**
     * Shared progress dialog, shown in updateLanguage and dismissed by whichever observer sees the
     * request chain end.
     */
    private ProgressDialog mBar;
    /**
     * Toolbar title from the "extra_title" extra; stays null when the intent has no extras.
     */
    private String title;

    public LanquagePreferenceActivity() {
        // Required empty public constructor
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_lanquage_preference;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mBar = new ProgressDialogUtils().getDialog(this);

        chooseLanguageVm = ViewModelProviders.of(this).get(ChooseLanguageViewModel.class);
        // The adapter must exist before subscribeLanguage, whose observer fills it.
        setupRecycleView();

        subscribeLanguage();

        // Reading the title after subscribing still works: LiveData delivers to an observer only
        // once the activity is started, after onCreate returns, so the title is set before the
        // success branch uses it.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("extra_title");
        }

    }

    private void setupRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new LanguageAdapter(this, LanguageAdapter.LIST_VIEW);
        mAdapter.setOnItemClickedListener(itemClickedListener);

        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, mLayoutManager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mRecyclerView.setAdapter(mAdapter);
    }

    private BaseAdapter.SimpleOnItemClickedListener<Language> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<Language>() {
        @Override
        public void onItemClicked(View v, Language item) {
            // Null items are ignored; otherwise the tapped language's id and display name start
            // the update.
            if (item != null) {
                updateLanguage(item.getLanguageId(), item.getLanguage());
            }
        }
    };

    /**
     * Fetches the general options after a language change and, on success, opens the main screen
     * with isFirst false and FLAG_ACTIVITY_CLEAR_TOP so activities above it on the stack are
     * cleared.
     */
    private void subscribeOptionVm() {

        // Skips the fetch when no language name is stored; in the normal flow updateLanguage has
        // just saved one.
        if (TextUtils.isEmpty(PrefUtils.getPrefString(this, "pref_lan_name", "")))
            return;

        GeneralOptionViewModel generalOptionViewModel = ViewModelProviders.of(this).get(GeneralOptionViewModel.class);
        generalOptionViewModel.data().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                // A null resource still closes the dialog so the screen is not left blocked.
                if (resource == null) {
                    if (mBar.isShowing())
                        mBar.dismiss();
                    return;
                }
                switch (resource.status) {
                    case SUCCESS: {
                        if (mBar.isShowing())
                            mBar.dismiss();
                        startActivity(new Intent(LanquagePreferenceActivity.this,MainContainerActivity.class)
                                .putExtra("isFirst",false)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                    break;
                    case ERROR: {
                        if (mBar.isShowing())
                            mBar.dismiss();
                        swipeRefreshHelper.showRefreshingProgress(false);
                    }
                    break;
                }
            }
        });
        generalOptionViewModel.getData("Prefernce");
    }

    /**
     * Sends the chosen language to the server, then on success persists it and continues with
     * subscribeOptionVm. Returns without any request when no language name was stored beforehand.
     */
    private void updateLanguage(String languageId, String language) {

        if (TextUtils.isEmpty(PrefUtils.getPrefString(this, "pref_lan_name", "")))
            return;

        GeneralOptionViewModel generalOptionViewModel = ViewModelProviders.of(this).get(GeneralOptionViewModel.class);
        // The observer is attached before the request is sent at the end of this method.
        generalOptionViewModel.updateLanguage().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    case SUCCESS: {

                        // The dialog is left showing here; subscribeOptionVm dismisses it when the
                        // option fetch ends.
                        PrefUtils.setPrefString(LanquagePreferenceActivity.this, "pref_lan_id", languageId);

                        PrefUtils.setPrefString(LanquagePreferenceActivity.this, "pref_lan_name", language);

                        subscribeOptionVm();

                    }
                    break;
                    case ERROR: {
                        if (mBar.isShowing())
                            mBar.dismiss();
                        Snackbar.make(mRecyclerView, resource.message, Snackbar.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        });
        final JsonObject jsonObject = new JsonObject();
        // The body carries the stored user id (empty string if none), the new language id and the
        // fixed user type "Vendor".
        jsonObject.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        jsonObject.addProperty("LanguageId", languageId);
        jsonObject.addProperty("UserType",  "Vendor");

        // Without a network the request is dropped before the dialog is shown, so nothing needs
        // dismissing.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            hideKeyBoard();
            Snackbar.make(mRecyclerView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }

        ProgressDialogUtils progressDialogUtils = new ProgressDialogUtils();
        progressDialogUtils.showDialog(mBar);
        generalOptionViewModel.updateLanguage(jsonObject);

    }


    private void subscribeLanguage() {
        chooseLanguageVm.data().observe(this, new Observer<Resource<ChooseLanguage>>() {
            @Override
            public void onChanged(Resource<ChooseLanguage> resource) {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    case SUCCESS: {


                        // The toolbar is configured only once the language list has loaded; its
                        // back arrow is handled in onOptionsItemSelected.
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            getSupportActionBar().setTitle(title);
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }

                        // Only SUCCESS is handled; other states leave the list unchanged.
                        mAdapter.addAll(resource.data.getArrLanguage());
                        mAdapter.notifyDataSetChanged();

                    }
                    break;
                }
            }
        });
        chooseLanguageVm.getData("list");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Up navigation closes this screen, and the event is still passed on to the superclass
            // afterwards.
            case android.R.id.home:
                this.finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
