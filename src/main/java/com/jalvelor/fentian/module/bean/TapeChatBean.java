/*
 * Groups a count, a replacement body text, a SignalExBean, a trade record and an IntimacyVOBean.
 */
package com.jalvelor.fentian.module.bean;

public class TapeChatBean {
    public int tapeChatNum;
    public String replaceMsgBody;
    public SignalExBean signalExtDto;
    public TapeTradeBean tapechatTrade;
    public IntimacyVOBean customerIntimacyVO;

    /**
     * Non-static inner class, so each TapeTradeBean needs an enclosing TapeChatBean instance; coin
     * and count fields are ints while receive values are doubles.
     */
    public class TapeTradeBean {
        public int tradeCoin;
        public String customerId;
        public String receiveCustomerId;
        public int tradeNum;
        public String createTime;
        public int numAfter;
        public int numBefore;
        public double receiveTradeCoin;
        public double receiveTradeNum;

    }
}
