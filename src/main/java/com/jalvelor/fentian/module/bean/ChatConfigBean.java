/*
 * Holds two header text strings for a chat view, one for each line.
 */
package com.jalvelor.fentian.module.bean;

public class ChatConfigBean {
    public String chatViewHeadText; //聊天列表头部第一行
    public String chatViewSecondHeadText;//聊天列表头部第二行
}
