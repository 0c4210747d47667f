/*
 * Keeps one user's account data: customer ID, sex, password, two tokens, photo URL, phone number,
 * nickname and an update time. All fields are public and mirrored by getters and setters that read
 * or write them with no checks. Unlike IMImageInfoBean, it does not implement Serializable. The
 * no-argument constructor leaves the strings null and updateTime zero.
 */
package com.jalvelor.fentian.module.db;

public class UserBean {

    public String customerId;
    public String sex;
    /**
     * Kept exactly as passed in; nothing in this class transforms it.
     */
    public String pwd;
    /**
     * Kept apart from tokenIm, so setting one token leaves the other unchanged.
     */
    public String token;
    public String tokenIm;

    public String photoUrl;
    public String phoneNum;
    public String nickName;
    /**
     * A long here, while MarkName stores its updateTime as a string, so comparing the two needs a
     * conversion.
     */
    public long updateTime;


    public UserBean(String customerId, String sex, String pwd, String token, String tokenIm, String photoUrl, String phoneNum, String nickName, long updateTime) {
        this.customerId = customerId;
        this.sex = sex;
        this.pwd = pwd;
        this.token = token;
        this.tokenIm = tokenIm;
        this.photoUrl = photoUrl;
        this.phoneNum = phoneNum;
        this.nickName = nickName;
        this.updateTime = updateTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSex() {
        return sex;
    }

    public String getToken() {
        return token;
    }

    public String getTokenIm() {
        return tokenIm;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenIm(String tokenIm) {
        this.tokenIm = tokenIm;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public UserBean() {
    }
}
