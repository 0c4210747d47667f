/*
 * Holds a url and title pair, both plain public strings.
 */
package com.jalvelor.fentian.module.bean;

public class UserContractBean {
    public String url;
    public String title;
}
