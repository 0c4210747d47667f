/*
 * Holds a wechatId string and a tips text, both unset by default.
 */
package com.jalvelor.fentian.module.bean;

public class WxOrderBeanV2 {
    public String wechatId;
    public String tips;
}
