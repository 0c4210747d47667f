package com.jalvelor.fentian.module.bean;

/**
 * Anchor's body and preference details, copied by CustomerInfoBean.setExtInfo.
 */
public class AnchorBaseInfoDtoEntity {
    public int chestCupType;
    public int constellationType;//星座
    public int weight;//体重
    public int acceptDateType;
    public int bloodType;//血型
    public String oftenGoArea;
    public String character;//性格
    public int emotionStatus;
    public int hips;//臀围
    public int waistline;//腰围
    public int height;//身高
}
