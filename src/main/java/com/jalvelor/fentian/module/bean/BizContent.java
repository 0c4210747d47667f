package com.jalvelor.fentian.module.bean;

/**
 * biz_content of the Zhima certification callback; passed is "true" or "false".
 */
public class BizContent {
    public String biz_no;
    public String passed;
    public String failed_reason;
}
