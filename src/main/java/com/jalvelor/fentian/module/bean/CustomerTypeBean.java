/*
 * Holds a third-party customer type code as a string, plus accompanying text.
 */
package com.jalvelor.fentian.module.bean;

public class CustomerTypeBean {
    public String thirdCustomerType;//0北美 1 其他
    public String thirdCustomerTypeText;//文案
}
