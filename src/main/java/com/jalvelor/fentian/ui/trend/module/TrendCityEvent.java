/*
 * Wraps one int status value, set once through the constructor.
 */
package com.jalvelor.fentian.ui.trend.module;

public class TrendCityEvent {
    public int mustCityQueryStatus;

    public TrendCityEvent(int mustCityQueryStatus) {
        this.mustCityQueryStatus = mustCityQueryStatus;
    }
}
