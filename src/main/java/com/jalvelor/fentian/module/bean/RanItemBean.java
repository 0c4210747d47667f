/*
 * Holds one ranking row: number, photo and reward, all as strings.
 */
package com.jalvelor.fentian.module.bean;

public class RanItemBean {

    public String no;
    public String photo;
    public String reward;
}
