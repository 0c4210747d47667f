/*
 * Describes a chat user's display profile, with public fields and plain accessors.
 */
package com.jalvelor.fentian.module.bean;

public class IMUserBean {

    public String customerId;
    public String photo;
    public String nickName;
    /**
     * The sex is held as a String, so comparisons must use "1" or "2", not ints.
     */
    public String sex; //1,男  2,女
    public String age;

    public int vipLevel;

    public String avatarPendantUrl; //特效的链接

    /**
     * 会员状态 0，非会员，1正式会员
     */
    public int vipStatus;

    /**
     * Assigns every field directly, with no checks.
     */
    public IMUserBean(String customerId,String photo,  String nickName, String sex, String age, int vipLevel, String avatarPendantUrl, int vipStatus) {
        this.customerId = customerId;
        this.photo = photo;
        this.nickName = nickName;
        this.sex = sex;
        this.age = age;
        this.vipLevel = vipLevel;
        this.avatarPendantUrl = avatarPendantUrl;
        this.vipStatus = vipStatus;

    }

    /**
     * Leaves the strings null and the ints at 0, which by the vipStatus note means non-member.
     */
    public IMUserBean() {
    }



    /**
     * The accessors below only read or write the matching public field.
     */
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }


    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }


    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
    public String getAvatarPendantUrl() {
        return avatarPendantUrl;
    }

    public void setAvatarPendantUrl(String avatarPendantUrl) {
        this.avatarPendantUrl = avatarPendantUrl;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }
}
