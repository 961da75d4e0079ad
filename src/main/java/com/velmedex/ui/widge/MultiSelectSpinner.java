package com.velmedex.ui.widge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A spinner whose tap opens a multi-choice dialog. Entry 0 selects or clears every entry, or,
 * after hasNoneOption(true), is a "none" entry that excludes the others. The spinner shows the
 * chosen names, or the title when nothing is chosen. Each change in the dialog is reported.
 */
public class MultiSelectSpinner extends AppCompatSpinner implements DialogInterface.OnMultiChoiceClickListener {

    public interface OnMultipleItemsSelectedListener {
        void selectedIndices(List<Integer> indices);

        void selectedStrings(List<String> strings);
    }

    private String[] items = new String[0];
    private boolean[] selection = new boolean[0];
    private boolean hasNone;
    private boolean changeable = true;
    private String title;
    private OnMultipleItemsSelectedListener listener;

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        showSelection();
    }

    public void setListener(OnMultipleItemsSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * When false, tapping the spinner opens nothing.
     */
    public void canBeChanged(boolean changeable) {
        this.changeable = changeable;
    }

    /**
     * Placeholder shown while nothing is chosen; also the dialog title.
     */
    public void setTitle(String title) {
        this.title = title;
        showSelection();
    }

    public void setItems(String[] items) {
        this.items = items;
        selection = new boolean[items.length];
        showSelection();
    }

    public void hasNoneOption(boolean hasNone) {
        this.hasNone = hasNone;
    }

    /**
     * Chooses the entries with these names and clears the rest, without telling the listener.
     */
    public void setSelection(String[] names) {
        List<String> chosen = Arrays.asList(names);
        for (int i = 0; i < items.length; i++) {
            selection[i] = chosen.contains(items[i]);
        }
        if (selection.length > 1) {
            syncFirstEntry(selection[0] ? 0 : 1);
        }
        showSelection();
    }

    @Override
    public boolean performClick() {
        if (changeable && items.length > 0) {
            new AlertDialog.Builder(getContext())
                    .setTitle(title)
                    .setMultiChoiceItems(items, selection, this)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        selection[which] = isChecked;
        syncFirstEntry(which);
        ListView list = ((AlertDialog) dialog).getListView();
        for (int i = 0; i < selection.length; i++) {
            list.setItemChecked(i, selection[i]);
        }
        showSelection();

        if (listener != null) {
            List<Integer> indices = new ArrayList<>();
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < selection.length; i++) {
                if (selection[i]) {
                    indices.add(i);
                    strings.add(items[i]);
                }
            }
            listener.selectedIndices(indices);
            listener.selectedStrings(strings);
        }
    }

    /**
     * Keeps entry 0 in step after entry changed was toggled: "select all" is on exactly when every
     * other entry is; "none" is cleared when another entry is chosen.
     */
    private void syncFirstEntry(int changed) {
        if (changed == 0) {
            boolean checked = selection[0];
            Arrays.fill(selection, checked && !hasNone);
            selection[0] = checked;
        } else if (hasNone) {
            selection[0] = selection[0] && !selection[changed];
        } else {
            boolean all = true;
            for (int i = 1; i < selection.length; i++) {
                all &= selection[i];
            }
            selection[0] = all;
        }
    }

    private void showSelection() {
        List<String> names = new ArrayList<>();
        for (int i = hasNone ? 0 : 1; i < selection.length; i++) {
            if (selection[i]) {
                names.add(items[i]);
            }
        }
        String text = names.isEmpty() ? (title == null ? "" : title) : TextUtils.join(", ", names);
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new String[]{text}));
    }
}
