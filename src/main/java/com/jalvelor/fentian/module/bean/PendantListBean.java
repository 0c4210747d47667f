/*
 * Holds a user's head image, VIP info and a list of avatar pendants, each ListBean carrying image
 * URLs, an id, a title and a checked flag.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.ui.trend.module.VipInfoVO;

import java.util.List;

public class PendantListBean {

    public String headUrl;
    public VipInfoVO vipInfoVO;
    public List<ListBean> list;


    public static class ListBean {

        public String avatarAnimationUrl;
        public String id;
        public String avatarPendantUrl;
        public String avatarPendantTitle;
        public boolean checked;
    }
}
