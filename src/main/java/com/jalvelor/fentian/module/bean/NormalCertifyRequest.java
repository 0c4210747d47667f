/*
 * Holds the fields of an identity-certification request: an ID number, its expiry date, URLs of
 * the two card-side images and a real name, kept in private fields behind plain getters and
 * setters that neither check nor copy values.
 */
package com.jalvelor.fentian.module.bean;

public class NormalCertifyRequest {

    private String idCard;
    private String idCardExpiredDate;
    private String idCardNegativeUrl;
    private String idCardPositiveUrl;
    private String realName;

    /**
     * Arguments come in field order, with the negative-side URL before the positive-side URL, so
     * swapping the two image URLs at a call site still compiles.
     */
    public NormalCertifyRequest(String idCard, String idCardExpiredDate, String idCardNegativeUrl, String idCardPositiveUrl, String realName) {
        this.idCard = idCard;
        this.idCardExpiredDate = idCardExpiredDate;
        this.idCardNegativeUrl = idCardNegativeUrl;
        this.idCardPositiveUrl = idCardPositiveUrl;
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardExpiredDate() {
        return idCardExpiredDate;

    }

    public String getIdCardNegativeUrl() {
        return idCardNegativeUrl;
    }

    public String getIdCardPositiveUrl() {
        return idCardPositiveUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardExpiredDate(String idCardExpiredDate) {
        this.idCardExpiredDate = idCardExpiredDate;
    }

    public void setIdCardNegativeUrl(String idCardNegativeUrl) {
        this.idCardNegativeUrl = idCardNegativeUrl;
    }

    public void setIdCardPositiveUrl(String idCardPositiveUrl) {
        this.idCardPositiveUrl = idCardPositiveUrl;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
