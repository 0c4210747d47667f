/*
 * Holds a gift id and a dynamic id; the constructor casts each long to int, so values outside int
 * range wrap.
 */
package com.jalvelor.fentian.ui.trend.module;

public class DynamicGiftDto {

    public int dynamicId;
    public int giftId;

    public DynamicGiftDto(long giftId, long dynamicId) {
        this.giftId = (int) giftId;
        this.dynamicId = (int) dynamicId;
    }
}
