/*
 * Builds a progress dialog with a transparent window that ignores outside touches, and shows it
 * with a custom layout.
 */
package com.base.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.velmedex.R;

public class ProgressDialogUtils {

    ProgressDialog mBar;

    public ProgressDialog getDialog(Context mContext) {
        mBar = new ProgressDialog(mContext);
        mBar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBar.setCanceledOnTouchOutside(false);

        return mBar;
    }

    public void showDialog(ProgressDialog progressDialog) {
        progressDialog.show();
        // Set after show() so the custom layout replaces the one the dialog installs when it is
        // first created.
        progressDialog.setContentView(R.layout.custom_progress_bar_ids);
    }

}
