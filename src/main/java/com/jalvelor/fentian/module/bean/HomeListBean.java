/*
 * Holds one page of the home list: a paging marker, a list-view switch and the user entries.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.ui.trend.module.VipInfoVO;

import java.util.List;

public class HomeListBean {

    public int lastPageType;
    public boolean enableListView;
    public List<HomeDataDtosBean> homeDataDtos;

    /**
     * A static nested type, so it can be created without a HomeListBean.
     */
    public static class HomeDataDtosBean {

        public int sex;

        public String album;

        /**
         * Kept alongside the plain album string; the two are separate fields and neither one is
         * derived from the other.
         */
        public PhotoUrlsBean albumUrls;

        public String birthday;
        public VipInfoVO vipInfoVO;
        public String answerRate;

        /**
         * The fee, busy, top and online flags are all ints; this class gives no named constants
         * for their values.
         */
        public int videoCollectFees;
        public int callBusy;
        public int topStatus;
        public int onLine;
        public String currentCity;
        public String customerId;
        public String photo;
        public String nickName;
    }
}
