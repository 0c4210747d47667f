/*
 * Stand-in for NewbieGuide 2.x (com.app.hubert.guide, not served): shows a guide over the activity:
 * a dimmed layer with a hole around each highlighted view and the page's own layout on top; a tap
 * moves to the next page, and after the last the guide goes away. A guide already shown its
 * allowed number of times (counted per label in shared preferences) is not shown again.
 */
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;

    private FrameLayout currentLayout;

    private int pageIndex;

    private boolean showing;

    Controller(Builder builder) {
        this.builder = builder;
    }

    /**
     * Shows the first page, unless the guide has been shown its allowed number of times.
     */
    public void show() {
        if (showing || builder.guidePages.isEmpty()) {
            return;
        }
        SharedPreferences prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int shown = prefs.getInt(builder.label, 0);
        if (shown >= builder.showCounts) {
            return;
        }
        prefs.edit().putInt(builder.label, shown + 1).apply();
        showing = true;
        pageIndex = 0;
        showPage(builder.guidePages.get(0));
    }

    /**
     * Removes the guide.
     */
    private void remove() {
        if (currentLayout != null && currentLayout.getParent() != null) {
            ((ViewGroup) currentLayout.getParent()).removeView(currentLayout);
        }
        currentLayout = null;
        showing = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showPage(GuidePage page) {
        Activity activity = builder.activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (currentLayout != null) {
            decor.removeView(currentLayout);
        }
        GuideLayout layout = new GuideLayout(activity, page);
        if (page.getLayoutResId() != 0) {
            View content = LayoutInflater.from(activity).inflate(page.getLayoutResId(), layout, false);
            layout.addView(content);
        }
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    next();
                }
                return true;
            }
        });
        decor.addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentLayout = layout;
    }

    private void next() {
        pageIndex++;
        if (pageIndex < builder.guidePages.size()) {
            showPage(builder.guidePages.get(pageIndex));
        } else {
            remove();
        }
    }

    private static class GuideLayout extends FrameLayout {

        private final GuidePage page;

        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(page.getBackgroundColor());
            int[] self = new int[2];
            getLocationInWindow(self);
            for (HighLight highLight : page.getHighLights()) {
                View view = highLight.getHole();
                int[] location = new int[2];
                view.getLocationInWindow(location);
                RectF rect = new RectF(location[0] - self[0], location[1] - self[1],
                        location[0] - self[0] + view.getWidth(), location[1] - self[1] + view.getHeight());
                switch (highLight.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(rect.centerX(), rect.centerY(),
                                Math.max(rect.width(), rect.height()) / 2f, clearPaint);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, clearPaint);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, 16, 16, clearPaint);
                        break;
                    case RECTANGLE:
                    default:
                        canvas.drawRect(rect, clearPaint);
                        break;
                }
            }
            super.onDraw(canvas);
        }
    }
}
