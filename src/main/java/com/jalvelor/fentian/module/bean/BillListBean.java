package com.jalvelor.fentian.module.bean;

import java.util.List;

/**
 * One page of wallet bills; walletBillId of the last entry is the cursor of the next page.
 */
public class BillListBean {

    public List<ListEntity> list;

    public static class ListEntity {
        public String walletBillId;
        public String associatedSerialNo;
        public String description;
        /**
         * Boxed, like DialogOrderDetailBean.createTime, which it is copied into.
         */
        public Long createTime;
        /**
         * 1: paper (tape), otherwise petals.
         */
        public int consumptionType;
        public double coin;
        public String coinAfter;
    }
}
