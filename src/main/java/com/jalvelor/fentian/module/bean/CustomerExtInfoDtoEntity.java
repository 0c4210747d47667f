package com.jalvelor.fentian.module.bean;

public class CustomerExtInfoDtoEntity {
    /**
     * 0 means off and 1 means on, as with the other switches below.
     */
    public int privateStatus;//保密开关 0关闭 1开启
    /**
     * 注册城市
     */
    public String registerCity;
    /**
     * 签名
     */
    public String signature;
    /**
     * 当前城市
     */
    public String currentCity;

    //保密开关
    public int consumptionPrivateStatus;//消费   0:关闭1:开启
    public int giftPrivateStatus;//礼物 0:关闭1:开启
    public int watchPrivateStatus;//主播是否可以观察我的私聊 0:关闭1:开启
    public int wealthPrivateStatus;//财富

}
