/*
 * Holds a single order info string.
 */
package com.jalvelor.fentian.module.bean;

public class OrderBean {

    public String orderInfo ;
}
