/*
 * Wraps one SignMapEntity that holds the string values of a signed order.
 */
package com.jalvelor.fentian.module.bean;

public class WxOrderBean {

    public SignMapEntity signMap;

    /**
     * All seven values are strings, timestamp included; the class is static, so it can be created
     * without a WxOrderBean.
     */
    public static class SignMapEntity {
        public String packagevalue;
        public String appid;
        public String sign;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;

        /**
         * Prints every field in single quotes, in declared order, and the sign value is included.
         */
        @Override
        public String toString() {
            return "SignMapEntity{" +
                            "packagevalue='" + packagevalue + '\'' +
                            ", appid='" + appid + '\'' +
                            ", sign='" + sign + '\'' +
                            ", partnerid='" + partnerid + '\'' +
                            ", prepayid='" + prepayid + '\'' +
                            ", noncestr='" + noncestr + '\'' +
                            ", timestamp='" + timestamp + '\'' +
                            '}';
        }
    }
}
