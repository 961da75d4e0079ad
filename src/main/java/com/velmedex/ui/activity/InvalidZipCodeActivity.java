/*
 * Fills the zip field from the intent and sets the swipe label at once, then loads the Screen31
 * texts through EnterZipCodeViewModel. The toolbar, heading, label and hint are applied only when
 * those texts arrive. Completing the swipe is the only way this screen reports success to its
 * caller.
 */
package com.velmedex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.utils.Resource;
import com.velmedex.R;
import com.velmedex.model.EnterZipCodeItem;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.viewmodel.EnterZipCodeViewModel;

import rx.functions.Action1;

/**
 * Tells the vendor that the zip in "extra_zip_code" is not served (Screen31 texts). Completing the
 * swipe returns RESULT_OK, which closes EnterZipCodeActivity too; back or up returns to it to try
 * another zip. "extra_item" is EnterZipCodeActivity's update flag and picks the same swipe label.
 */
public class InvalidZipCodeActivity extends BaseActivity {

    @BindView(R.id.text_zip_title)
    TextView txtZipTitle;
    @BindView(R.id.text_zip_label)
    TextView txtZipLabel;
    @BindView(R.id.edt_zip_code)
    EditText edtZipCode;
    @BindView(R.id.swipe_button)
    SwipeButton mBtnSwipe;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_invalid_zip_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Without the extra the field is left empty.
        edtZipCode.setText(getIntent().getStringExtra("extra_zip_code"));
        // e.g. with the flag true and texts "Swipe right to" and "Save", the label reads "Swipe
        // right to save ›"; without the flag it is the next text followed by " ›".
        if (getIntent().getBooleanExtra("extra_item", false)) {
            mBtnSwipe.setText(OptionItem.swipeRightToNewFinal + " " + OptionItem.saveFinal.toLowerCase() + " ›");
        } else {
            mBtnSwipe.setText(OptionItem.nextFinal + " ›");
        }

        // The returned Intent carries no extras; the caller can rely on the result code alone.
        mBtnSwipe.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });

        subscribeInvalidZipVm();
    }

    private void subscribeInvalidZipVm() {
        EnterZipCodeViewModel viewModel = ViewModelProviders.of(this).get(EnterZipCodeViewModel.class);
        viewModel.dataZip().observe(this, new Observer<Resource<EnterZipCodeItem>>() {
            @Override
            public void onChanged(Resource<EnterZipCodeItem> resource) {
                if (resource == null) return;
                switch (resource.status) {
                    case SUCCESS:
                        // The toolbar is set up here rather than in onCreate, so until the texts
                        // load there is no title and no up arrow; each later success sets it up
                        // again.
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            getSupportActionBar().setTitle(resource.data.getTitle());
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }
                        Config.setHtmlText(txtZipTitle, resource.data.getStep1());
                        Config.setHtmlText(txtZipLabel, resource.data.getDropdownTitle());
                        Config.setHtmlTextHint(edtZipCode, resource.data.getDropdownPlaceholder());
                        break;
                    default:
                        break;
                }
            }
        });
        // Triggers the load after the observer is attached; the result arrives through dataZip()'s
        // LiveData.
        viewModel.dataZip("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes without setResult, so the caller sees RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
