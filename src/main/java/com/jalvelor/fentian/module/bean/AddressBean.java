package com.jalvelor.fentian.module.bean;

/**
 * Where a trend was posted.
 */
public class AddressBean {
    public String province;
    public String city;
}
