/*
 * Holds one page of video-call records: each DataBean row nests the other party's CustomerDto
 * profile, and lastPageType comes with the list.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.ui.trend.module.VipInfoVO;

import java.util.List;

public class MessageLogBean {

    /**
     * CustomerDto and DataBean are non-static inner classes, so creating one in code needs an
     * enclosing MessageLogBean instance.
     */
    public class CustomerDto {
        public String customerId;
        public String sex;
        public String birthday;
        public String nickName;
        public String currentCity;
        public String signature;
        public String activeTime;
        public String photo;
        public String videoCollectFees;
        public String callBusy;
        public int age;
        public VipInfoVO vipInfoVO;
    }

    public class DataBean {
        public String id;
        public String sessionNo;
        public CustomerDto customerCommonViewDto;
        public String createTimeStr;
        public String type;
        public String callDuration;
        public String status;
        public boolean isSelected;

    }

    public List<DataBean> videoCallRecordList;
    public int lastPageType;

}
