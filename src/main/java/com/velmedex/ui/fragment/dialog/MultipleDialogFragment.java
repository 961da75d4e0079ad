/*
 * Offers edit and delete for an item and forwards the tap to a caller-given listener as 1 or 2.
 * createDialog stores the arguments and the listener. onCreateView labels both texts from
 * OptionItem constants and sends both clicks through choose.
 */
package com.velmedex.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velmedex.R;
import com.velmedex.model.OptionItem;

/**
 * Two-choice dialog for a long-pressed item: edit (choice 1) or delete (choice 2).
 */
public class MultipleDialogFragment extends DialogFragment {

    /**
     * Set only by createDialog; when it is null, a tap just closes the dialog.
     */
    private OnCameraOrImageChoiceListener listener;

    public static MultipleDialogFragment createDialog(Bundle args, OnCameraOrImageChoiceListener listener) {
        MultipleDialogFragment fragment = new MultipleDialogFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_multiple_choice, container, false);
        TextView txtEdit = view.findViewById(R.id.txt_edit);
        TextView txtDelete = view.findViewById(R.id.txt_delete);
        txtEdit.setText(OptionItem.editFinal);
        txtDelete.setText(OptionItem.deleteTypeFinal);
        txtEdit.setOnClickListener(v -> choose(1));
        txtDelete.setOnClickListener(v -> choose(2));
        return view;
    }

    /**
     * Dismisses before reporting, so the listener always runs after the dialog has been asked to
     * close, whichever choice was made.
     */
    private void choose(int choice) {
        dismiss();
        if (listener != null) {
            listener.userChoice(choice);
        }
    }

    public interface OnCameraOrImageChoiceListener {
        void userChoice(int choice);
    }
}
