/*
 * Holds one customer view, a total count and a list of entries; each entry pairs another customer
 * view with a watch count.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.ui.trend.module.VipInfoVO;

import java.util.List;

public class WatchListBean {
    public CustomerCommonViewDtoBean customerCommonViewDto;
    public int total;
    public List<BeWatchDtoListBean> beWatchDtoList;

    /**
     * Shared by the top-level field and every list entry; videoCollectFees is a string here, and
     * chatTheme uses ChatThemeListBean.
     */
    public static class CustomerCommonViewDtoBean {
        public String customerId;
        public String photo;
        public String nickName;
        public int age;
        public String sex;
        public String city;
        public String videoCollectFees;
        public String birthday;
        public String signature;
        public ChatThemeListBean chatTheme;
        public VipInfoVO vipInfoVO;
    }

    /**
     * watchNum is an int and stays 0 when not set.
     */
    public static class BeWatchDtoListBean {
        public CustomerCommonViewDtoBean customerCommonViewDto;
        public int watchNum;
    }
}
