package com.jalvelor.fentian.module.bean;

import java.util.List;

/**
 * Accounts bound to the customer; accountType 1 QQ, 2 WeChat, 3 Weibo, 4 phone number.
 */
public class AccountBindInfo {

    public List<BindingInfoListBean> bindingInfoList;

    public static class BindingInfoListBean {
        public int accountType;
        /**
         * Nickname of the bound account, or the phone number for type 4.
         */
        public String otherName;
    }
}
