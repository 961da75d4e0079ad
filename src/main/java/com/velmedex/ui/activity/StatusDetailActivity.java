/*
 * Shows one status detail as HTML in a WebView. onCreate reads the title, numeric status id and
 * invite id from the launching intent. subscribePriceLabelVM then observes the view model's
 * statsDetail result and, when online, posts a request built from those ids plus the stored
 * language. A success result sets up the toolbar and loads the HTML, while an error shows its
 * message in a snackbar.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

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
import com.velmedex.model.OptionItem;
import com.velmedex.viewmodel.InviteDetailsViewModel;

public class StatusDetailActivity extends BaseActivity {

  @BindView(R.id.webView)
  WebView webView;
  private ProgressDialog mBar;
  private String title, inviteId;
  /**
   * Read with getInt, so it is 0 when the extra is missing.
   */
  private int detailId;

  @Override
  protected int getResourceLayout() {
    return R.layout.activity_status_detail;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ButterKnife.bind(this);

    // Without extras, title and inviteId stay null and detailId stays 0, and the request is still
    // sent with those values.
    if (getIntent().getExtras() != null) {
      title = getIntent().getExtras().getString("extra_title");
      detailId = getIntent().getExtras().getInt("EXTRA_status_id");
      inviteId = getIntent().getExtras().getString("extra_vendor_Id");
    }

    // Created before subscribePriceLabelVM, which shows it before posting the request.
    mBar = new ProgressDialogUtils().getDialog(this);

    subscribePriceLabelVM();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow closes this screen.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  private void subscribePriceLabelVM() {
    InviteDetailsViewModel detailsViewModel = ViewModelProviders.of(StatusDetailActivity.this).get(InviteDetailsViewModel.class);
    detailsViewModel.statsDetail().observe(StatusDetailActivity.this, new Observer<Resource<String>>() {
      @Override
      public void onChanged(Resource<String> resource) {
        if (resource == null) {
          return;
        }
        switch (resource.status) {
          case SUCCESS:
            if (mBar.isShowing()) {
              mBar.dismiss();
            }

            // The toolbar is set up only once data arrives, so the title and up arrow appear
            // together with the content.
            if (isToolbarAvailable()) {
              setSupportActionBar(getToolbar());
              getSupportActionBar().setTitle(title);
              getSupportActionBar().setDisplayHomeAsUpEnabled(true);
              getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            }

            // resource.data is inserted as raw HTML inside a justified paragraph.
            String html = "<html><body><p style=\"text-align: justify;\">" + resource.data + "</p></body></html>";
            // The asset base URL makes relative references in that HTML resolve to files bundled
            // in the app's assets.
            webView.loadDataWithBaseURL("file:///android_asset", html, "text/html", "UTF-8", "");
            break;
          case ERROR:
            if (mBar.isShowing()) {
              mBar.dismiss();
            }
            Snackbar.make(webView, resource.message, Snackbar.LENGTH_SHORT).show();
            break;
        }
      }
    });

    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("Id", detailId);
    jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));
    jsonObject.addProperty("UserType", "Vendor");
    jsonObject.addProperty("InviteId", inviteId);

    // The observer is attached before this check, but offline nothing is posted, so the page stays
    // blank and only the network message appears.
    if (!NetworkUtils.isNetworkAvailable(StatusDetailActivity.this)) {
      Snackbar.make(webView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
      return;
    }

    new ProgressDialogUtils().showDialog(mBar);
    detailsViewModel.statsDetail(jsonObject);
  }
}
