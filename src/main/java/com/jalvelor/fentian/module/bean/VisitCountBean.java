/*
 * Holds two int counts, all visits and new visits, both 0 by default.
 */
package com.jalvelor.fentian.module.bean;

public class VisitCountBean {
    public int allVisitCount;
    public int newVisitCount;
}
