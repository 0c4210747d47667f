/*
 * Holds the details of one order: the bill type, receivable and actual amounts, service fee and
 * its ratio, description, serial number, remark, creation time, photo and customer id.
 */
package com.jalvelor.fentian.module.bean;

/**
 * @Name 訂單明細
 */
public class DialogOrderDetailBean {

    /**
     * Values for billType: TYPE_TAPE is 1 and TYPE_NORMAL is 2, and any other billType matches
     * neither constant.
     */
    public static final int TYPE_TAPE = 1;
    public static final int TYPE_NORMAL = 2;

    /**
     * 1:录音购买 2:普通商品购买
     */
    public int billType;
    /**
     * 应收
     */
    public double receivable;
    /**
     * 实收
     */
    public double actualHarvest;
    /**
     * 描述
     */
    public String description;
    /**
     * 关联流水号
     */
    public String associatedSerialNo;
    /**
     * 备注
     */
    public String remark;

    /**
     * A boxed Long, so it stays null when unset, and unboxing it to a long then throws
     * NullPointerException.
     */
    public Long createTime;
    public String photo;
    public String customerId;
    public String billTypeText;
    /**
     * 手续费
     */
    public double serviceFee;
    /**
     * 手续费比例
     */
    public double serverFeeScale;
}
