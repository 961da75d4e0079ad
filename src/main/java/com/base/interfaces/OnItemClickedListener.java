/*
 * Callbacks for item clicks, with or without a position, and long clicks.
 */
package com.base.interfaces;

import android.view.View;

public interface OnItemClickedListener<T> {
    void onItemClicked(View v, T item);

    void onItemClicked(View v, T item,int pos);

    boolean onItemLongClicked(View v, T item);
}
