/*
 * Collects a business name, contact email and description, then moves on to the distance screen,
 * carrying the zip code it received. Screen labels, hints and the toolbar title come from a view
 * model request fired in onCreate. The swipe button's completion event triggers validation, saves
 * the three values through SaveInertialJsonArray and navigates. The button is reset on every
 * completion, whether or not validation passes, so the user can always swipe again.
 */
package com.velmedex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.google.android.material.snackbar.Snackbar;
import com.velmedex.R;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.utils.SaveInertialJsonArray;
import com.velmedex.viewmodel.BusinessNameViewModel;

import rx.functions.Action1;

public class EnterBusinessNameActivity extends BaseActivity {


    @BindView(R.id.text_business_name)
    TextView txtBusinessName;
    @BindView(R.id.edt_business_name)
    EditText edtBusinessName;
    @BindView(R.id.text_business_email)
    TextView txtBusinessEmail;
    @BindView(R.id.edt_business_email)
    EditText edtBusinessEmail;
    @BindView(R.id.text_business_description)
    TextView txtBusinessDescription;
    @BindView(R.id.edt_business_description)
    EditText edtBusinessDescription;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_button)
    SwipeButton mBtnSwipe;
    /**
     * The zip code passed in by the previous screen is forwarded unchanged; it stays null when the
     * intent carries no extras.
     */
    private String zipCode;

    private BusinessNameViewModel businessViewModel;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_enter_business_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        subscribeBusinessCodeVm();
        // The label is the localized "next" text, followed by a space and a right-pointing angle
        // character.
        mBtnSwipe.setText(OptionItem.nextFinal +" " +'\u203A');
        if (getIntent().getExtras() != null) {
            zipCode = getIntent().getExtras().getString("extra_zip_code");
        }
        mBtnSwipe.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                hideKeyBoard();
                // When the fields are valid, the name and description pass through
                // Config.encodeString before saving, while the email is stored exactly as typed.
                if (isValidField()) {
                    /*
                     * Saving the BusinessName
                     * */
                        new SaveInertialJsonArray().saveJson(EnterBusinessNameActivity.this, SaveInertialJsonArray.jsonObjectBusinessName,null
                                ,Config.encodeString(edtBusinessName.getText().toString()),null, 1);
                    /*
                     * Saving the BusinessContactEmail
                     * */
                    new SaveInertialJsonArray().saveJson(EnterBusinessNameActivity.this, SaveInertialJsonArray.jsonObjectBusinessEmail,null
                            ,edtBusinessEmail.getText().toString()
                            ,null, 1);
                    /*
                     * Saving the BusinessDescription
                     * */
                    new SaveInertialJsonArray().saveJson(EnterBusinessNameActivity.this, SaveInertialJsonArray.jsonObjectBusinessDescription,null
                            ,Config.encodeString(edtBusinessDescription.getText().toString())
                            ,null, 1);

                    Intent dashBoardIntent = new Intent(EnterBusinessNameActivity.this, CalculateDistanceActivity.class);
                    dashBoardIntent.putExtra("extra_zip_code", zipCode);
                    // The button is reset before startActivity, so it is ready again if the user
                    // comes back to this screen.
                    mBtnSwipe.restButton();
                    startActivity(dashBoardIntent);
                } else {
                    mBtnSwipe.restButton();
                }
            }
        });

    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one message appears:
     * empty name, empty email, malformed email, then empty description. For example, a filled name
     * with "shop.example" as the email fails at the third check.
     */
    private boolean isValidField() {
        if (TextUtils.isEmpty(edtBusinessName.getText().toString())) {
            Snackbar.make(mBtnSwipe, OptionItem.enterBusinessNameFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        }


        else if (TextUtils.isEmpty(edtBusinessEmail.getText().toString())) {
            Snackbar.make(mBtnSwipe,  OptionItem.enterEmailForBusiness, Snackbar.LENGTH_SHORT).show();
            return false;
        }

        else if (!validEmail(edtBusinessEmail.getText().toString())) {
            Snackbar.make(mBtnSwipe, OptionItem.enterValidEmailFinal, Snackbar.LENGTH_SHORT).show();
            return false;
        }

        else if (TextUtils.isEmpty(edtBusinessDescription.getText().toString())) {
            Snackbar.make(mBtnSwipe, OptionItem.addBusinessIntroduction, Snackbar.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    private boolean validEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar's home arrow is handled; it closes the screen, and the event is still
        // passed on to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
            finish();
            break;
        }
        return super.onOptionsItemSelected(item);
    }
    private void subscribeBusinessCodeVm() {
        businessViewModel = ViewModelProviders.of(this).get(BusinessNameViewModel.class);
        // A null response is ignored, and only SUCCESS updates the screen; other statuses leave
        // the layout's defaults in place.
        businessViewModel.businessName().observe(this, (apiResponse) -> {
            if (apiResponse == null) {
                return;
            }
            switch (apiResponse.status) {
                case SUCCESS:
                    // The toolbar is set up here, so the title and back arrow appear only once the
                    // server texts arrive.
                    if (isToolbarAvailable()) {
                        setSupportActionBar(getToolbar());
                        getSupportActionBar().setTitle(apiResponse.data.getTitle());
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                    }

                    txtBusinessName.setText(apiResponse.data.getStep1());
                    edtBusinessName.setHint(apiResponse.data.getPlaceHolder());
                    txtBusinessEmail.setText(apiResponse.data.getStep2());
                    edtBusinessEmail.setHint(apiResponse.data.getPlaceHolder2());
                    txtBusinessDescription.setText(apiResponse.data.getStep3());
                    edtBusinessDescription.setHint(apiResponse.data.getPlaceHolder3());

                    break;

                default:
                    break;
            }
        });
        // This is called after the observer is registered, so the response reaches the observer
        // above; an empty string is the only argument sent.
        businessViewModel.businessName("");

    }

}
