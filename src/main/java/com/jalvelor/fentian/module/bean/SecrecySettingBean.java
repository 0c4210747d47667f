/*
 * Holds two int privacy status values, both 0 until assigned.
 */
package com.jalvelor.fentian.module.bean;

public class SecrecySettingBean {
    public int privateStatus;
    public int receiveGiftPrivateStatus;
}
