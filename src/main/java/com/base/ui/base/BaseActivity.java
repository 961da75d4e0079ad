package com.base.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.base.ui.SwipeRefreshHelper;
import com.velmedex.R;

/**
 * Subclasses supply the layout. onCreate inflates it and then looks up optional views with ids
 * swipe_to_refresh and toolbar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public final static long EDITTEXT_ERROR_DURATION = 2000;
    protected long TRANSITION_DURATION;
    protected SwipeRefreshHelper swipeRefreshHelper;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupUI, which finds the refresh layout and toolbar by id.
        setContentView(getResourceLayout());
        // Created before setupUI because findSwipeRefreshLayout uses it right away.
        swipeRefreshHelper = new SwipeRefreshHelper();
        setupUI();
        // Read in milliseconds. It is still 0 while setupUI runs, so animated showView or hideView
        // calls made before this line have no duration.
        TRANSITION_DURATION = getResources().getInteger(android.R.integer.config_shortAnimTime);

    }


    protected abstract int getResourceLayout();

    @Override
    protected void onDestroy() {
        if (swipeRefreshHelper != null) {
            swipeRefreshHelper.onDestroyView();
        }

        // Called before super.onDestroy, while the activity can still report its focused view.
        hideKeyBoard();
        super.onDestroy();
    }

    /**
     * Setup all the UI elements.
     */
    private void setupUI() {
        findSwipeRefreshLayout();
        findToolbar();


    }

    /**
     * Method that find and creates a working SwipeRefreshLayout using the SwipeRefreshHelper
     */
    private void findSwipeRefreshLayout() {
        swipeRefreshHelper.initSwipeToRefresh(findViewById(R.id.swipe_to_refresh));
        // The progress spinner cycles through these colours in the order given.
        swipeRefreshHelper.changeColorScheme(
                R.color.colorPrimary, R.color.colorPrimary,
                R.color.colorPrimaryDark, R.color.colorAccent);
    }

    /**
     * @return boolean indicating if the swipeRefreshHelper is available
     */
    protected boolean isSwipeRefreshAvailable() {
        return swipeRefreshHelper.isSwipeRefreshAvailable();
    }

    /**
     * @param enable boolean to specify if the swipeRefreshHelper should be enable
     */
    protected void enableSwipeRefresh(boolean enable) {
        swipeRefreshHelper.enableSwipeRefresh(enable);
    }

    /**
     * Method that enable/disable the loading progress for the swipeRefreshHelper.
     *
     * @param show boolean indicating if the loading Progress shoud be shown.
     */
    protected void showRefreshingProgress(boolean show) {
        swipeRefreshHelper.showRefreshingProgress(show);
    }

    /**
     * Finds the toolbar on the layout.
     */
    private void findToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

    }

    /**
     * @return the Toolbar on the activity
     */
    protected Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * @return a boolean indicating if the Toolbar can be used or not.
     */
    protected boolean isToolbarAvailable() {
        return toolbar != null;
    }


    /**
     * Fades a hidden {@link View} into view.
     * Call this method with a View that was previously hidden with {@link #hideView}
     * to make it visible again.
     *
     * @param view   the View to make appear
     * @param animate boolean to indicate if the show should be animated or not
     */
    protected void showView(final View view, boolean animate) {
        if (animate) {
            // Only a view that is not already VISIBLE is faded in; a visible one keeps its current
            // alpha.
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
                // Alpha drops to 0 right after the view is made visible, so the fade starts from
                // transparent.
                ViewCompat.setAlpha(view, 0f);
                final ViewPropertyAnimatorCompat animator = ViewCompat.animate(view).setDuration(TRANSITION_DURATION).alpha(1f);

                animator.setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        //Nothing TO DO
                    }
                });

            }
        } else {
            // Resets the alpha that an animated hideView left at 0, which would otherwise keep the
            // view invisible.
            if (ViewCompat.getAlpha(view) != 1f) {
                ViewCompat.setAlpha(view, 1f);
            }
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fades the given {@link android.view.View} from view.
     *
     * @param view       the View to hide.
     * @param visibility can be {@link View#INVISIBLE} or {@link View#GONE}.
     * @param animate     boolean to indicate if the hide should be animated or not..
     */
    protected void hideView(final View view, boolean animate, final int visibility) {
        if (animate) {
            // An animated hide only runs on a VISIBLE view; otherwise the call does nothing and
            // the requested visibility is not applied.
            if (view.getVisibility() == View.VISIBLE) {
                ViewCompat.setAlpha(view, 1f);
                final ViewPropertyAnimatorCompat animator = ViewCompat.animate(view).setDuration(TRANSITION_DURATION).alpha(0f);
                animator.setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        // Visibility changes only when the fade ends, so the fade stays on screen.
                        view.setVisibility(visibility);
                    }
                });
            }
        } else {

            view.setVisibility(visibility);

        }
    }

    /**
     * @param view to get its applicationToken close the soft keyboard
     */
    public void closeKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager !=null){
            inputMethodManager.hideSoftInputFromWindow(
                    view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * hide soft keyboard
     */
    public void hideKeyBoard() {
        // Nothing to hide when no view has focus.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
