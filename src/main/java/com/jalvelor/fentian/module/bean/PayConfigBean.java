/*
 * Holds payment settings: a default pay type, per-channel switch values and the URLs for buying,
 * recharge terms and withdrawal.
 */
package com.jalvelor.fentian.module.bean;

public class PayConfigBean {

    public int payTypeDefault; //默认充值方式(1.微信 2.支付宝)
    public int aliPaySwitchType; //支付宝支付开关
    public int wxPaySwitchType;  //微信支付开关

    public String buyUrl;
    public String wxPayBuyUrl;
    public String aliPayBugUrl;
    public String rechargeAgreementUrl;
    public String withDrawUrl;

    /**
     * Pay mode codes 1 to 4: native, H5, forced H5 and closed.
     */
    final public static int PAY_NATIVE = 1;//native
    final public static int PAY_H5 = 2;//h5
    final public static int PAY_H5_FORCE = 3;//h5强制
    final public static int PAY_CLOSE = 4;//关闭
}
