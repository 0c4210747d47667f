/*
 * Gathers a birthday, chat themes, city, head url, nickname and photo urls through one
 * constructor. Its parameter order is the same as CustomerInfoAnchor's.
 */
package com.jalvelor.fentian.module.bean;

public class CustomerInfoUpdateDto {
    /**
     * 聊天主题
     */

    public ChatThemeListBean chatThemeList;

    public String nickName;//昵称
    public String city;
    public String headUrl;

    public PhotoUrlsBean photoUrls;
    public String birthday;


    public CustomerInfoUpdateDto(String birth, ChatThemeListBean chatTheme, String city, String headUrl, String nick, PhotoUrlsBean pho){
        birthday = birth;
        chatThemeList = chatTheme;
        this.city = city;
        this.headUrl = headUrl;
        nickName = nick;
        photoUrls = pho;
    }


}
