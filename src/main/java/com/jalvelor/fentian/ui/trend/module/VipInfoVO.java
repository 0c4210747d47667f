package com.jalvelor.fentian.ui.trend.module;

/**
 * VIP details; the date and amount fields are kept as strings.
 */
public class VipInfoVO {

    public String avatarAnimationUrl;
    public String avatarPendantId;
    public String avatarPendantUrl;
    public String expireDate;
    public String totalRechargeAmount;
    public int vipLevel;
    public int vipStatus;
    public String vipStatusText;
}
