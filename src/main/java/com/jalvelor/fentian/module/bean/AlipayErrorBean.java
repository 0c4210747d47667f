package com.jalvelor.fentian.module.bean;

/**
 * Alipay result reported back to the server after each payment attempt.
 */
public class AlipayErrorBean {
    public String customerId;
    public String orderNo;
    public String resultStatus;
    public String resultInfo;

    public AlipayErrorBean(String customerId, String orderNo, String resultStatus, String resultInfo) {
        this.customerId = customerId;
        this.orderNo = orderNo;
        this.resultStatus = resultStatus;
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        return "AlipayErrorBean{" +
                "customerId='" + customerId + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", resultStatus='" + resultStatus + '\'' +
                ", resultInfo='" + resultInfo + '\'' +
                '}';
    }
}
