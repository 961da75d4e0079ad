/*
 * Shows the loaded video's id as white text above a Fullscreen button rather than playing the
 * video as the YouTube Android Player API's fragment does. Its initialize succeeds whenever the
 * developer key is non-empty, without checking the key with YouTube or needing the YouTube app on
 * the device.
 */
package com.google.android.youtube.player;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayerFragment (no video can be played
 * here): initialize() reports, after the caller's onCreate, a player whose view shows the id of the
 * loaded video and a fullscreen button.
 */
public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    private String videoId = "";
    private boolean fullscreen;
    private boolean showFullscreenButton = true;
    private YouTubePlayer.OnFullscreenListener fullscreenListener;
    private TextView videoView;
    private Button fullscreenButton;

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        final boolean keyGiven = !TextUtils.isEmpty(developerKey);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (keyGiven) {
                    listener.onInitializationSuccess(YouTubePlayerFragment.this, new Player(), false);
                } else {
                    listener.onInitializationFailure(YouTubePlayerFragment.this,
                            YouTubeInitializationResult.INVALID_KEY);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        videoView = new TextView(inflater.getContext());
        videoView.setTextColor(Color.WHITE);
        videoView.setGravity(Gravity.CENTER);
        videoView.setPadding(0, 48, 0, 48);
        fullscreenButton = new Button(inflater.getContext());
        fullscreenButton.setText("Fullscreen");
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFullscreen(!fullscreen);
            }
        });
        layout.addView(videoView);
        layout.addView(fullscreenButton);
        render();
        return layout;
    }

    private void changeFullscreen(boolean value) {
        if (fullscreen != value) {
            fullscreen = value;
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreen(value);
            }
        }
    }

    private void render() {
        if (videoView != null) {
            videoView.setText(videoId);
            fullscreenButton.setVisibility(showFullscreenButton ? View.VISIBLE : View.GONE);
        }
    }

    private final class Player implements YouTubePlayer {

        @Override
        public void loadVideo(String id) {
            videoId = id;
            render();
        }

        @Override
        public void setFullscreen(boolean value) {
            changeFullscreen(value);
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
            showFullscreenButton = show;
            render();
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }
    }
}
