/*
 * Shows a price-entry introduction screen and hands off to EnterEventPriceActivity. onCreate binds
 * the views, sets the swipe button label and a fixed progress value, then subscribes to the view
 * model's intro data and starts the load. On success, the loaded item's title goes into the
 * toolbar, and its first step text is wrapped in a justified HTML paragraph and shown in the
 * WebView. Completing the swipe opens the next screen.
 */
package com.velmedex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseActivity;
import com.base.utils.Resource;
import com.velmedex.R;
import com.velmedex.model.EnterPriceLabelItem;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.widge.SwipeButton;
import com.velmedex.viewmodel.EnterPriceViewModel;

import java.util.Objects;

import rx.functions.Action1;

public class PriceIntroductionActivity extends BaseActivity {


    private EnterPriceViewModel enterPriceViewModel;
    @BindView(R.id.swipe_button)
    SwipeButton mBtnSwipe;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, so it must run before the lines below use mBtnSwipe,
        // progressBar or webView.
        ButterKnife.bind(this);
        // The label is the shared OptionItem.nextFinal text followed by a chevron.
        mBtnSwipe.setText(OptionItem.nextFinal + " ›");
        // A constant value that is not derived from any loaded state.
        progressBar.setProgress(80);

        // Scoped to this activity, so the same view model is returned after a configuration
        // change.
        enterPriceViewModel = ViewModelProviders.of(this).get(EnterPriceViewModel.class);
        subscribePriceLabelVM();
        // Each completion event starts a new EnterEventPriceActivity, and this screen stays on the
        // back stack.
        mBtnSwipe.getCompleteObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(PriceIntroductionActivity.this, EnterEventPriceActivity.class));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected int getResourceLayout() {
        return R.layout.activity_price_introduction;
    }

    private void subscribePriceLabelVM() {
        // The observer is tied to this activity's lifecycle. Only SUCCESS is handled, so any other
        // status leaves the screen unchanged.
        enterPriceViewModel.priceIntroData().observe(this, new Observer<Resource<EnterPriceLabelItem>>() {
            @Override
            public void onChanged(Resource<EnterPriceLabelItem> resource) {

                if (resource == null) return;
                switch (resource.status) {
                    case SUCCESS:
                        if (isToolbarAvailable()) {
                            setSupportActionBar(getToolbar());
                            // Throws a NullPointerException if a SUCCESS resource carries no data.
                            getSupportActionBar().setTitle(Objects.requireNonNull(resource.data).getTitle());
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                        }

                        final String mimeType = "text/html";
                        final String encoding = "UTF-8";
                        // For example, a step1 of "Hello" produces <html><body><p
                        // style="text-align: justify;">Hello</p></body></html>.
                        final String text = "<html><body>"
                                + "<p style=\"text-align: justify;\">"
                                + resource.data.getStep1()
                                + "</p>"
                                + "</body></html>";
                        // Relative references in the markup resolve against the app's assets
                        // folder.
                        webView.loadDataWithBaseURL("file:///android_asset", text, mimeType, encoding, "");
                        break;
                }

            }
        });

        // Starts the load after the observer is attached, so the result reaches onChanged.
        enterPriceViewModel.priceIntroData("");

    }
}
