package com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of titles built by a {@link CommonNavigatorAdapter}, with the adapter's
 * indicator drawn over them. It follows the pager through the page events its MagicIndicator
 * passes on: titles blend between their normal and selected looks as the pages move, the indicator
 * slides between titles, and the row scrolls so the selected title stays in view.
 */
public class CommonNavigator extends FrameLayout {

    private final List<IPagerIndicator.PositionData> mPositionDataList = new ArrayList<>();

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;

    /** Titles share the width equally and the row does not scroll. */
    private boolean mAdjustMode;
    /** Where the selected title sits in the visible width while scrolling, 0 left to 1 right. */
    private float mScrollPivotX = 0.5f;
    /** Titles passed over during a jump of several pages light up as the indicator passes. */
    private boolean mSkimOver;

    private int mTotalCount;
    private int mCurrentIndex;
    private int mLastIndex;
    private int mScrollPosition;
    private float mScrollOffset;
    private int mScrollState;
    private boolean mAttached;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (mAttached) {
                init();
            }
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        if (mAttached) {
            init();
        }
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    public IPagerIndicator getPagerIndicator() {
        return mIndicator;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    /**
     * Builds the title row and the indicator from the adapter.
     */
    private void init() {
        removeAllViews();
        Context context = getContext();
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer = new FrameLayout(context);
        FrameLayout content = new FrameLayout(context);
        content.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        mTotalCount = mAdapter == null ? 0 : mAdapter.getCount();
        if (mCurrentIndex >= mTotalCount) {
            mCurrentIndex = Math.max(0, mTotalCount - 1);
        }
        mLastIndex = mCurrentIndex;
        mPositionDataList.clear();
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(context, i);
            if (!(titleView instanceof View)) {
                continue;
            }
            LinearLayout.LayoutParams lp;
            if (mAdjustMode) {
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            mTitleContainer.addView((View) titleView, lp);
        }
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView titleView = getPagerTitleView(i);
            if (titleView == null) {
                continue;
            }
            if (i == mCurrentIndex) {
                titleView.onSelected(i, mTotalCount);
            } else {
                titleView.onDeselected(i, mTotalCount);
            }
        }
        mScrollPosition = mCurrentIndex;
        mScrollOffset = 0f;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            mIndicator.onPageScrolled(mScrollPosition, mScrollOffset, 0);
        }
        if (mScrollState == 0) {
            scrollToTitle(mCurrentIndex, 0f, false);
        }
    }

    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            IPagerIndicator.PositionData data = new IPagerIndicator.PositionData();
            data.left = v.getLeft();
            data.top = v.getTop();
            data.right = v.getRight();
            data.bottom = v.getBottom();
            if (v instanceof IPagerTitleView) {
                IPagerTitleView title = (IPagerTitleView) v;
                data.contentLeft = title.getContentLeft();
                data.contentRight = title.getContentRight();
            } else {
                data.contentLeft = data.left;
                data.contentRight = data.right;
            }
            mPositionDataList.add(data);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null || mTotalCount == 0) {
            return;
        }
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        int left = Math.max(0, Math.min(position, mTotalCount - 1));
        int right = Math.min(left + 1, mTotalCount - 1);
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView title = getPagerTitleView(i);
            if (title == null) {
                continue;
            }
            boolean involved = mSkimOver || i == mCurrentIndex || i == mLastIndex;
            if (i == left && involved) {
                if (positionOffset == 0f) {
                    title.onEnter(i, mTotalCount, 1f, true);
                } else {
                    title.onLeave(i, mTotalCount, positionOffset, true);
                }
            } else if (i == right && right != left && involved) {
                title.onEnter(i, mTotalCount, positionOffset, true);
            } else if (i != mCurrentIndex) {
                title.onLeave(i, mTotalCount, 1f, true);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToTitle(position, positionOffset, false);
    }

    public void onPageSelected(int position) {
        if (mAdapter == null || mTotalCount == 0) {
            return;
        }
        mLastIndex = mCurrentIndex;
        mCurrentIndex = Math.max(0, Math.min(position, mTotalCount - 1));
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView title = getPagerTitleView(i);
            if (title == null) {
                continue;
            }
            if (i == mCurrentIndex) {
                title.onSelected(i, mTotalCount);
            } else {
                title.onDeselected(i, mTotalCount);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(mCurrentIndex);
        }
        if (mScrollState == 0) {
            mScrollPosition = mCurrentIndex;
            mScrollOffset = 0f;
            if (mIndicator != null) {
                mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
            }
            scrollToTitle(mCurrentIndex, 0f, true);
        }
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    /**
     * Scrolls the row so the point between title position and the next one, at offset, sits at
     * the pivot of the visible width.
     */
    private void scrollToTitle(int position, float offset, boolean smooth) {
        if (mScrollView == null || mPositionDataList.isEmpty()) {
            return;
        }
        int from = Math.max(0, Math.min(position, mPositionDataList.size() - 1));
        int to = Math.min(from + 1, mPositionDataList.size() - 1);
        IPagerIndicator.PositionData a = mPositionDataList.get(from);
        IPagerIndicator.PositionData b = mPositionDataList.get(to);
        float center = a.horizontalCenter() + (b.horizontalCenter() - a.horizontalCenter()) * offset;
        int target = (int) (center - getWidth() * mScrollPivotX);
        if (smooth) {
            mScrollView.smoothScrollTo(target, 0);
        } else {
            mScrollView.scrollTo(target, 0);
        }
    }
}
