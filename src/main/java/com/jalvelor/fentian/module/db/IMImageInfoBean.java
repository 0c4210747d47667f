/*
 * Holds one image's record: local file path, remote and thumbnail addresses, an MD5 string, a
 * check flag and QR code text, upload error text, total check time and an upload type. Every field
 * is public and also has a plain getter and setter, so callers can read or write either way with
 * the same effect. It implements Serializable, so an instance can be written out and read back
 * whole. The no-argument constructor leaves the strings null and the numbers zero.
 */
package com.jalvelor.fentian.module.db;

import java.io.Serializable;

public class IMImageInfoBean implements Serializable{
    /**
     * Fixed serialization version: if it is changed, instances written before the change no longer
     * deserialize and throw InvalidClassException.
     */
    public static final long serialVersionUID = -15515456L;

    public String imageLocalPath;//本地路径
    public String imageUrl;//远程地址
    public String smallPic;//缩图地址
    public String imageMd5;

    /**
     * Int flag with no range enforced here; any value is stored as given.
     */
    public int isCheck;
    public String qrCode;

    public String errorMsg;//上传错误信息
    /**
     * Stored as a long, so large totals do not overflow an int; this class does not fix the unit.
     */
    public long checkTime;//检测的总时间
    public int upLoadType;

    /**
     * Copies all nine arguments into the fields as they are, with no null or range checks.
     */
    public IMImageInfoBean(String imageLocalPath, String imageUrl, String smallPic, String imageMd5, int isCheck,
                           String qrCode, String errorMsg, long checkTime, int upLoadType) {
        this.imageLocalPath = imageLocalPath;
        this.imageUrl = imageUrl;
        this.smallPic = smallPic;
        this.imageMd5 = imageMd5;
        this.isCheck = isCheck;
        this.qrCode = qrCode;
        this.errorMsg = errorMsg;
        this.checkTime = checkTime;
        this.upLoadType = upLoadType;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public String getImageMd5() {
        return imageMd5;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public int getUpLoadType() {
        return upLoadType;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public void setImageMd5(String imageMd5) {
        this.imageMd5 = imageMd5;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public void setUpLoadType(int upLoadType) {
        this.upLoadType = upLoadType;
    }

    /**
     * String fields are wrapped in single quotes, so a null field prints as 'null' instead of
     * being left out.
     */
    @Override
    public String toString() {
        return "IMImageInfoBean{" +
                "imageLocalPath='" + imageLocalPath + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", smallPic='" + smallPic + '\'' +
                ", imageMd5='" + imageMd5 + '\'' +
                ", isCheck=" + isCheck +
                ", qrCode='" + qrCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", checkTime=" + checkTime +
                ", upLoadType=" + upLoadType +
                '}';
    }

    public IMImageInfoBean() {
    }
}
