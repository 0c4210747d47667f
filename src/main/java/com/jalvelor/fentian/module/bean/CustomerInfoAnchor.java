/*
 * Collects a birthday, chat themes, city, head url, nickname and photo urls through one
 * constructor. Its chatTheme and album parameters land in fields named chatThemeList and
 * photoUrls.
 */
package com.jalvelor.fentian.module.bean;

public class CustomerInfoAnchor {
    public String birthday;
    public ChatThemeListBean chatThemeList;
    public String city;
    public String headUrl;
    public String nickName;
    public PhotoUrlsBean photoUrls;

    public CustomerInfoAnchor(String birthday, ChatThemeListBean chatTheme, String city, String headUrl, String nickName,PhotoUrlsBean album){
        this.birthday = birthday;
        chatThemeList = chatTheme;
        this.city = city;
        this.headUrl = headUrl;
        this.nickName = nickName;
        photoUrls = album;
    }
}
