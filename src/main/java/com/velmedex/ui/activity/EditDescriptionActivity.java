/*
 * Lets the user edit a description and submit it with a swipe. In the plain mode the text goes
 * back to the caller under "extra_description". When the launching intent carries
 * "extra_fragment", the current value is first fetched from the server through SettingViewModel,
 * and the edit is saved back there instead. actualTitle holds the starting or loaded text; back
 * and home compare against it to decide whether to offer saving. The title and hints come from
 * IntroductionViewModel once its data arrives.
 */
package com.velmedex.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.model.IntroductionItem;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.viewmodel.IntroductionViewModel;
import com.velmedex.viewmodel.SettingViewModel;

import rx.functions.Action1;

public class EditDescriptionActivity extends BaseActivity {

    @BindView(R.id.edt_description)
    EditText editText;
    @BindView(R.id.swipe_button)
    SwipeButton swipebutton;
    private SettingViewModel settingViewModel;
    /**
     * Set when "extra_fragment" is present. It switches submit and save-on-exit from returning a
     * result to calling the server, and selects the step-2 hint.
     */
    private boolean isCallService;
    private ProgressDialog mBar;
    /**
     * Baseline for detecting unsaved edits; set at the end of onCreate and replaced after a
     * successful server load.
     */
    private String actualTitle;
    /**
     * Optional title from "extra_title" that overrides the title loaded from
     * IntroductionViewModel.
     */
    private String actionBarTitle;
    private IntroductionViewModel introductionLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        settingViewModel = ViewModelProviders.of(this).get(SettingViewModel.class);

        // Label is the swipe text, the lowercased submit word and a right-pointing angle mark,
        // separated by spaces.
        swipebutton.setText(OptionItem.swipeRightToNewFinal + " " + OptionItem.submitFinal.toLowerCase() + " " + "\u203A");


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        mBar = new ProgressDialogUtils().getDialog(this);

        swipebutton.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The button is reset first so it can be swiped again whatever follows, e.g. after
                // the empty-text message.
                swipebutton.restButton();
                // Empty text blocks submission in both modes and only shows a validation Snackbar.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    hideKeyBoard();
                    Snackbar.make(editText, OptionItem.validateDescriptionFinal, Snackbar.LENGTH_SHORT).show();
                } else {
                    hideKeyBoard();
                    if (isCallService) {
                        // Keeps the keyboard hidden while the progress dialog covers the network
                        // save.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        updateDetails(editText.getText().toString());
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("extra_description", editText.getText().toString());
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
            }

        });

        subscribeViewMode();

        if (getIntent().getExtras() != null) {
            editText.setText(getIntent().getExtras().getString("extra_description"));
            // Puts the caret after the prefilled text.
            editText.setSelection(editText.getText().length());

            if (getIntent().getExtras().containsKey("extra_title")) {
                actionBarTitle = getIntent().getExtras().getString("extra_title");
            }
            if (getIntent().getExtras().containsKey("extra_fragment")) {
                isCallService = true;
                getDetails();
            }

        }

        // Captures the starting text. If getDetails succeeds later, this baseline is overwritten
        // with the server value.
        actualTitle = editText.getText().toString();
    }

    /**
     * Sends the vendor id from preferences and the description passed through Config.encodeString.
     * On SUCCESS the screen finishes without setting a result; on ERROR the server message is
     * shown and the screen stays open.
     */
    private void updateDetails(String description) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("VendorId",
                PrefUtils.getPrefString(this, "pref_user_id", ""));
        jsonObject.addProperty("AutoReplyText", Config.encodeString(description));

        new ProgressDialogUtils().showDialog(mBar);
        // The one-argument call starts the request; the no-argument call returns the LiveData that
        // later carries its response.
        settingViewModel.updateSignature(jsonObject);
        settingViewModel.updateSignature().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> responseData) {
                // Null is ignored, and statuses other than SUCCESS or ERROR leave the progress
                // dialog showing.
                if (responseData == null) {
                    return;
                }
                switch (responseData.status) {
                    case SUCCESS:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        finish();
                        break;
                    case ERROR:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        Snackbar.make(editText, responseData.message, Snackbar.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Fetches the stored text for the user and language ids held in preferences. On success it
     * decodes the text with Config.decodeString into the field and resets actualTitle, so the
     * loaded value does not count as an unsaved change.
     */
    private void getDetails() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id",
                PrefUtils.getPrefString(this, "pref_user_id", ""));
        jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));

        new ProgressDialogUtils().showDialog(mBar);
        settingViewModel.getSignature(jsonObject);
        settingViewModel.getSignature().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> responseData) {
                if (responseData == null) {
                    return;
                }
                switch (responseData.status) {
                    case SUCCESS:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        editText.setText(Config.decodeString(responseData.data));
                        actualTitle = editText.getText().toString();
                        break;
                    case ERROR:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        Snackbar.make(editText, responseData.message, Snackbar.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });


    }
    private void subscribeViewMode() {

        // This activity-scoped view model supplies the toolbar title and the field hints.
        introductionLabel = ViewModelProviders.of(this).get(IntroductionViewModel.class);

        introductionLabel.data().observe(this, new Observer<Resource<IntroductionItem>>() {
            @Override
            public void onChanged(@Nullable Resource<IntroductionItem> response) {
                if (response == null) {
                    return;
                }
                switch (response.status) {
                    case SUCCESS:
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            // The loaded title is set first, then replaced by actionBarTitle when
                            // one was passed in.
                            getSupportActionBar().setTitle(response.data.getTitle());
                            if (!TextUtils.isEmpty(actionBarTitle))
                                getSupportActionBar().setTitle(actionBarTitle);
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }
                        // Uses the step-1 hint by default and overrides it with step 2 in server
                        // mode.
                        editText.setHint(response.data.getStep1());
                        if (isCallService) {
                            editText.setHint(response.data.getStep2());
                        }
                        break;
                }
            }
        });

        // Triggers the load with an empty argument; the result reaches the observer registered
        // above.
        introductionLabel.getData("");
    }


    @Override
    protected int getResourceLayout() {
        return R.layout.activity_edit_description;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Prompts only when the text is non-empty and differs from the baseline ignoring case.
            // For example, a baseline of "Hello" and the text "hello" exits without a prompt, and
            // so does a fully cleared field.
            if (!TextUtils.isEmpty(editText.getText().toString()) && !actualTitle.equalsIgnoreCase(editText.getText().toString())) {
                unsavedChangesDialog();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the toolbar home action, so hardware back and the up arrow behave alike.
        if (!TextUtils.isEmpty(editText.getText().toString()) && !actualTitle.equalsIgnoreCase(editText.getText().toString())) {
            unsavedChangesDialog();
        } else {
            finish();
        }
    }

    /**
     * Yes saves the same way as a swipe submit, to the server or as a result, but skips the
     * empty-text check. No closes the screen and discards the edits.
     */
    private void unsavedChangesDialog() {
        new AlertDialog.Builder(this).setTitle("").setMessage(OptionItem.saveChangesFinal)
                .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isCallService) {
                            updateDetails(editText.getText().toString());
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("extra_description", editText.getText().toString());
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    }
                })
                .setNegativeButton(OptionItem.noFinal, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
