/*
 * Holds registration data: verification code, device model, mobile number, password and an int
 * review code.
 */
package com.jalvelor.fentian.module.bean;

public class RegisterRequest {

    public String code;
    public String deviceModel;
    public String mobile;
    public int reviewCode;
    public String password;

    /**
     * password comes before reviewCode here, unlike the field order.
     */
    public RegisterRequest(String code, String deviceModel, String mobile, String password, int reviewCode) {
        this.code = code;
        this.deviceModel = deviceModel;
        this.mobile = mobile;
        this.reviewCode = reviewCode;
        this.password = password;
    }
}
