/*
 * Holds an image URL with its md5; the empty constructor leaves md5 as "" and url null, while the
 * two-argument one sets both exactly as given.
 */
package com.jalvelor.fentian.module.bean;

public class PhotoBean {
    public String md5 ="";
    public String url;

    @Override
    public String toString() {
        return "PhotoBean{" +
                "md5='" + md5 + '\'' +
                ", url='" + url + '\'' +
                '}';
    }


    public PhotoBean() {
    }

    public PhotoBean(String md5, String url) {
        this.md5 = md5;
        this.url = url;
    }
}
