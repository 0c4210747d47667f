/*
 * Holds an image URL and a count, both as strings.
 */
package com.jalvelor.fentian.module.bean;

public class ReceiveGiftsBean {

    public String imgUrl;
    public String num;

}
