/*
 * Shows the intro pages in a vertical RecyclerView through IntroAdapter and turns swipe clicks
 * into either navigation or a request for the convince page. Both pages come from IntroViewModel
 * as Resource lists and feed one observer, which replaces the adapter's contents on each success.
 * The first page is requested at the end of onCreate, after the adapter and both observers are in
 * place.
 */
package com.velmedex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseActivity;
import com.base.ui.base.BaseAdapter;
import com.base.utils.Resource;
import com.velmedex.R;
import com.velmedex.adapter.IntroAdapter;
import com.velmedex.model.IntroItem;
import com.velmedex.viewmodel.IntroViewModel;

import java.util.ArrayList;

/**
 * Intro for someone who is not yet a vendor: the Screen1 page with a yes/no swipe. Yes opens the
 * sign-up screen; the first no replaces the page with the Screen11 "convince" page, whose no closes
 * the app (IntroAdapter does that).
 */
public class IntroActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private IntroAdapter mAdapter;
    private IntroViewModel introViewModel;

    private BaseAdapter.SimpleOnItemClickedListener<IntroItem> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<IntroItem>() {
        @Override
        public void onItemClicked(View v, IntroItem item) {
            // Only the swipeYes view leads to sign-up, and finish means back from there does not
            // return here; any other clicked view, whichever item it belongs to, asks for the
            // convince page again.
            if (v.getId() == R.id.swipeYes) {
                startActivity(new Intent(IntroActivity.this, SignUpActivity.class));
                finish();
            } else {
                introViewModel.getConvince("");
            }
        }
    };

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_intro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new IntroAdapter(this);
        mAdapter.setOnItemClickedListener(itemClickedListener);
        mRecyclerView.setAdapter(mAdapter);

        introViewModel = ViewModelProviders.of(this).get(IntroViewModel.class);
        Observer<Resource<ArrayList<IntroItem>>> pageObserver = new Observer<Resource<ArrayList<IntroItem>>>() {
            @Override
            public void onChanged(Resource<ArrayList<IntroItem>> resource) {
                // Loading and error statuses leave the current page in place; only SUCCESS swaps
                // it, clearing before adding so the old page does not stay above the new one, then
                // scrolling to the top.
                if (resource == null) return;
                switch (resource.status) {
                    case SUCCESS:
                        mAdapter.clear(false);
                        mAdapter.addAll(resource.data);
                        mRecyclerView.scrollToPosition(0);
                        break;
                    default:
                        break;
                }
            }
        };
        // The page on screen is the one from whichever source delivered success last.
        introViewModel.data().observe(this, pageObserver);
        introViewModel.getConvincedData().observe(this, pageObserver);
        introViewModel.getData("");
    }
}
