/*
 * Holds the data for a customer home page. That covers base profile info, a list of visitor
 * avatars, the newest dynamic post, gift send and receive info, fan and follow counts, VIP info,
 * relation and online state. Every nested holder is static, so it can be built without a
 * CustomerHomeBean instance.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.ui.trend.module.VipInfoVO;

import java.util.List;

public class CustomerHomeBean {

    public BaseInfoBean baseInfo;
    public boolean supportPriceView;//是否允许显示所需币信息
    public VisitListBean visitList;
    public NewDynamicBean newDynamic;
    public GiftInfoBean giftInfo;
    /**
     * Fan and follow counts are strings, while dynamicCount is an int.
     */
    public String fanCount;
    public String followCount;
    public int dynamicCount;
    public String othersHomeSecurityWarnMsg;//从他人主页进入到VIP介绍页，显示内容
    public VipInfoVO vipInfoVO;
    public String appChannelType;//1-熟人渠道 2-不知名渠道；注：1-则私聊不弹首聊送礼弹框，2-则私聊弹出首聊送礼弹框
    /**
     * One int code covers follow state, blocking and viewing oneself, so only one of these can
     * hold at a time.
     */
    public int relation;//1-已关注 2-互相关注 3-拉黑 4-自己 5-未关注
    public boolean isOnline;//是否在线

    public static class BaseInfoBean {
        /**
         * Base info keeps switches, fees and call rate as strings while age is an int, so numeric
         * use of the strings needs parsing.
         */
        public String videoOnOff;
        public String headUrl;
        public int age;//年龄
        public String rateOfCall;
        public String videoCollectFees;
        public String nickName;
        public String callBusyStatus;//0不忙 1正在通话状态
        public ChatThemeBean chatTheme;
        public String currentCity;
        public boolean anchorType;//是否主播
        public PhotoUrlsBean photoUrls;
        public String sexType;
        public String orgNickName;
        /**
         * 收礼开关 1-开启 0-关闭
         */
        public int receiveGiftPrivateStatus;

        /**
         * 个人隐私资料开关 1开启 0关闭
         */
        public int privateStatus;
        /**
         * The car object sits inside base info here, whereas ChatDynamicBean keeps it at its top
         * level.
         */
        public CarBean carDriveDTO;

        public static class PhotoUrlsBean {
            public List<String> imgUrls;
        }

        public static class ChatThemeBean {
            public List<String> chatTheme;
        }
    }

    public static class VisitListBean {
        public List<String> imgUrls; //访问列表 头像
    }

    public static class NewDynamicBean {
        /**
         * Raw timestamp as a long. Any relative-time label has to be built from it by the reader,
         * for example "just now" when less than a minute has passed.
         */
        public long createTime;//动态发布时间时间戳; 客户端需要按如下规则处理时间文案: 1)小于1分钟显示“刚刚”2)小于1小时：显示“*分钟前”3)显示时与当前时间在同一天“今天 hh:mm” 4)显示时与当前时间相差一天“昨天 hh:mm” 5)其他显示“yyyy-MM-dd hh:mm”
        public String imgUrl; //图标
        public String text;//文本
    }

    public static class GiftInfoBean {
        public String sendGiftCount; //送礼数量
        public String receiveGiftCount; //收礼数量
        /**
         * Both gift lists use the ReceiveGiftsBean element type, including the list of sent gifts.
         */
        public List<ReceiveGiftsBean> receiveGifts;//收到 礼物列表
        public List<ReceiveGiftsBean> sendGift;//发送 礼物列表
    }
}
