/*
 * Pairs a customer ID with another customer's ID and a remark, plus an ID and an update time, all
 * kept as strings. The two constructors differ only in id: the four-argument one leaves it null
 * until setId is called.
 */
package com.jalvelor.fentian.module.db;

public class MarkName{
    public String id;
    public String customerId;
    public String markCustomerId;
    public String remark;
    /**
     * Kept as a string, so ordering or comparing times depends on its text format, which this
     * class does not check.
     */
    public String updateTime;

    public MarkName(String id, String customerId, String markCustomerId, String remark, String updateTime) {
        this.id = id;
        this.customerId = customerId;
        this.markCustomerId = markCustomerId;
        this.remark = remark;
        this.updateTime = updateTime;
    }

    /**
     * Same as the five-argument constructor, but id stays null.
     */
    public MarkName(String customerId, String markCustomerId, String remark, String updateTime) {
        this.customerId = customerId;
        this.markCustomerId = markCustomerId;
        this.remark = remark;
        this.updateTime = updateTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getId() {
        return id;
    }

    public String getMarkCustomerId() {
        return markCustomerId;
    }

    public String getRemark() {
        return remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarkCustomerId(String markCustomerId) {
        this.markCustomerId = markCustomerId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Leaves every field null.
     */
    public MarkName() {
    }
}
