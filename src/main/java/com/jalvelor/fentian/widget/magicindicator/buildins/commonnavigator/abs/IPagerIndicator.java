package com.jalvelor.fentian.widget.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

/**
 * The mark under the selected title. It is told where every title sits and follows the pager's
 * scroll between two of them.
 */
public interface IPagerIndicator {

    /**
     * Left and right edges of every title view, in the coordinates of the title container.
     */
    void onPositionDataProvide(List<PositionData> dataList);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Where one title lies: its bounds and the bounds of its text.
     */
    class PositionData {
        public int left;
        public int top;
        public int right;
        public int bottom;
        public int contentLeft;
        public int contentRight;

        public int width() {
            return right - left;
        }

        public int contentWidth() {
            return contentRight - contentLeft;
        }

        public int horizontalCenter() {
            return left + width() / 2;
        }
    }
}
