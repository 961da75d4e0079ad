/*
 * Shows one invitation's feedback read-only: the title, the decoded comment text and the star
 * rating, with the filled stars tinted yellow. All of it comes from the parcelable in the intent.
 * The toolbar title comes from an optional extra.
 */
package com.velmedex.ui.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.velmedex.R;
import com.velmedex.model.InviteDetailInvite;

import java.util.Objects;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.text_feedback)
    TextView txtFeedback;
    @BindView(R.id.ratingBar)
    RatingBar rating;
    @BindView(R.id.comment)
    TextView comment;


    /**
     * Set from the "extra_item" parcelable and read only in onCreate.
     */
    InviteDetailInvite item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Everything below, the toolbar setup included, runs only when the intent has extras.
        // Otherwise the views keep their layout defaults.
        if (getIntent().getExtras() != null) {
            item = getIntent().getExtras().getParcelable("extra_item");

            txtFeedback.setText(item.getTitle());
            comment.setText(Config.decodeString(item.getComments()));
            rating.setRating(item.getRating());

            // Tints the filled (progress) layers of the rating bar with this colour, so the empty
            // stars behind them still show. SRC_ATOP keeps each layer's shape and replaces its colour.
            LayerDrawable stars = (LayerDrawable) rating.getProgressDrawable();
            stars.findDrawableByLayerId(android.R.id.progress).setColorFilter(Color.parseColor("#FDD835"), PorterDuff.Mode.SRC_ATOP);
            stars.findDrawableByLayerId(android.R.id.secondaryProgress).setColorFilter(Color.parseColor("#FDD835"), PorterDuff.Mode.SRC_ATOP);
            if (isToolbarAvailable()) {
                setSupportActionBar(getToolbar());
                // The title is replaced only when the extra is present and non-empty. Otherwise
                // the action bar keeps its default title.
                if (Objects.requireNonNull(getIntent().getExtras()).getString("extra_title") != null &&
                        !TextUtils.isEmpty(getIntent().getExtras().getString("extra_title")))
                    Objects.requireNonNull(getSupportActionBar()).setTitle(getIntent().getExtras().getString("extra_title"));


                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            }
        }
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
        return R.layout.activity_feedback;
    }
}
