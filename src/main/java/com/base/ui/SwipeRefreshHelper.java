/*
 * Holds one SwipeRefreshLayout found from a root view and forwards listener, enable, progress,
 * pull-distance and color calls to it. initSwipeToRefresh must run first; until it finds a layout,
 * or after onDestroyView, the setters do nothing (most log at debug level) and the queries return
 * false. onDestroyView detaches the listener and drops the reference, so the helper no longer
 * keeps the view alive.
 */
package com.base.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velmedex.R;

import timber.log.Timber;

public class SwipeRefreshHelper {


    private SwipeRefreshLayout swipeRefreshLayout;

    public void initSwipeToRefresh(View activityView) {
        initSwipeToRefresh(activityView, R.id.swipe_to_refresh);
    }

    /**
     * A view that is itself a SwipeRefreshLayout is used directly and the id is ignored; otherwise
     * the layout is looked up by id. A null view leaves any earlier layout in place.
     */
    public void initSwipeToRefresh(View activityView, int swipeRefreshId) {
        if (activityView == null) {
            Timber.w("initSwipeToRefresh: View for swipe to refresh was null. SwipeToRefresh non available.");
            return;
        } else {
            if (activityView instanceof SwipeRefreshLayout) {
                swipeRefreshLayout = (SwipeRefreshLayout) activityView;
                return;
            }
        }
        // findViewById returns null when no view has the id, leaving the helper unavailable; a
        // view with that id of another type throws ClassCastException.
        swipeRefreshLayout = (SwipeRefreshLayout) activityView.findViewById(swipeRefreshId);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Sets only the refresh listener, and only while a layout is held.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout.OnRefreshListener listener) {
        if (isSwipeRefreshAvailable()) {
            swipeRefreshLayout.setOnRefreshListener(listener);
        }
    }

    public boolean isSwipeRefreshAvailable() {
        return swipeRefreshLayout != null;
    }

    public void enableSwipeRefresh(boolean enable) {
        if (isSwipeRefreshAvailable()) {
            swipeRefreshLayout.setEnabled(enable);
        } else {
            Timber.d("enableSwipeRefresh: enable %1$b but the swipeRefreshLayout is null", enable);
        }
    }

    public boolean isSwipeRefreshEnabled() {
        return isSwipeRefreshAvailable() && swipeRefreshLayout.isEnabled();
    }

    public boolean isSwipeRefreshShowing() {
        if (isSwipeRefreshAvailable()) {
            return swipeRefreshLayout.isRefreshing();
        } else {
            Timber.d("isSwipeRefreshShowing: isSwipeRefreshShowing swipeRefreshLayout is null");
        }
        return false;
    }

    public void showRefreshingProgress(boolean show) {
        if (isSwipeRefreshAvailable()) {
            swipeRefreshLayout.setRefreshing(show);
        } else {
            Timber.d("showRefreshingProgress: show %1$b but the swipeRefreshLayout is null", show);
        }
    }

    public void setSwipePullDistance(int swipePullDistance) {
        if (isSwipeRefreshAvailable()) {
            swipeRefreshLayout.setDistanceToTriggerSync(swipePullDistance);
        } else {
            Timber.d("setSwipePullDistance: distance %1$d but the swipeRefreshLayout is null", swipePullDistance);
        }
    }

    public void changeColorScheme(int... resourceColorId) {
        if (isSwipeRefreshAvailable()) {
            swipeRefreshLayout.setColorSchemeResources(resourceColorId);
        } else {
            Timber.d("changeColorScheme: called but the swipeRefreshLayout is null");
        }
    }

    /**
     * The listener is cleared before the reference is dropped; a second call does nothing.
     */
    public void onDestroyView() {
        if (isSwipeRefreshAvailable()) {
            swipeRefreshLayout.setOnRefreshListener(null);
            swipeRefreshLayout = null;
        }
    }

}
