/*
 * Adapts one app user's profile to the b_2 user-info type from the NetEase IM library: the
 * constructor copies the passed fields and mirrors the VIP data into the extension map, and the
 * overridden getters answer from those public fields.
 */
package com.jalvelor.fentian.module.bean;

import com.netease.nimlib.r.b_2;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import java.util.HashMap;
import java.util.Map;

public class NimUserInfoImp extends b_2 {

    public String sex;
    public String nickName;
    public String photo;
    public String customerId;

    public String avatarPendantUrl ;

    public int vipStatus;

    public int vipLevel;

    public String age ;
    public String signature ;

    /**
     * The birthDay argument is kept in the age field, which getBirthday returns; signature is not
     * set here, so getSignature gives null until the public field is assigned.
     */
    public NimUserInfoImp(String customerId, String nickName, String photo ,String sex , String birthDay,int vipLevel,String avatarPendantUrl,int vipStatus){
        this.sex = sex ;
        this.age = birthDay ;
        this.customerId = customerId ;
        this.nickName = nickName ;
        this.photo = photo ;
        this.avatarPendantUrl = avatarPendantUrl ;
        this.vipStatus = vipStatus ;
        // The vipLevel field is kept only when vipStatus is 3 and otherwise stays 0, though the
        // extension map below still receives the passed level.
        if (vipStatus == 3){
            this.vipLevel = vipLevel ;
        }

        // A map made here because the call returned null is stored as the extension map.
        Map<String, Object> extMap = getExtensionMap() ;
        if (extMap == null ) extMap = extensionMap = new HashMap<>();

        extMap.put("vipLevel", vipLevel);
        extMap.put("avatarPendantUrl", avatarPendantUrl);
        extMap.put("vipStatus", vipStatus);


    }

    @Override
    public String getAccount() {
        return customerId;
    }

    @Override
    public String getName() {
        return nickName;
    }

    @Override
    public String getAvatar() {
        return photo;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    /**
     * Only the string "0" maps to FEMALE; null, "1" or any other value maps to MALE.
     */
    @Override
    public GenderEnum getGenderEnum() {
        if("0".equals(sex)){
            return GenderEnum.FEMALE ;
        }
        return GenderEnum.MALE ;
    }

    @Override
    public String getBirthday() {
        return age;
    }
}
