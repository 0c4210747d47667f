/*
 * Carries the phone-binding settings and popup text shown on the home screen.
 */
package com.jalvelor.fentian.module.bean;

public class HomePhoneBindBean {

    /**
     * Named values for phoneBindingMode: 2 means binding is forced and 1 means it is not.
     */
    public static final int FORCE = 2;
    public static final int NOT_FORCE = 1;

    public boolean phoneBindingEnable;

    /**
     * 是否验证手机号
     */
    public boolean verifiedPhone;

    public String checkPhone;

    public String popupText;
    public int phoneBindingMode;//1：非强制    2：强制

    /**
     * An int with no unit stated in this class.
     */
    public int popupTime;

}
