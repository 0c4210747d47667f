/*
 * Holds a channel-key response. It nests the video session details and a wallet bill with a coin
 * string, and keeps the timing values as longs.
 */
package com.jalvelor.fentian.module.bean;

public class ChannelKeyBean {

    public VideoSession videoSessionHistory;
    public WalletBill walletBill;
    public String answerVideoCollectFees;
    public long maxSeconds; //ETS 前端用于处理时间，可用付费时长
    public long startTime; //创建时间
    public long systemTime; //系统时间
    public String askTotalBal;

    /**
     * Non-static inner class, so creating one with new outside parsing needs an enclosing
     * ChannelKeyBean instance.
     */
    public class VideoSession {
        public String agoraChannelKey;  //这个是声网的token
        public String callDuration; //通话时长
        public String agoraChannel;
        public String sessionToken;
        public String sessionNo;
    }

    public class WalletBill{
        public String coin;
    }
}
