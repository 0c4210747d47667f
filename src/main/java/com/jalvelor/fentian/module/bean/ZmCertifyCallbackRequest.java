/*
 * Holds a real name, an id card value and a biz_no string for a certify callback request.
 */
package com.jalvelor.fentian.module.bean;

public class ZmCertifyCallbackRequest {

    public String idCard;
    public String realName;
    public String biz_no;

    /**
     * Takes realName first even though idCard is declared first; each argument is stored
     * unchanged.
     */
    public ZmCertifyCallbackRequest(String realName, String idCard, String biz_no) {
        this.idCard = idCard;
        this.realName = realName;
        this.biz_no = biz_no;
    }
}
