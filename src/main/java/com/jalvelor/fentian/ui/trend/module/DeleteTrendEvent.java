/*
 * Holds one int position, set by the constructor and left public and mutable.
 */
package com.jalvelor.fentian.ui.trend.module;

public class DeleteTrendEvent {
    public int position;

    public DeleteTrendEvent(int position) {
        this.position = position;
    }
}
