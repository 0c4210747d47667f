/*
 * Holds a page type int and a list of visitor rows.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.ui.trend.module.VipInfoVO;

import java.util.List;

public class VisitedBean {
    public int lastPageType;
    public List<DataBean> list;


    /**
     * Each row has customerId, name, photo, sex, birthday and date as strings, plus an int id and
     * a VipInfoVO.
     */
    public static class DataBean {
        public String customerId;
        public String nickName;
        public String photo;
        public String sex;
        public String birthday;
        public String date;
        public int id;
        public VipInfoVO vipInfoVO;
    }
}
