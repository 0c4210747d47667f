/*
 * Holds a list of search results, each row a SearchFriendsDtosBean with an id, profile values, two
 * status flags and a VipInfoVO.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.ui.trend.module.VipInfoVO;

import java.io.Serializable;
import java.util.List;

public class SearchFriendBean implements Serializable {
    public List<SearchFriendsDtosBean> searchFriendsDtos;

    /**
     * Static nested class, so rows can be created without an outer instance; customerId, age and
     * sex are ints here.
     */
    public static class SearchFriendsDtosBean {
        public int customerId;
        public String nickName;
        public int age;
        public int sex;
        public String currentCity;
        public String photo;
        public String activeTime;
        public boolean callStatus;
        public boolean showStatus;
        public VipInfoVO vipInfoVO;
    }
}
