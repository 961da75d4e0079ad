/*
 * Collects a reason for cancelling a contract and sends the cancel request. onCreate reads the
 * record id from the intent and requests the screen labels. When they arrive it sets the toolbar,
 * prompts and swipe button text, and subscribes to the swipe. A completed swipe with a non-empty
 * reason asks for confirmation, and confirming calls cancelContract. cancelContract observes the
 * result, sends the id, language and encoded remarks, and on success returns RESULT_OK to the
 * caller and closes.
 */
package com.velmedex.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.model.InviteDetailInvite;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.viewmodel.InviteDetailsViewModel;

import rx.functions.Action1;

public class ContractRejectActivity extends BaseActivity {
    private ProgressDialog mBar;
    /**
     * Record id from the "extra_vendor_Id" extra. It stays null when the intent carries no extras
     * and is then sent as a null Id.
     */
    private String id;
    @BindView(R.id.txtRemarks)
    TextView txtRemarks;
    @BindView(R.id.edtNotes)
    EditText edtNotes;
    @BindView(R.id.btn_submit)
    SwipeButton btnSubmit;
    InviteDetailsViewModel projectInvitedViewModel;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_cancel_contract;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        mBar = new ProgressDialogUtils().getDialog(this);

        if (getIntent().getExtras() != null)
        {
            id = getIntent().getExtras().getString("extra_vendor_Id");
        }

        // The label observer is attached before cancelContractLabel("") fires the request, so the
        // labels reach this handler.
        projectInvitedViewModel = ViewModelProviders.of(this).get(InviteDetailsViewModel.class);
        LiveData<Resource<InviteDetailInvite>> labelLiveData = projectInvitedViewModel.cancelContractLabel();
        labelLiveData.observe(this, new Observer<Resource<InviteDetailInvite>>() {
            @Override
            public void onChanged(@Nullable Resource<InviteDetailInvite> labelResource) {
                if (labelResource == null)
                    return;

                switch (labelResource.status) {
                    case SUCCESS:
                        // The toolbar is set up only once the labels arrive, since its title comes
                        // from them.
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            getSupportActionBar().setTitle(labelResource.data.getTitle());
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }

                        txtRemarks.setText(labelResource.data.getStep1());
                        edtNotes.setHint(labelResource.data.getStep2());
                        // The button text is the swipe prompt, the lowercased third label and an
                        // arrow, e.g. a label of "Submit" gives the prompt followed by "submit ›".
                        btnSubmit.setText(OptionItem.swipeRightToNewFinal + " " + labelResource.data.getStep3().toLowerCase() + " ›");
                        btnSubmit.getCompleteObservable().subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                hideKeyBoard();
                                // Only a non-empty reason leads to the confirmation dialog. The
                                // text is not trimmed, so a reason of only spaces counts as
                                // non-empty.
                                if (!TextUtils.isEmpty(edtNotes.getText().toString())){
                                    AlertDialog builder = new AlertDialog.Builder(ContractRejectActivity.this)
                                            .setTitle(OptionItem.cancelFinal)
                                            .setMessage(OptionItem.cancelContractFinal)
                                            .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    cancelContract();
                                                }
                                            })
                                            .setNegativeButton(OptionItem.noFinal, null).show();
                                }
                                else{
                                    Snackbar.make(edtNotes, OptionItem.enterCancellationReasonFinal, BaseTransientBottomBar.LENGTH_SHORT).show();
                                }
                            }
                        });
                        break;
                }
            }
        });

        projectInvitedViewModel.cancelContractLabel("");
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

    private void cancelContract(){
        // The observer is attached before the request is sent, so the result reaches this handler.
        // The progress dialog shown below is dismissed on both success and error.
        LiveData<Resource<String>> cancelContractLiveData = projectInvitedViewModel.cancelContract();
        cancelContractLiveData.observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> cancelResource) {
                if (cancelResource == null)
                    return;
                switch (cancelResource.status){
                    case SUCCESS:
                        if (mBar.isShowing())
                            mBar.dismiss();

                        Intent returnIntent = new Intent();
                        // RESULT_OK with an empty intent tells the launching screen that the
                        // cancellation went through.
                        setResult(Activity.RESULT_OK,returnIntent);
                        finish();
                        break;
                    case ERROR:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        // On error the screen stays open with the notes still entered, so the user
                        // can confirm again.
                        Snackbar.make(edtNotes, cancelResource.message, BaseTransientBottomBar.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        JsonObject request = new JsonObject();
        request.addProperty("Id",id);
        request.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));
        // Remarks pass through Config.encodeString before sending. The emptiness check earlier saw
        // the raw EditText text.
        request.addProperty("Remarks", Config.encodeString(edtNotes.getText().toString()));
        // When offline, nothing is sent and no progress dialog appears.
        if (NetworkUtils.isNetworkAvailable(this)) {

            new ProgressDialogUtils().showDialog(mBar);
            projectInvitedViewModel.cancelContract(request);
        } else {
            Snackbar.make(edtNotes, OptionItem.networkCheckFinal, BaseTransientBottomBar.LENGTH_SHORT).show();
        }
    }
}
