/*
 * Holds the login result: ids, token, profile and role flags, and a nested phone-check record.
 */
package com.jalvelor.fentian.module.bean;

public class LoginBean {
    public String customerId;
    public String msg;
    public String token;
    /**
     * Per its note, tells whether the profile still needs to be edited.
     */
    public boolean initCustomerInfo;  //判断修改个人资料

    /**
     * 用户身份
     */
    public int customerRoleType;

    /**
     * 是否绑定手机  true 未绑定   false 已绑定
     */
    public boolean isBandPhone;


    public CustomerPhoneCheckDto customerPhoneCheckDto;


    /**
     * A static nested type that holds the popup text and an int status, where 0 means not
     * submitted and 1 means approved.
     */
    public static class CustomerPhoneCheckDto{
        /**
         * 手机号审核通知弹窗文字设置
         */
        public String phoneCheckPopupPromptText;
        /**
         * 手机号审核状态：0 未提交审核；1 审核通过
         */
        public int customerPhoneCheckStatus;
    }
}
