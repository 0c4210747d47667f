/*
 * Groups the female and male add-WeChat items with a mall URL string.
 */
package com.jalvelor.fentian.module.bean;

public class HealthBean {

    public AddWeChatBean femaleAddWeChatItem;
    public AddWeChatBean maleAddWeChatItem;
    public String mallUrl;

}
