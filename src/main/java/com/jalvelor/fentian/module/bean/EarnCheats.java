package com.jalvelor.fentian.module.bean;

/**
 * Only earnCheatsUrl is read from the response.
 */
public class EarnCheats {

    /**
     * earnCheatsUrl : 分享赚钱攻略 H5 地址
     */

    public String earnCheatsUrl;
}
