package com.jalvelor.fentian.module.bean;

import java.io.Serializable;

/**
 * Result of a cash-out request; withdrawCheckStatus "1" done, "2"/"3" need a step (text in
 * withdrawCheckStatusText), "4" refused.
 */
public class CashSuccessResponse implements Serializable {
    public String withdrawCheckStatus;
    public String withdrawCheckStatusText;
    public String bankName;
    public String accountNo;
    public String price;
    public String serviceCharge;
    public String realPrice;
}
