/*
 * No fields; an instance carries meaning through its class alone.
 */
package com.jalvelor.fentian.module.event;

public class IMRefreshCnt {

    public IMRefreshCnt() {
    }
}
