/*
 * Carries two display strings, one for the bottom text and one for the body text.
 */
package com.jalvelor.fentian.module.bean;

public class GroupImTips {

    /**
     * bottomCopyWriting : 与思密达未邀请信息
     * contentCopyWriting : 你发送的邀请暂未被接受，请耐心等待
     */

    public String bottomCopyWriting;
    public String contentCopyWriting;
}
