/*
 * Holds a new count and a total count, both as ints.
 */
package com.jalvelor.fentian.module.bean;

public class NewConfessionNumberBean {
    public int newLoveNumber;
    public int totalLoveNum;
}
