package com.jalvelor.fentian.module.bean;

/**
 * The comment block lists the meaning of each bill field.
 */
public class OrderDetailBean {

    /**
     * actualHarvest : 当日实际收入
     * billTypeText : 账单类型文本
     * consumptionType : 消费类型
     * customerId : 主播id
     * dealTime : 消费时间
     * description : 账单描述
     * headLogo : 主播头像
     * receivable : 应收账目
     * remark : 备注
     * serialNumber : 账单流水号
     * serverFee : 手续费
     * serverFeeScale : 手续费比例
     */

    public String customerId;
    /**
     * dealTime is a long, so the timestamp's unit comes from the server.
     */
    public long dealTime;
    public String billTypeText;
    public String serialNumber;
    public double actualHarvest;
    public String headLogo;
    public double receivable;
    public String remark;
    public int consumptionType;
    public String description;
    public double serverFee;
    public double serverFeeScale;

}
