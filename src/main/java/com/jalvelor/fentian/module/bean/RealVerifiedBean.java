/*
 * Holds a real-name verification state, with string constants for the checkStatus and verifiedType
 * codes plus prompt texts for face and normal certification.
 */
package com.jalvelor.fentian.module.bean;

public class RealVerifiedBean {

    /**
     * Codes are strings, so compare them with equals, e.g. STATUS_PASS.equals(checkStatus).
     */
    public static final String STATUS_ING = "1";
    public static final String STATUS_PASS = "2" ;
    public static final String STATUS_FAILED = "3";

    public static final String VERIFIED_ALI = "1";
    public static final String VERIFIED_NORMAL = "2";
    public static final String VERIFIED_FACE = "3";

    public String checkStatus;//审核状态 1 审核中 2 已通过 3 未通过
    public String checkResultMsg;
    public String verifiedType;//认证方式，1，支付宝认证 2，身份信息认证 3，人脸读取
    public String faceCertificationReminderContentText; //设备提示内容，当需要进行跳转人脸识别判断时候获取
    public String normalCertificationReminderContentText ; //设备提示内容，当需要进行跳转一般认证的时候获取
    public String homeContentText ;
}
