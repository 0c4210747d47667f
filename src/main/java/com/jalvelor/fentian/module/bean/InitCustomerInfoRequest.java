/*
 * Carries the profile fields sent when a customer first fills in their info.
 */
package com.jalvelor.fentian.module.bean;

public class InitCustomerInfoRequest {

    /**
     * birthday : 2003-02-02
     * city : xianxi
     * customerId : yycc
     * headUrl : ddkdkd
     * md5 : sge
     * nickName : ya
     * sex : 0
     */

    public String birthday;
    public String city;
    public String customerId;

    /**
     * 邀请码
     */
    public String shareCode;

    public String headUrl;
    public String md5;
    public String nickName;
    /**
     * An int here, while IMUserBean keeps sex as a String.
     */
    public int sex;

    /**
     * The argument order differs from the field order: shareCode comes last, after sex, so
     * positional calls must follow this signature.
     */
    public InitCustomerInfoRequest(String birthday, String city, String customerId,  String headUrl, String md5, String nickName, int sex,String shareCode) {
        this.birthday = birthday;
        this.shareCode = shareCode;
        this.city = city;
        this.customerId = customerId;
        this.headUrl = headUrl;
        this.md5 = md5;
        this.nickName = nickName;
        this.sex = sex;
    }

}
