/*
 * Holds a list of recommended anchors, each a HomeDataDtosBean with id, head image, nickname,
 * city, age text and VIP info.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.ui.trend.module.VipInfoVO;

import java.util.List;

public class RandomListBean {

    public List<HomeDataDtosBean> recommendAnchorList;

    public static class HomeDataDtosBean {
        public String customerId;
        public String headUrl;
        public String nickName;
        public String currentCity;
        public String age ;
        public VipInfoVO vipInfoVO;
    }
}
