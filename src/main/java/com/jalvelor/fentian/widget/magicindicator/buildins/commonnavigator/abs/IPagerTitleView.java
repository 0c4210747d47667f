package com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * One title of the tab strip. The navigator tells it when it becomes selected or deselected and
 * how far the pager has moved between it and its neighbour, so it can blend its look.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * leavePercent runs from 0 (this title fully selected) to 1 (fully left).
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * enterPercent runs from 0 (not selected) to 1 (fully selected).
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /**
     * Left and right edges of the drawn text inside this view, for indicators that size to it.
     */
    int getContentLeft();

    int getContentRight();
}
