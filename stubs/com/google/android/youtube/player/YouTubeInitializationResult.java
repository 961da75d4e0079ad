package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Stand-in for the YouTube Android Player API's YouTubeInitializationResult: why a player could not
 * be set up. The stand-in only refuses an empty developer key, which the user cannot fix.
 */
public enum YouTubeInitializationResult {
    INVALID_KEY;

    public boolean isUserRecoverableError() {
        return false;
    }

    /** A dialog naming the error; requestCode would be the code of a fix-up screen, none here. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
