/*
 * Holds a token string and an accompanying text string, both unset by default.
 */
package com.jalvelor.fentian.module.bean;

public class TokenBean {
    public String token;
    public String text;
}
