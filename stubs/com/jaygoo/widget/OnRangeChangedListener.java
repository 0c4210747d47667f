/*
 * Stand-in for RangeSeekBar 3.x (com.jaygoo.widget, not served): what a RangeSeekBar reports.
 */
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    /**
     * The values changed; isFromUser is true when a drag changed them.
     */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
