/*
 * Holds one int mode type value, which is 0 until assigned.
 */
package com.jalvelor.fentian.module.bean;

public class TeenStatusBean {

    public int juvenileModeType;

}
