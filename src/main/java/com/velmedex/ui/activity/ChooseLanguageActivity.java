/*
 * Shows the available languages in a horizontal list and stores the chosen one before it opens
 * UserConfirmationScreenActivity. onCreate binds the views, gets the view model, builds the list
 * and its click listener, then subscribes and requests the data. On SUCCESS the toolbar title, the
 * HTML header text and the list items all come from the loaded ChooseLanguage; LOADING and ERROR
 * change nothing.
 */
package com.velmedex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.ui.base.BaseAdapter;
import com.base.utils.PrefUtils;
import com.base.utils.Resource;
import com.velmedex.R;
import com.velmedex.adapter.LanguageAdapter;
import com.velmedex.model.ChooseLanguage;
import com.velmedex.model.Language;
import com.velmedex.viewmodel.ChooseLanguageViewModel;

public class ChooseLanguageActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.text_language_title)
    TextView txtTitle;


    private LanguageAdapter mAdapter;
    private ChooseLanguageViewModel chooseLanguageVm;

    /**
     * Saves the language id and name under "pref_lan_id" and "pref_lan_name" before it starts the
     * next screen, so both are already stored when that screen opens; this activity is not
     * finished here.
     */
    private BaseAdapter.SimpleOnItemClickedListener<Language> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<Language>() {
        @Override
        public void onItemClicked(View v, Language item) {
            // A null item does nothing, so no preference is written and no screen is opened.
            if (item == null) return;

            PrefUtils.setPrefString(ChooseLanguageActivity.this, "pref_lan_id", item.getLanguageId());
            PrefUtils.setPrefString(ChooseLanguageActivity.this, "pref_lan_name", item.getLanguage());


            Intent intent = new Intent(ChooseLanguageActivity.this, UserConfirmationScreenActivity.class);
            startActivity(intent);


        }
    };


    @Override
    protected int getResourceLayout() {
        return R.layout.activity_languange;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ButterKnife.bind(this);

        chooseLanguageVm = ViewModelProviders.of(this).get(ChooseLanguageViewModel.class);

        // The adapter must exist before subscribeLanguage, because a delivered result calls
        // mAdapter.addAll.
        setUpRecyclerView();
        subscribeLanguage();

    }

    private void setUpRecyclerView() {
        // Languages scroll sideways, in normal left-to-right order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);


        mAdapter = new LanguageAdapter(this);
        mAdapter.setOnItemClickedListener(itemClickedListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void subscribeLanguage() {
        chooseLanguageVm.data().observe(this, new Observer<Resource<ChooseLanguage>>() {
            @Override
            public void onChanged(Resource<ChooseLanguage> chooseLanguageResource) {
                if (chooseLanguageResource == null) return;

                switch (chooseLanguageResource.status) {
                    case LOADING:
                        break;
                    case ERROR:
                        break;
                    case SUCCESS:



                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            getSupportActionBar().setTitle(chooseLanguageResource.data.getTitle());
                            // This screen shows no up arrow.
                            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                        }

                        Config.setHtmlText(txtTitle, chooseLanguageResource.data.getStep1());


                        // After the items are added, the whole list is redrawn.
                        mAdapter.addAll(chooseLanguageResource.data.getArrLanguage());
                        mAdapter.notifyDataSetChanged();

                        break;
                }
            }
        });

        // The load is requested only after the observer is attached.
        chooseLanguageVm.getData("");
    }

}
