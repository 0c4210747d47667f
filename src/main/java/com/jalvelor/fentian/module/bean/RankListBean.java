/*
 * Holds a ranking response: a single CustomerEntity entry, an overlord string and a list of
 * ListEntity rows, each carrying a profile, a ranking position, a coin amount and VIP info.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.ui.trend.module.VipInfoVO;

import java.util.List;

public class RankListBean {

    public CustomerEntity customer;
    public String overlord;
    public List<ListEntity> list;

    public static class CustomerEntity {
        public String birthday;
        public String nickName;
        public String sex;
        public String signature;
        public String customerId;
        public String photo;
        public int ranking;
        public double coin;
        public VipInfoVO vipInfoVO;

    }

    /**
     * Same fields as CustomerEntity plus an int age.
     */
    public static class ListEntity {
        public String birthday;
        public String signature;
        public String nickName;
        public String sex;
        public String customerId;
        public String photo;
        public int ranking;
        public double coin;
        public VipInfoVO vipInfoVO;
        public int age ;

        /**
         * The text leaves out vipInfoVO and age, so two rows that differ only there print
         * identically.
         */
        @Override
        public String toString() {
            return "ListEntity{" +
                    "birthday='" + birthday + '\'' +
                    ", signature='" + signature + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", sex='" + sex + '\'' +
                    ", customerId='" + customerId + '\'' +
                    ", photo='" + photo + '\'' +
                    ", ranking=" + ranking +
                    ", coin=" + coin +
                    '}';
        }
    }
}
