/*
 * Holds three boolean permission flags and an int plate type. The booleans stay false and the
 * plate stays 0 until they are set.
 */
package com.jalvelor.fentian.module.bean;

public class CustomerPermissionBean {
    /**
     * 是否需要处理免打扰、禁聊
     */
    public boolean ableToViewMaleList;
    /**
     * 是否有权限看到黑丝等特殊栏目
     */
    public boolean ableToViewChannelAnchorList;
    /**
     * 是否需要处理置顶逻辑
     */
    public boolean ableToStick;

    public int plateType;//板块 1 女 0 男

}
