/*
 * Stand-in for marqueen 1.1 (com.gongwen.marqueen, not served): turns a list of data into the item
 * views a MarqueeView flips through.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;

    protected List<T> mViews = new ArrayList<>();

    protected List<E> dataList = new ArrayList<>();

    private MarqueeView<T, E> mMarqueeView;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The view showing one item.
     */
    protected abstract T generateMarqueeItemView(E data);

    /**
     * Replaces the items; a MarqueeView already showing them is refilled.
     */
    public void setData(List<E> datas) {
        if (datas == null) {
            return;
        }
        dataList = new ArrayList<>(datas);
        mViews = new ArrayList<>();
        for (E data : dataList) {
            mViews.add(generateMarqueeItemView(data));
        }
        if (mMarqueeView != null) {
            mMarqueeView.refreshChildViews();
        }
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }

    public List<E> getData() {
        return dataList;
    }

    void attachedToMarqueeView(MarqueeView<T, E> marqueeView) {
        this.mMarqueeView = marqueeView;
    }
}
