/*
 * Holds one invited person's id, nickname, number, photo and register date.
 */
package com.jalvelor.fentian.module.bean;

public class MyInvitedPerson {

    public String customerId;
    public String nickName;
    public String no;
    public String photo;
    public String registerDate;
}
