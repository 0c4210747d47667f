/*
 * Carries a single count of news items as an int.
 */
package com.jalvelor.fentian.module.bean;

public class DynamicNewsNumberBean {
    public int newsNumber;
}
