package com.jalvelor.fentian.module.bean;

public class LiveMessage {

    /**
     * gainCustomerId: "11",
     * giftId: "8" 礼物Id,
     * giftName: "对你有感觉~" 礼物名称,
     * giftNum: "1" 赠送礼物数量,
     * giftPrice: "50000" 礼物价格,分为单位
     */

    public String msgExt;


    /**
     * key
     * 1:聊天
     * 2：文字, //群聊发送图片就放"\n" + 文件链接
     * 3.礼物, //礼物消息
     * 4:通知
     * 5.代言
     * 6.双人邀请
     * 8.语音消息
     * 9.为了避免重复点击:红包
     * 10:取消双人视频
     * 12.已经在
     * 13.通话不存在
     * 20:重新连接通话
     * 21.抢红包
     */
    public String msgType;
    /**
     * Read together with msgType and msgExt.
     */
    public String msgText;
}
