package com.jalvelor.fentian.module.bean;

/**
 * Cash-out home: the bound account, the amounts (decimal strings) and the rules in force.
 */
public class CashAlipayResponse {
    public String accountName;
    public String accountNo;
    public String idCard;
    public String mobile;
    /**
     * Amount that can be cashed out now.
     */
    public String gains;
    /**
     * Total balance of gains.
     */
    public String gainsBal;
    /**
     * "1" when the phone number still needs checking before a cash-out.
     */
    public String customerPhoneCheckStatus;
    public boolean needViewUserContract;
    public boolean useYunZhangHu;
    public String ruleUrl;
    /**
     * Every bound account (Alipay and bank cards).
     */
    public java.util.List<CashAccount> list;
}
