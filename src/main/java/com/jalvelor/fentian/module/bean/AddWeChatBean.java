package com.jalvelor.fentian.module.bean;

/**
 * Add-WeChat entry of the health product config; its content is not read by the app.
 */
public class AddWeChatBean {
}
