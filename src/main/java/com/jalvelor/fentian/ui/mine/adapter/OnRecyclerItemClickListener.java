/*
 * Turns raw touch events on a RecyclerView into item click and long-press callbacks. Every event
 * goes to a gesture detector, and its listener finds the child view under the touch point and
 * passes that child's ViewHolder to the abstract callbacks. The recycler view passed to the
 * constructor is the one searched for children, so the listener should be attached to that same
 * view.
 */
package com.jalvelor.fentian.ui.mine.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView点击事件封装
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new GestureListener());
    }

    public abstract void onItemClick(RecyclerView.ViewHolder holder);

    public abstract void onItemLongClick(RecyclerView.ViewHolder holder);


    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false lets the detector watch the event without intercepting it, so child
        // views still receive their touches.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Touches that land between or outside rows find no child and produce no callback.
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childView);
                onItemLongClick(holder);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childView);
                onItemClick(holder);
            }
            // Returning true marks the tap as handled by the detector, whether or not a row was
            // under it.
            return true;
        }

    }
}
