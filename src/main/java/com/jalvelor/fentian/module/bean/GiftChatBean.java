/*
 * Holds the record of a gift sent in chat. Amounts and ids are kept as strings, and intimacy data
 * and the signal extension are nested objects.
 */
package com.jalvelor.fentian.module.bean;

import com.google.gson.annotations.SerializedName;

public class GiftChatBean {
    public String amt;
    public String createdDate;
    public String gainCustomerId;

    /**
     * Intimacy figures for the two customers, held in an IntimacyVOBean.
     */
    public IntimacyVOBean customerIntimacyVO;
    public String giftId;
    public String giftName;
    public String giftPrice;
    public String id;
    /**
     * Maps the JSON key new, which is a Java reserved word, onto isNew through Gson.
     */
    @SerializedName("new")
    public boolean isNew;
    public int status;

    public String createTime;
    public String lastModifiedDate;
    public String payCustomerId;
    public String payCustomerName;
    public String serveFee;

    public SignalExBean signalExtDto;
    public String tradeId;
    public String version;
}
