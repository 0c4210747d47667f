/*
 * Stand-in for marqueen 1.1 (com.gongwen.marqueen, not served): a ViewFlipper that shows the items
 * of its MarqueeFactory one after the other, scrolling up, and reports taps on the shown item.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

public class MarqueeView<T extends View, E> extends ViewFlipper implements View.OnClickListener {

    private static final int ANIMATION_DURATION = 500;

    private static final int FLIP_INTERVAL = 3000;

    private MarqueeFactory<T, E> factory;

    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(this);
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        factory.attachedToMarqueeView(this);
        refreshChildViews();
    }

    void refreshChildViews() {
        removeAllViews();
        if (factory == null) {
            return;
        }
        for (T view : factory.getMarqueeViews()) {
            if (view.getParent() != null) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        if (onItemClickListener == null || factory == null) {
            return;
        }
        int position = getDisplayedChild();
        if (position < 0 || position >= factory.getData().size()) {
            return;
        }
        onItemClickListener.onItemClickListener((T) getCurrentView(), factory.getData().get(position), position);
    }
}
