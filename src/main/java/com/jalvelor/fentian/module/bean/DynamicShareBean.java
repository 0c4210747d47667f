/*
 * Carries one string field, a share URL.
 */
package com.jalvelor.fentian.module.bean;

public class DynamicShareBean {
    public String url;
}
