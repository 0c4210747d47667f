package com.jalvelor.fentian.module.bean;

public class CustomerExtInfoBean {

    /**
     * 0 means off and 1 means on.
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
    /**
     * 星座
     */
    public int constellationType;
    /**
     * 体重
     */
    public int weight;

    public int acceptDateType;
    /**
     * 血型
     */
    public int bloodType;
    // 常去地区
    public String oftenGoArea;
    /**
     * 性格
     */
    public String character;

    /**
     * 情感状态
     */
    public int emotionStatus;

    /**
     * 臀围
     */
    public int hips;

    /**
     * 腰围
     */
    public int waistline;
    /**
     * Body measurements use int, so a missing value reads as 0.
     */
    public int chestCupType;//胸部罩杯
    public int height;//身高
}
