/*
 * Plays one YouTube video inside a YouTubePlayerFragment, taking the video id from the
 * "con_is_video_id" extra and an optional title from "extra_name". onCreate sets up the toolbar,
 * then initializes the fragment with API_KEY and this activity as the listener. On success the
 * player is stored, the video is loaded unless the player restored its own state, and fullscreen
 * changes are tracked in fullScreen. Rotation later drives fullscreen through the stored player,
 * while the back button and every menu item close the screen.
 */
package com.velmedex.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.base.ui.base.BaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.velmedex.R;

/**
 * Initiate Video player
 */
public class VideoPlayerActivity extends BaseActivity implements YouTubePlayer.OnInitializedListener {


    private static final int RECOVERY_DIALOG_REQUEST = 10;
    public static final String API_KEY = "YOUTUBE_API_KEY_PLACEHOLDER";
    YouTubePlayerFragment myYouTubePlayerFragment;
    YouTubePlayer player;

    private String VIDEO_ID = "";



    boolean fullScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        if (isToolbarAvailable()) {
            setSupportActionBar(getToolbar());
            // The title is replaced only when the extra is present and non-empty; otherwise the
            // toolbar keeps its default title.
            if (getIntent().getExtras() != null && getIntent().getExtras().getString("extra_name") != null && !TextUtils.isEmpty(getIntent().getExtras().getString("extra_name")))
                this.getSupportActionBar().setTitle(getIntent().getExtras().getString("extra_name"));
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }


        // The fragment must be declared in the layout under this id, or initialize below throws.
        myYouTubePlayerFragment = (YouTubePlayerFragment)
                getFragmentManager().findFragmentById(R.id.youtubeplayerfragment);

        myYouTubePlayerFragment.initialize(API_KEY, this);
        if (getIntent().getExtras() != null) {
            VIDEO_ID = getIntent().getExtras().getString("con_is_video_id");
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
        // Recoverable errors show the library's own error dialog with request code 10; other
        // errors show a long toast with the result text.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            Toast.makeText(this,
                    String.format("There was an error initializing the YouTubePlayer (%1$s)", result.toString()),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        this.player = player;

        try {
            // When wasRestored is true the player already holds its state, so the video is not
            // reloaded; an empty id also skips loading.
            if (!wasRestored) {
                if (!TextUtils.isEmpty(VIDEO_ID))
                    player.loadVideo(String.valueOf(VIDEO_ID));
            }
            player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                @Override
                public void onFullscreen(boolean b) {
                    // Records the player's latest fullscreen state.
                    fullScreen = b;
                }
            });

        } catch (IllegalStateException e) {
            // An IllegalStateException from the player calls is only printed; the screen stays
            // open without playback.
            e.printStackTrace();
        }
    }


    @Override
    protected int getResourceLayout() {
        return R.layout.activity_video_player;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without inflating any items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item, including the up arrow, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly without calling super.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Before initialization succeeds there is no player, so orientation changes are ignored.
        if (player == null) {
            return;
        }
        // Portrait leaves fullscreen and hides its button; landscape enters fullscreen, shows the
        // button and a short toast; any other orientation changes nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            player.setFullscreen(false);
            player.setShowFullscreenButton(false);
        } else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            player.setFullscreen(true);
            player.setShowFullscreenButton(true);
            Toast.makeText(this, "landscape", Toast.LENGTH_SHORT).show();
        }
    }
}
