/*
 * Holds a boolean check result with a message string, false and null by default.
 */
package com.jalvelor.fentian.module.bean;

public class UpdateUserInfo {
    public boolean check;
    public String msg;
}
