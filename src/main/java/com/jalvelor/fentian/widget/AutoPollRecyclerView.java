package com.jalvelor.fentian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * @Description: 自动滚动的RecyclerView
 */
public class AutoPollRecyclerView extends RecyclerView {

    public static final String TAG = "AutoPollRecyclerView";
    private int index = 0;
    /**
     * Interval between scroll steps, in milliseconds.
     */
    private static final long TIME_AUTO_POLL = 3 * 1000;
    private boolean running;//标示是否正在自动轮询
    private boolean canRun;//标示是否可以自动轮询,可在不需要的场合置false
    private int mHeight;

    public int getCurrentPosition() {
        return index;
    }

    public boolean isRunning() {
        return running;
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 触摸时停止滚动，抬手时重新开始
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Touching pauses polling; lifting or cancelling restarts it, but only if start() was
        // called at least once before.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) stop();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                if (canRun) start();
                break;
        }
        // Every touch is consumed without calling super, so the user cannot drag-scroll this list
        // by hand.
        return true;
    }

    /**
     * Runs once after the start delay and then hands off to autoPollTask, so the first scroll
     * comes 1 s + 3 s after start().
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            postDelayed(autoPollTask, TIME_AUTO_POLL);
        }
    };

    public void start() {
        // Removing pending callbacks first means repeated start() calls never leave two polling
        // loops running.
        stop();//清除队列中已有消息 保证不会出现多个任务并行执行
        canRun = true;
        running = true;
        postDelayed(task, 1 * 1000);
    }

    public void stop() {
        running = false;
        removeCallbacks(task);
        removeCallbacks(autoPollTask);
    }

    public AutoPollTask autoPollTask = new AutoPollTask(this);

    public class AutoPollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView> mReference;

        public AutoPollTask(AutoPollRecyclerView reference) {
            this.mReference = new WeakReference<>(reference);
        }

        @Override
        public void run() {
            try {
                AutoPollRecyclerView recyclerView = mReference.get();
                // The row height is measured once, from the row at the current index, and reused
                // for every step, so rows are expected to share one height.
                if (mHeight == 0) {
                    mHeight = recyclerView.getLayoutManager().findViewByPosition(index).getHeight();
                }
                if (recyclerView.running && recyclerView.canRun) {
                    // Moves down one row five times, then jumps back by six rows. From an offset
                    // of 5 rows that overshoots, and the list stops at the top.
                    if (index < 5) {
                        recyclerView.smoothScrollBy(0, mHeight);
                        recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
                        index++;
                    } else {
                        recyclerView.smoothScrollBy(0, -mHeight * 6);
                        recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
                        index = 0;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
