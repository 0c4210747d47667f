package com.jalvelor.fentian.module.bean;

/**
 * 占卜大师一键开启开启回执
 */
public class IsCloseTianYu {

    /**
     * 占卜开启或者关闭
     * true 开启
     * false 关闭
     */
    public boolean disableSwitch;
}
