/*
 * Holds ranking banners, each with a ranking type and a list of entries that give a customer id
 * and a head image URL.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class MainRankBannerBean {


    public List<RankingBannerListBean> rankingBannerList;

    public static class RankingBannerListBean {

        public int rankingType;
        public List<RankingListBean> rankingList;

        public static class RankingListBean {

            public int customerId;
            public String headUrl;
        }
    }
}
