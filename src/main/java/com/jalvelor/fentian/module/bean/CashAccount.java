package com.jalvelor.fentian.module.bean;

import java.io.Serializable;

/**
 * A cash-out account; isBank 1 for a bank card, 0 for Alipay. Passed between screens as an extra.
 */
public class CashAccount implements Serializable {
    public String accountName;
    public String accountNo;
    public String bankCode;
    public int isBank;
}
