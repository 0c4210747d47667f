/*
 * Holds the start-up prompt settings: juvenile-mode texts and the home popup setup.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class InitPromptBean {

    /**
     * juvenileMode : {}
     * homePopUpConfig : {}
     */

    public JuvenileModeBean juvenileMode;
    public HomePopUpConfigBean homePopUpConfig;

    public static class JuvenileModeBean {
        /**
         * A double, so fractional hours such as 0.5 are allowed.
         */
        public double showPopUpIntervalHour;
        public String setPasswordText;

        public String setUIText;
        public String openWarnText;
        public String openedText;
        public String openedPopupWarnText;

        public boolean showPopUp;
    }

    /**
     * Not the same type as InitBean.HomePopUpConfigBean; the two have different fields.
     */
    public static class HomePopUpConfigBean {
        /**
         * imageUrl
         * imageClickEventType
         * jumpUrl
         */

        public double showIntervalHour;
        /**
         * Each entry gives an image, a click event type and a jump URL.
         */
        public List<PopUpImagesBean> popUpImages;

        /**
         * The timing values below are in seconds, as their names state.
         */
        public int barrageNoticeIntervalSecond;
        public int barrageNoticeOutTimeSecond;
        public boolean barrageNoticeSwitch;
        public boolean isShow;

        public static class PopUpImagesBean {
            public int imageClickEventType;
            public String imageUrl;
            public String jumpUrl;
        }
    }
}
