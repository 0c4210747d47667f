/*
 * Holds an old and a new package name plus a tips text.
 */
package com.jalvelor.fentian.module.bean;

public class WelcomeInitBean {
    public String androidOldPkg;
    public String androidNewPkg;
    public String contentTips;

}
