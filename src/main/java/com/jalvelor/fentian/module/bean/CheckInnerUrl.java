/*
 * Holds a url and an md5 string. md5 stays empty when the one-argument constructor is used, and is
 * whatever was passed otherwise.
 */
package com.jalvelor.fentian.module.bean;

public class CheckInnerUrl {
    public CheckInnerUrl(String u1){
        url = u1;
    }

    public CheckInnerUrl(String u1, String u2){
        url = u1;
        md5 = u2;
    }

    public String url;
    public String md5 = "";
}
