package com.base.ui.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.base.ui.SwipeRefreshHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment counterpart of {@link BaseActivity}. Subclasses inflate their own layout and call
 * initUnbinder with it, which binds their views and finds the optional swipe_to_refresh layout.
 */
public abstract class BaseFragment extends Fragment {

    protected SwipeRefreshHelper swipeRefreshHelper = new SwipeRefreshHelper();
    private Unbinder unbinder;

    protected void initUnbinder(View view) {
        unbinder = ButterKnife.bind(this, view);
        swipeRefreshHelper.initSwipeToRefresh(view);
    }

    @Override
    public void onDestroyView() {
        swipeRefreshHelper.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
