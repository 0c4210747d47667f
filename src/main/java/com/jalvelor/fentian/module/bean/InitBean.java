/*
 * Holds the app start-up configuration, with nested objects for the health product, the HTTP links
 * and the popup settings.
 */
package com.jalvelor.fentian.module.bean;

public class InitBean {

    /**
     * appInitHttpItemVO : {}
     * checkLocationTime : 1515526054406
     * goAudit : 10
     * guardId : 1
     * loveId : 1
     * healthProductItem : {}
     */

    public HealthBean healthProductItem;
    public InitHttpBean appInitHttpItemVO;
    /**
     * A long, because 13-digit values like the one in the sample above exceed the int range.
     */
    public long checkLocationTime;
    /**
     * 上次与聊聊会话时间
     */
    public long imHistoricalPointInTime;
    public int goAudit;
    public String guardId;
    public String officialWebsiteUrl;
    /**
     * 上次与其他用户会话时间
     */
    public long otherHistoricalPointInTime;
    public String loveId;
    public String qqGroupKey;

    /**
     * 回去定位弹窗配置
     */
    public HomePopUpConfigBean homePopUpConfig;

    /**
     * A separate type from InitPromptBean.HomePopUpConfigBean, even though the two share a name.
     */
    public static class HomePopUpConfigBean{

        /**
         * 靠前 hour
         */
        public int anchorLocationIntervalHour;

        /**
         * 非靠前 hour
         */
        public int unAnchorLocationIntervalHour;
    }
}
