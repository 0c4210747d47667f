/*
 * Wraps a CheckInnerUrl in a private imgUrl field, built from a url alone or from a url plus md5.
 */
package com.jalvelor.fentian.module.bean;

public class CheckUrlBean {
    private CheckInnerUrl imgUrl;

    public CheckUrlBean(String u1){
        imgUrl = new CheckInnerUrl(u1);
    }

    public CheckUrlBean(String u1, String u2){
        imgUrl = new CheckInnerUrl(u1, u2);
    }
}
