/*
 * Holds a single head image URL.
 */
package com.jalvelor.fentian.module.bean;

public class RandomBean {
    public String headUrl;
}
