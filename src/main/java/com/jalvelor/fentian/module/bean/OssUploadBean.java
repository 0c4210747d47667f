/*
 * Describes one file upload to an object storage bucket: an int upload type picks a folder name,
 * and the first constructor builds a remote file name from that folder, the current customer id in
 * MsApplication, the current time in milliseconds and the local file's extension. The
 * three-argument constructor takes a ready-made name instead, and ossAbsPath is not filled in by
 * this class.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.app.MsApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

/**
 * oss文件上传参数相关封装
 */

public class OssUploadBean{
    public static final int TYPE_USER_AUTH = 0;//认证
    public static final int TYPE_USER_HEADER =1;//头像
    public static final int TYPE_USER_DYNAMIC=2;//动态
    public static final int TYPE_USER_ALBUM=3;//相册
    public static final int TYPE_IM_PHOTO=4;//IM消息图片
    public static final int TYPE_USER_LOG=5;//上传日志
    public static final int TYPE_USER_LIVE_CHECK=6;//直播审核
    public static final int TYPE_USER_REPORT=7;//举报图片
    public static final int TYPE_UNKNOW=8;
    public static final int TYPE_USER_OTHER_HEADER=9;//其他头像
    public static final int TYPE_USER_DYNAMIC_VOICE=10;//动态声音上传
    public static final int TYPE_USER_IDCARD_POS=11;//身份证正面
    public static final int TYPE_USER_IDCARD_NES=12;//身份证反面
    public static final int TYPE_USER_DYNAMIC_DIS=13;//评论的图

    /**
     * Source-retention marker for int parameters meant to hold one of the TYPE_ constants above;
     * it has no members, so the compiler does not restrict the values passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UploadType{}



    private int uploadType;
    public String bucketSubName;
    public String uploadFilePath;

    public String ossFileName;
    public String ossAbsPath;

    /**
     * uploadType and uploadFilePath are assigned before getOssFileName runs because it reads both;
     * uploadPath must not be null, since its lastIndexOf call would throw.
     */
    public OssUploadBean(String uploadPath, int uploadType){
        this.uploadType = uploadType;
        this.uploadFilePath = uploadPath;
        this.bucketSubName = getBucketSubName(uploadType);
        this.ossFileName = getOssFileName();

    }

    public String getOssFileName(){
        int dotPos = uploadFilePath.lastIndexOf(".");
        String extra = "";
        // The extension is taken from the last dot only when that dot is not the first character,
        // so "/a/pic.jpeg" gives ".jpeg" and a path with no dot gives "". An extension longer than
        // five characters, dot included, such as ".mpeg4", is dropped below.
        if(dotPos > 0){
            extra = uploadFilePath.substring(dotPos, uploadFilePath.length());
        }
        if(extra.length() > 5) extra = "";//后缀的长度,和"."最多5个字符
        // Example: type 1 with ".png" gives "user_header_" + customerId + "_" + millis + ".png";
        // the live-check type also inserts MsApplication.chatRoomId after the customer id.
        if(uploadType==TYPE_USER_LIVE_CHECK) return getBucketSubName(uploadType) + "_" + MsApplication.customerId + "_" + MsApplication.chatRoomId + "_" + new Date().getTime() + extra;

        return getBucketSubName(uploadType) + "_" + MsApplication.customerId + "_" + new Date().getTime() + extra;

    }

    public OssUploadBean(){
    }

    public OssUploadBean(String ossName, String filePath, int uploadType){
        bucketSubName = getBucketSubName(uploadType);
        ossFileName = ossName;
        uploadFilePath = filePath;
        this.uploadType = uploadType;
    }

    /**
     * Types 11 and 12 share the "user_idcard" folder, while 8 and any value outside 0 to 13 fall
     * through to "unknow".
     */
    public String getBucketSubName(@UploadType int type){
        switch (type){
            case TYPE_IM_PHOTO:
                return "user_im_photo";
            case TYPE_USER_ALBUM:
                return "user_album";
            case TYPE_USER_AUTH:
                return "user_auth";
            case TYPE_USER_DYNAMIC:
                return "user_dynamic";
            case TYPE_USER_HEADER:
                return "user_header";
            case TYPE_USER_OTHER_HEADER:
                return "user_other_header";
            case TYPE_USER_LOG:
                return "user_log";
            case TYPE_USER_LIVE_CHECK:
                return "user_live_check";
            case TYPE_USER_REPORT:
                return "user_report";
            case TYPE_USER_DYNAMIC_VOICE:
                return "dynamic_voice";
            case TYPE_USER_IDCARD_POS:
                return "user_idcard";
            case TYPE_USER_IDCARD_NES:
                return "user_idcard";
            case TYPE_USER_DYNAMIC_DIS:
                return "user_dynamic_discuss";
            default:
                return "unknow";
        }
    }

    public int getUploadType() {
        return uploadType;
    }

    @Override
    public String toString() {
        return "OssUploadBean{" +
                "bucketSubName='" + bucketSubName + '\'' +
                ", uploadFilePath='" + uploadFilePath + '\'' +
                ", ossFileName='" + ossFileName + '\'' +
                ", ossAbsPath='" + ossAbsPath + '\'' +
                '}';
    }


}
