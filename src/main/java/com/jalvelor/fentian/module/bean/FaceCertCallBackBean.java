/*
 * Carries one ticketId string, which must be supplied to the only constructor.
 */
package com.jalvelor.fentian.module.bean;

/**
 *  实名认证人脸验证回调
 */
public class FaceCertCallBackBean {

    public FaceCertCallBackBean(String ticketId) {
        this.ticketId = ticketId;
    }

    public String ticketId;

}
