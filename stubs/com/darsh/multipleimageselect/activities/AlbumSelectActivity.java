/*
 * Lists every image on the device, newest first and by display name, in one multiple-choice list
 * with a count line and an add button. The library's AlbumSelectActivity instead first shows a
 * grid of albums and opens a separate screen for the images of the chosen one.
 */
package com.darsh.multipleimageselect.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.darsh.multipleimageselect.models.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for multipleimageselect's AlbumSelectActivity: lists the device's images from
 * MediaStore, lets the user tick up to "limit" of them and returns them as Image objects in the
 * "images" extra (nothing ticked: cancelled). Reads the extras limit, title, sub_title, selected (label of the count) and add
 * (label of the button).
 */
public class AlbumSelectActivity extends AppCompatActivity {

    private final List<Image> images = new ArrayList<>();
    private ListView listView;
    private TextView countView;
    private int limit;
    private String selectedLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = getIntent().getIntExtra("limit", Integer.MAX_VALUE);
        selectedLabel = getIntent().getStringExtra("selected");
        setTitle(getIntent().getStringExtra("title"));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(getIntent().getStringExtra("sub_title"));
        }

        loadImages();
        List<String> names = new ArrayList<>();
        for (Image image : images) {
            names.add(image.name);
        }
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.getCheckedItemCount() > limit) {
                    listView.setItemChecked(position, false);
                }
                showCount();
            }
        });
        countView = new TextView(this);
        Button addButton = new Button(this);
        addButton.setText(getIntent().getStringExtra("add"));
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(countView);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(addButton);
        setContentView(root);
        showCount();
    }

    /** Newest first; an unreadable store gives an empty list. */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(new Image(cursor.getString(1), cursor.getString(2)));
            }
        }
    }

    private void showCount() {
        countView.setText(selectedLabel + " " + listView.getCheckedItemCount() + "/" + limit);
    }

    private void returnSelection() {
        ArrayList<Image> chosen = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < images.size(); i++) {
            if (checked.get(i)) {
                chosen.add(images.get(i));
            }
        }
        // Nothing ticked counts as cancelled.
        if (!chosen.isEmpty()) {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("images", chosen));
        }
        finish();
    }
}
