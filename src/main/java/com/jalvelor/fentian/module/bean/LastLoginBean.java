package com.jalvelor.fentian.module.bean;

/**
 * 0 when the key is missing, which is the same value as the first login type listed.
 */
public class LastLoginBean {

    /**
     * 当前用户最后一次成功登录使用的第三方登录方式
     * 0：华为移动认证
     * 1: 手机号登录
     * 2: QQ登录
     * 3: 微信登录
     */
    public int loginType;


}
