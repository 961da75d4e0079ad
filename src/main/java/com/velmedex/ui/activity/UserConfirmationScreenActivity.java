/*
 * Asks the user a yes-or-no question with two swipe buttons. onCreate first subscribes to
 * GeneralOptionViewModel, and only when that reports SUCCESS does it subscribe to
 * UserConfirmationViewModel. That data then fills the toolbar title, the HTML prompt text and the
 * swipe labels and typeface. Swiping yes writes "-1" as the stored user id and restarts at
 * SignInActivity in a fresh task. Swiping no opens IntroActivity. Both paths finish this activity.
 */
package com.velmedex.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.utils.PrefUtils;
import com.base.utils.Resource;
import com.velmedex.R;
import com.velmedex.model.OptionItem;
import com.velmedex.model.UserConfirmationItem;
import com.velmedex.ui.widge.SwipeButtonNo;
import com.velmedex.ui.widge.SwipeButtonYes;
import com.velmedex.viewmodel.GeneralOptionViewModel;
import com.velmedex.viewmodel.UserConfirmationViewModel;

import rx.functions.Action1;

public class UserConfirmationScreenActivity extends BaseActivity {
    @BindView(R.id.txt_user_confirmation) TextView txtUserConfirmation;
    @BindView(R.id.swipeYes) SwipeButtonYes swipeButtonYes;
    @BindView(R.id.swipeNo) SwipeButtonNo swipeButtonNo;
    /**
     * Stays null until the general options load succeeds and subscribeZipCodeVm assigns it.
     */
    private UserConfirmationViewModel viewModel;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_user_confirmation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Starts the chain: the confirmation content is requested only after the options succeed.
        subscribeOptionVm();

        swipeButtonYes.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Writes "-1" under the same "pref_user_id" key that SuspenstionHistoryActivity
                // sends as the request Id.
                PrefUtils.setPrefString(UserConfirmationScreenActivity.this, "pref_user_id", "-1");
                // setFlags replaces the flag added just before, so the intent carries CLEAR_TASK
                // with NEW_TASK, which empties the back stack under SignInActivity.
                startActivity(new Intent(UserConfirmationScreenActivity.this, SignInActivity.class).putExtra("extra_from_link", "Main")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            }
        });

        // Swiping no leaves the stored user id untouched.
        swipeButtonNo.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(UserConfirmationScreenActivity.this, IntroActivity.class));
                finish();
            }
        });
    }

    private void subscribeZipCodeVm() {
        viewModel = ViewModelProviders.of(this).get(UserConfirmationViewModel.class);
        viewModel.data().observe(this, new Observer<Resource<UserConfirmationItem>>() {
            @Override
            public void onChanged(@Nullable Resource<UserConfirmationItem> resource) {
                if (resource == null)
                    return;

                switch (resource.status) {
                    case SUCCESS:
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            getSupportActionBar().setTitle(resource.data.getTitle());
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }

                        Config.setHtmlText(txtUserConfirmation, resource.data.getStep1());
                        // Each label is the option phrase, a space, and the lower-cased answer
                        // word.
                        swipeButtonYes.setText(OptionItem.swipeRightToFinal + " " + OptionItem.yesFinal.toLowerCase());
                        swipeButtonNo.setText(OptionItem.swipeLeftToFinal + " " + OptionItem.noFinal.toLowerCase());

                        // The font file is read from the app assets each time a SUCCESS arrives.
                        Typeface typeface = Typeface.createFromAsset(getAssets(),"Rubik-Medium.ttf");
                        swipeButtonYes.setTypeFace(typeface);
                        swipeButtonNo.setTypeFace(typeface);


                        swipeButtonYes.getTextView().setGravity(Gravity.CENTER);
                        swipeButtonNo.getTextView().setGravity(Gravity.CENTER);
                        break;
                }
            }
        });
        // Requests the confirmation content with an empty string argument; the result reaches the
        // observer above.
        viewModel.getData("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void subscribeOptionVm(){
        GeneralOptionViewModel viewModel = ViewModelProviders.of(this).get(GeneralOptionViewModel.class);
        viewModel.data().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> resource) {
                if (resource == null) return;

                switch (resource.status){
                    case SUCCESS:
                        subscribeZipCodeVm();
                        break;
                    case ERROR:
                        // On error only the refresh progress is hidden. The confirmation view
                        // model is never subscribed, so the prompt and labels keep their layout
                        // defaults.
                        swipeRefreshHelper.showRefreshingProgress(false);
                        break;
                }
            }
        });
        // Requests the general options with an empty string argument; the result reaches the
        // observer above.
        viewModel.getData("");

    }

}
