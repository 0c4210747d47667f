/*
 * Holds a new watch count and a total, both as ints.
 */
package com.jalvelor.fentian.module.bean;

public class NewWatchNumberBean {

    public int watchNumber;
    public int total;
}
