/*
 * Holds a total count, a list of entries that each pair a love count with a customer view, and one
 * more customer view at the top level.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.ui.trend.module.VipInfoVO;

import java.util.List;

public class ConfessionList {

    public int total;
    public List<BeLoveDtoListBean> beLoveDtoList;
    public CustomerCommonViewDtoBean customerCommonViewDto;

    /**
     * Static nested class, so entries can be created without a ConfessionList instance.
     */
    public static class BeLoveDtoListBean {
        public int loveNum;
        public CustomerCommonViewDtoBean customerCommonViewDto;

    }

    /**
     * Shared by the top-level field and each list entry. Here sex is a string, activeTime an int
     * and videoCollectFees a double.
     */
    public static class CustomerCommonViewDtoBean {
        public int age;
        public String birthday;
        public String city;
        public String photo;
        public String customerId;
        public String sex;
        public AlbumUrlsBean albumUrls;
        public double videoCollectFees;
        public int activeTime;
        public ChatThemeBean chatTheme;
        public VipInfoVO vipInfoVO;
        public String nickName;

        /**
         * Album urls and chat themes each sit in their own wrapper object instead of being plain
         * lists on the view.
         */
        public static class AlbumUrlsBean {
            public List<String> imgUrls;
        }

        public static class ChatThemeBean {
            public List<String> chatTheme;
        }
    }
}
