/*
 * Holds a list of pending call entries, each with caller id, photo, price and serial number as
 * strings.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class GrabCallListBean {

    public List<GrabCallBean> grabCallDtoList;

    /**
     * A non-static inner class, so each instance is tied to an enclosing GrabCallListBean.
     */
    public class GrabCallBean {

        public String begCallNo;
        public String customerId;
        public String headUrl;

        public String price;
        public String serialNum;
    }
}
