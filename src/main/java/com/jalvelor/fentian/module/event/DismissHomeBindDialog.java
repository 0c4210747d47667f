/*
 * Holds no state; every instance carries the same empty content.
 */
package com.jalvelor.fentian.module.event;

public class DismissHomeBindDialog {

    public DismissHomeBindDialog(){

    }
}
