package com.jalvelor.fentian.module.bean;

/**
 * One ad tag tab.
 */
public class AdTagIdBean {
    public int id;
    public String tagName;
}
