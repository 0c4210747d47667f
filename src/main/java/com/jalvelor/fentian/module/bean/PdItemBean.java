/*
 * Pairs a name string with an int icon value, both set by the constructor.
 */
package com.jalvelor.fentian.module.bean;

public class PdItemBean {
    public String pdName;
    public int pdIcon;

    public PdItemBean(String pdName, int pdIcon) {
        this.pdName = pdName;
        this.pdIcon = pdIcon;
    }
}
