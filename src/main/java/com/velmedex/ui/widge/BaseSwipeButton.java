package com.velmedex.ui.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A bar with a label and a handle that follows the finger. Dragging the handle to the far end
 * (right, or left for a left-swipe bar) and lifting the finger completes the swipe, which is
 * emitted once on the main thread. A completed bar is swiped again after touching it anew.
 */
abstract class BaseSwipeButton extends FrameLayout {

    /** Part of the travel the handle must cover for the swipe to count. */
    private static final float COMPLETE_RATIO = 0.85f;

    private final PublishSubject<Void> completeSubject = PublishSubject.create();
    private final boolean toLeft;
    private final boolean resetOnComplete;
    private View overlay;
    private TextView label;
    private View handle;
    private float downX;
    private boolean completed;

    BaseSwipeButton(Context context, AttributeSet attrs, int layout, boolean toLeft, boolean resetOnComplete) {
        super(context, attrs);
        this.toLeft = toLeft;
        this.resetOnComplete = resetOnComplete;
        LayoutInflater.from(context).inflate(layout, this, true);
    }

    /**
     * Called by each widget once its children are bound.
     */
    void setParts(View overlay, TextView label, View handle) {
        this.overlay = overlay;
        this.label = label;
        this.handle = handle;
    }

    public Observable<Void> getCompleteObservable() {
        return completeSubject.asObservable();
    }

    public void setText(String text) {
        label.setText(text);
    }

    public TextView getTextView() {
        return label;
    }

    /**
     * Puts the handle back at its start and allows a new swipe.
     */
    void reset() {
        completed = false;
        moveHandle(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // A completed bar goes back to its start when it is touched again, so it can be swiped again.
        if (completed && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            reset();
        }
        if (completed) {
            return false;
        }
        int max = getWidth() - handle.getWidth() - 2 * margin();
        float moved = toLeft ? downX - event.getX() : event.getX() - downX;
        moved = Math.max(0, Math.min(max, moved));

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveHandle(moved);
                return true;
            case MotionEvent.ACTION_UP:
                if (max > 0 && moved >= max * COMPLETE_RATIO) {
                    completed = true;
                    moveHandle(max);
                    if (resetOnComplete) {
                        reset();
                    }
                    completeSubject.onNext(null);
                } else {
                    reset();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                reset();
                return true;
            default:
                return false;
        }
    }

    /** Gap between the handle and the bar's start edge. */
    private int margin() {
        return toLeft ? getWidth() - handle.getRight() : handle.getLeft();
    }

    /**
     * Shifts the handle by distance towards the far end; the overlay fills the bar behind it.
     */
    private void moveHandle(float distance) {
        handle.setTranslationX(toLeft ? -distance : distance);
        ViewGroup.LayoutParams params = overlay.getLayoutParams();
        params.width = distance > 0 ? (int) distance + handle.getWidth() + 2 * margin() : 0;
        overlay.setLayoutParams(params);
    }
}
