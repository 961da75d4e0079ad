/*
 * RecyclerView adapter base that keeps the shown items in values and supports text filtering. The
 * first filtering pass copies values into originalValues; from then on add, insert, remove, clear
 * and sort act on that snapshot, and the shown list changes only when publishResults replaces it.
 * clearFilter drops the snapshot so mutations reach values again. The shared lock guards both
 * lists, since Filter runs performFiltering on a worker thread while mutations arrive from the UI
 * thread.
 */
package com.base.ui.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import com.base.interfaces.OnItemClickedListener;
import com.velmedex.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;


public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    
    
    /**
     * Null until setOnItemClickedListener is called.
     */
    protected OnItemClickedListener<T> listener;

    /**
     * Full list saved by the first filtering pass; null before any filter has run and after
     * clearFilter.
     */
    protected ArrayList<T> originalValues;

    /**
     * Turns an item into the text the filter matches; when null, the Filter default uses the
     * item's toString.
     */
    private ObjectToStringConverter<T> converter;
    private final Object lock = new Object();
    private BaseAdapter.ArrayFilter filter;

    /**
     * Resource id of the theme's selectableItemBackground, resolved in init; 0 if the theme does
     * not resolve it.
     */
    protected int background;

    protected ArrayList<T> values = new ArrayList<>(0);

    public BaseAdapter(Context context) {
        this(context, null);
    }

    public BaseAdapter(Context context, List<T> values) {
        init(context, values);
    }

    public void setOnItemClickedListener(OnItemClickedListener<T> listener) {
        this.listener = listener;
    }

    /**
     * resolveRefs is true so a referenced drawable's id lands in resourceId. The initial list is
     * added without notification, since no RecyclerView can be attached during construction.
     */
    private void init(Context context, List<T> list) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, value, true);
        background = value.resourceId;
        if (list != null) {
            addAll(list, false);
        }
    }

    @Override
    public int getItemCount() {
        return values == null ? 0 : values.size();
    }

    public abstract T getItemById(long id);

    public T getItemAt(int position) {
        return values.get(position);
    }

    public void addAll(Collection<? extends T> collection) {
        addAll(collection, true);
    }

    /**
     * While a snapshot exists the items go only there and appear after the next filtering pass,
     * though notifyDataSetChanged still fires.
     */
    public void addAll(Collection<? extends T> collection, boolean notify) {
        synchronized (lock) {
            if (originalValues != null) {
                originalValues.addAll(collection);
            } else {
                values.addAll(collection);
            }
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * The position comes from indexOf, i.e. the first equal element; it stays -1 when the item
     * went into the snapshot, which skips notification.
     */
    public void add(T object, boolean notify) {
        int position = -1;
        synchronized (lock) {
            if (originalValues != null) {
                originalValues.add(object);
            } else {
                values.add(object);
                position = values.indexOf(object);
            }
        }
        if (notify && position >= 0) {
            notifyItemInserted(position);
        }
    }

    /**
     * index must lie between 0 and the size of the list written to, or add throws
     * IndexOutOfBoundsException.
     */
    public void addAtIndex(T object, boolean notify, int index) {
        int position = -1;
        synchronized (lock) {
            if (originalValues != null) {
                originalValues.add(index, object);
            } else {
                values.add(index, object);
                position = values.indexOf(object);
            }
        }
        if (notify && position >= 0) {
            notifyItemInserted(position);
        }
    }

    /**
     * shown is read inside the lock, so the notification decision matches the list actually
     * written; the given index is notified directly.
     */
    public void insert(T object, int index, boolean notify) {

        boolean shown;
        synchronized (lock) {
            shown = originalValues == null;
            if (originalValues != null) {
                originalValues.add(index, object);
            } else {
                values.add(index, object);
            }
        }
        if (notify && shown) {
            notifyItemInserted(index);
        }
    }

    /**
     * position indexes the shown list even when the removal then goes to the snapshot; an
     * out-of-range position throws IndexOutOfBoundsException.
     */
    public void remove(int position, boolean notify) {

        T obj = values.get(position);
        remove(obj, notify);
    }

    /**
     * Removes the first equal element. While filtering, the item leaves only the snapshot and no
     * removal is notified, so it stays on screen until the next filtering pass.
     */
    public void remove(T object, boolean notify) {

        int position = values.indexOf(object);
        synchronized (lock) {
            if (originalValues != null) {
                originalValues.remove(object);
                position = -1;
            } else {
                values.remove(object);
            }
        }
        if (notify && position >= 0) {
            notifyItemRemoved(position);
        }
    }

    /**
     * While filtering only the snapshot is emptied, so the shown rows remain until the next pass;
     * notifyDataSetChanged fires either way.
     */
    public void clear(boolean notify) {

        synchronized (lock) {
            if (originalValues != null) {
                originalValues.clear();
            } else {
                values.clear();
            }
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Leaves the shown list as it is; getFilter will build a fresh filter and the next pass takes
     * a new snapshot.
     */
    public void clearFilter() {
        synchronized (lock) {
            originalValues = null;
            filter = null;
        }
    }


    /**
     * While filtering only the snapshot is reordered; the shown list follows on the next filtering
     * pass.
     */
    public void sort(Comparator<? super T> comparator, boolean notify) {
        synchronized (lock) {
            if (originalValues != null) {
                Collections.sort(originalValues, comparator);
            } else {
                Collections.sort(values, comparator);
            }
        }

        if (notify) {
            notifyDataSetChanged();
        }
    }


    public Filter getFilter() {
        if (filter == null) {
            filter = new ArrayFilter();
        }
        return filter;

    }

    protected void setObjectToStringConverter(ObjectToStringConverter converter) {
        this.converter = converter;

    }

    private class ArrayFilter extends Filter {

        @SuppressWarnings("unchecked")
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            if (converter != null) {
                return converter.convertToString((T) resultValue);
            } else {
                return super.convertResultToString(resultValue);
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // Only the first pass copies values; later passes reuse the snapshot, so each query
            // filters the full list rather than the previous result.
            if (originalValues == null) {
                synchronized (lock) {
                    originalValues = new ArrayList<>(values);
                }
            }

            // A null or empty prefix returns a copy of the whole snapshot, restoring every item.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<T> list;
                synchronized (lock) {
                    list = new ArrayList<>(originalValues != null ? originalValues : values);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Matching is case-insensitive, using the default locale for lowercasing.
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<T> items;
                synchronized (lock) {
                    items = new ArrayList<>(originalValues != null ? originalValues : values);
                }
                final int count = items.size();

                final ArrayList<T> newItems = new ArrayList<>();

                // For prefix "ca", an item whose text is "Blue Cat" fails the whole-text test on
                // "blue cat", then matches the word "cat"; break keeps it from being added twice.
                for (int i = 0; i < count; i++) {
                    final T item = items.get(i);
                    final String itemName = convertResultToString(item).toString().toLowerCase();

                    // First match against the value
                    if (itemName.startsWith(prefixString)) {
                        newItems.add(item);
                    } else {
                        // Try to match against any word in the item
                        final String[] items2 = itemName.split(" ");
                        for (String item2 : items2) {
                            // if one word matches then we add the full item
                            if (item2.startsWith(prefixString)) {
                                newItems.add(item);
                                break;
                            }
                        }
                    }
                }

                results.values = newItems;
                results.count = newItems.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The old count is read before values is replaced, so the removal range covers the
            // rows that were on screen.
            int previousCount = getItemCount();
            values = (ArrayList<T>) results.values;
            // With no matches every previous row is reported removed; otherwise the whole list is
            // refreshed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeRemoved(0, previousCount);
            }
        }
    }

    /**
     * No-op implementation, so callers override only the callbacks they need.
     */
    public static class SimpleOnItemClickedListener<T> implements OnItemClickedListener<T> {

        @Override
        public void onItemClicked(View v, T item) {

        }

        @Override
        public void onItemClicked(View v, T item, int pos) {

        }

        @Override
        public boolean onItemLongClicked(View v, T item) {
            // The adapters consume the long click whatever this returns.
            return false;
        }
    }

    /**
     * Supplies the text the filter matches for an item; passed through setObjectToStringConverter.
     */
    public interface ObjectToStringConverter<T> {

        CharSequence convertToString(T object);
    }
}
