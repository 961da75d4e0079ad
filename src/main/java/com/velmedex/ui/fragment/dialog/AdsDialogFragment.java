/*
 * Turns a JSON object passed as text into a dialog and reports the close tap to a caller-given
 * listener. createDialog stores the arguments and the listener. onCreateView parses the object and
 * walks its entries once, taking a picture URL and collecting text. Glide then loads the picture,
 * or the image view is hidden.
 */
package com.velmedex.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.base.Config;
import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.model.OptionItem;

import java.util.Map;

/**
 * Shows the "Ad" object of the notification-count reply, passed as JSON text in "extra_object":
 * its first image URL as a picture and its other plain values as text. Closing reports choice 0.
 */
public class AdsDialogFragment extends DialogFragment {

    /**
     * Kept only in this field, not in the arguments, so a fragment built without createDialog has
     * no listener and its close tap only dismisses.
     */
    private OnCameraOrImageChoiceListener listener;

    public static AdsDialogFragment createDialog(Bundle args, OnCameraOrImageChoiceListener listener) {
        AdsDialogFragment fragment = new AdsDialogFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ads, container, false);
        ImageView imgAd = view.findViewById(R.id.img_ad);
        TextView txtAd = view.findViewById(R.id.txt_ad);
        TextView txtClose = view.findViewById(R.id.txt_close);

        JsonObject ad = Config.getParseJsonObjectFromString(getArguments().getString("extra_object"));
        String image = null;
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> entry : ad.entrySet()) {
            // Nested objects, arrays and JSON nulls are skipped. Numbers and booleans are kept as
            // their string form.
            if (!entry.getValue().isJsonPrimitive()) continue;
            String value = entry.getValue().getAsString();
            if (image == null && value.matches("(?i)https?://\\S+\\.(png|jpe?g|gif|webp)")) {
                image = value;
            } else if (!value.isEmpty()) {
                // Puts a newline between values but none before the first: values "a" and "b" give
                // "a\nb".
                if (text.length() > 0) text.append('\n');
                text.append(value);
            }
        }
        txtAd.setText(text);
        if (image != null) {
            Glide.with(imgAd.getContext()).load(image).into(imgAd);
        } else {
            imgAd.setVisibility(View.GONE);
        }

        txtClose.setText(OptionItem.closeFinal);
        txtClose.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, and the listener always gets 0.
            dismiss();
            if (listener != null) {
                listener.userChoice(0);
            }
        });
        return view;
    }

    public interface OnCameraOrImageChoiceListener {
        void userChoice(int choice);
    }
}
