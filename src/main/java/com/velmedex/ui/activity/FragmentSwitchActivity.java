/*
 * Shows either a fragment or a web page under the title in "extra_title", choosing by the value of
 * "extra_fragment". For "Web" it hides the fragment container, loads the given page in a WebView
 * with JavaScript on and watches each page start for a "code" query parameter. Every other value
 * goes through getFragment to a new fragment placed in the container. Only the web path hands a
 * result back to the caller.
 */
package com.velmedex.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseActivity;
import com.velmedex.R;
import com.velmedex.ui.fragment.MessageFragment;
import com.velmedex.ui.fragment.ProfileFragment;
import com.velmedex.ui.fragment.ProjectContracted;
import com.velmedex.ui.fragment.ProjectFinalized;
import com.velmedex.ui.fragment.ProjectInvitedFragment;
import com.velmedex.ui.fragment.SuggestedEventsFragment;

/**
 * Hosts the fragment whose FRAG_TAG is in "extra_fragment" under the title "extra_title", or for
 * "Web" shows the page in "extra_from_link". A page that is loaded with a "code" query parameter is
 * the OAuth redirect of the payout-account link: the code goes back as "extra_vendor_Id" with
 * RESULT_OK.
 */
public class FragmentSwitchActivity extends BaseActivity {

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_fragment_switch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        if (isToolbarAvailable()) {
            setSupportActionBar(getToolbar());
            // Without an "extra_title" extra the title is set to null.
            getSupportActionBar().setTitle(getIntent().getStringExtra("extra_title"));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }

        String name = getIntent().getStringExtra("extra_fragment");
        if ("Web".equals(name)) {
            container.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Checked as each page starts loading, before it renders; e.g. a start URL
                    // ending in "?code=abc&state=x" returns "abc", while a URL without "code"
                    // leaves the WebView open.
                    String code = Uri.parse(url).getQueryParameter("code");
                    if (code != null) {
                        setResult(RESULT_OK, new Intent().putExtra("extra_vendor_Id", code));
                        finish();
                    }
                }
            });
            webView.loadUrl(getIntent().getStringExtra("extra_from_link"));
        } else if (savedInstanceState == null) {
            // On recreation the fragment manager restores the fragment it already holds, so adding
            // one only on a fresh start avoids a second copy; the web path instead reloads its
            // page every time.
            Fragment fragment = getFragment(name);
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, name).commit();
            }
        }
    }

    /**
     * Compares the name with each fragment's FRAG_TAG; a null or unknown name yields null, which
     * leaves the container empty.
     */
    private Fragment getFragment(String name) {
        if (ProfileFragment.FRAG_TAG.equals(name)) {
            return new ProfileFragment();
        } else if (MessageFragment.FRAG_TAG.equals(name)) {
            return new MessageFragment();
        } else if (ProjectInvitedFragment.FRAG_TAG.equals(name)) {
            return new ProjectInvitedFragment();
        } else if (SuggestedEventsFragment.FRAG_TAG.equals(name)) {
            return new SuggestedEventsFragment();
        } else if (ProjectFinalized.FRAG_TAG.equals(name)) {
            return new ProjectFinalized();
        } else if (ProjectContracted.FRAG_TAG.equals(name)) {
            return new ProjectContracted();
        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing without setResult leaves RESULT_CANCELED for the caller.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
