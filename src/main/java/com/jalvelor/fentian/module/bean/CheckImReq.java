/*
 * Pairs a receiving customer id with content text, and the one constructor sets both together.
 */
package com.jalvelor.fentian.module.bean;

public class  CheckImReq {
    public String receiveCustomerId;
    public String content;

    public CheckImReq(String id, String con){
        receiveCustomerId = id;
        content = con;
    }
}
