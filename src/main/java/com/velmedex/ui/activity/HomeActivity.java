/*
 * Shows the activity_home layout through BaseActivity and binds its views after super.onCreate; it
 * adds no other behaviour.
 */
package com.velmedex.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.base.ui.base.BaseActivity;
import com.velmedex.R;

public class HomeActivity extends BaseActivity {

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
