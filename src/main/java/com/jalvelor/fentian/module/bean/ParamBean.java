/*
 * Holds one key-value pair of strings.
 */
package com.jalvelor.fentian.module.bean;

public class ParamBean {
    public String key;
    public String value ;
}
