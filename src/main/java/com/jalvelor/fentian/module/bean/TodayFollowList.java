/*
 * Holds a list of nearby entries with profile, distance, status, fee and selection fields.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class TodayFollowList {

    public List<NearbyListBean> nearbyList;

    public static class NearbyListBean {

        public String customerId;
        public String nickName;
        public String sex;
        public int age;
        public int distance;
        public String city;
        public String photo;
        public String activeTime;
        public boolean callStatus;
        public boolean showStatus;
        public int videoCollectFees;
        /**
         * Defaults to true, so each newly created entry starts as selected until set otherwise.
         */
        public boolean checked = true;//是否选中


    }
}
