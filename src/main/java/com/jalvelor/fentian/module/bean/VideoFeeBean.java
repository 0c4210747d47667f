/*
 * Holds a single price value, kept as a string.
 */
package com.jalvelor.fentian.module.bean;

public class VideoFeeBean {
    public String price;
}
