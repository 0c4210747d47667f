package com.jalvelor.fentian.module.bean;

/**
 * 判断是否购买对应的动态音频 -- 只用来调入口
 */
public class DynamicListenerBean {

    /**
     * 0  未购买
     * 1  已经购买
     */
    public int result;
}
