/*
 * Holds a remark string and an int upper-limit flag.
 */
package com.jalvelor.fentian.module.bean;

public class MarkResult {
    public String remark;
    public int upperLimitFlag;
}
