package com.jalvelor.fentian.module.bean;

public class InitCustomerInfoBean {

    /**
     * Parsed into ChatThemeListBean, although the sample shows a plain array of text.
     */
    public ChatThemeListBean chatThemeList;

    /**
     * birthday : null
     * birthdayStr : 1902-02-10
     * chatThemeList : ["回复会加积分,试试?1"]
     * city : null
     * headUrl : http://qiniu.com/xx.img
     * nickName : nickName
     */

    public String birthday;
    /**
     * birthday can be null while birthdayStr carries the date as text.
     */
    public String birthdayStr;

    public String city;
    public String headUrl;
    public String nickName;
    public boolean editCustomerInfo; //是否要弹窗
    public String editCustomerInfoMsg;
    /**
     * Album urls. This is null when absent.
     */
    public PhotoUrlsBean albumUrls;

}
