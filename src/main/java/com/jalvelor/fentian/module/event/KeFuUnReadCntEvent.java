/*
 * Carries one int count with no range check, so negative values pass through.
 */
package com.jalvelor.fentian.module.event;

public class KeFuUnReadCntEvent {

    public int unreadCnt;

    public KeFuUnReadCntEvent(int unreadCnt) {
        this.unreadCnt = unreadCnt;
    }
}
