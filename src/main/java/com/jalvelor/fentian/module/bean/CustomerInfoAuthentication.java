/*
 * Has the same fields as CustomerInfoAnchor plus a certification url, all filled by one
 * constructor.
 */
package com.jalvelor.fentian.module.bean;

/**
 * 认证页面修改信息
 */
public class CustomerInfoAuthentication {

    /**
     * birthday : 1997-09-09
     */

    public String birthday;
    public String certificationUrl;
    public ChatThemeListBean chatThemeList;
    public String city;
    public String headUrl;
    public String nickName;
    public PhotoUrlsBean photoUrls;

    /**
     * Argument order matters: the certification url comes second, between birthday and chat
     * themes. The album argument lands in photoUrls, and every value is stored as given.
     */
    public CustomerInfoAuthentication(String birthday, String certificationUrl, ChatThemeListBean chatTheme, String city, String headUrl, String nickName, PhotoUrlsBean album){
        this.birthday = birthday;
        this.certificationUrl = certificationUrl;
        chatThemeList = chatTheme;
        this.city = city;
        this.headUrl = headUrl;
        this.nickName = nickName;
        photoUrls = album;
    }
}
