/*
 * Flat holder for a customer center page. It holds profile text, counts and balances as strings,
 * chat themes, VIP info and several boolean flags.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.ui.trend.module.VipInfoVO;

public class CustomerCenterBean {
    public String nickName;
    public String headUrl;


    public String currentCity;

    public String birthdayStr;
    public String stampIntroductionUrl;
    public String earnCheatsUrl;
    /**
     * A string flag, so checks must compare against text values, not ints.
     */
    public String harassSwitchStatus;// 1开启 0关闭
    public String videoCollectFees;

    public String customerId;
    public String sexType;
    public String birthday;

    /**
     * Counts and balances are strings, so sums or comparisons need parsing first.
     */
    public String attentionCount;
    public String fanCount;
    public String noteCount;
    public String rechargeBal;
    public String gainsBal;
    public ChatThemeListBean chatThemeList;
    public boolean videoOnOff; //开关
    public boolean customerInfoCheckIng;
    public VipInfoVO vipInfoVO;
    public boolean certification;
    public boolean selfCertificationIng;
    public boolean userAgoraBeautify;
    /**
     * Unlike the boolean flags above, plate type is an int code.
     */
    public int plateType;  // 1 女性 0 男性
}
