/*
 * Turns ItemTouchHelper swipe gestures into a listener callback while moving and drawing only the
 * foreground layer of each row. Drag and swipe directions come from the constructor. A completed
 * swipe reaches the listener with the holder's adapter position. The selection, draw and clear
 * hooks each pass the foreground view to the default UI util instead of the whole row.
 */
package com.velmedex.adapter;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe callback for CalendarAdapter and CalendarTypeAdapter rows. Only viewForeground moves, so
 * viewBackground shows beneath it. Attach this helper only to those two adapters.
 */
public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {
    private RecyclerItemTouchHelperListener listener;

    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Reports every move as accepted without reordering any data. It only matters if drag
        // directions were passed to the constructor.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // listener must be non-null. The position is read at swipe time and can be
        // RecyclerView.NO_POSITION if the row has already left the adapter.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder when a gesture ends and the selection is cleared,
        // so nothing is marked then.
        if (viewHolder != null) {
            View foregroundView = foreground(viewHolder);
            getDefaultUIUtil().onSelected(foregroundView);
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View foregroundView = foreground(viewHolder);
        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View foregroundView = foreground(viewHolder);
        getDefaultUIUtil().clearView(foregroundView);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View foregroundView = foreground(viewHolder);
        // Passing the foreground view instead of the item view makes the default swipe translation
        // move only that layer, which leaves the background visible.
        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Any holder that is not a CalendarAdapter.ViewHolder is cast to
     * CalendarTypeAdapter.ViewHolder.
     */
    private static View foreground(RecyclerView.ViewHolder holder) {
        return holder instanceof CalendarAdapter.ViewHolder ? ((CalendarAdapter.ViewHolder) holder).viewForeground
                : ((CalendarTypeAdapter.ViewHolder) holder).viewForeground;
    }

    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
