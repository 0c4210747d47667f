/*
 * Holds a total count and one page of group message records.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class RecordListBean {

    public int totalCount;
    public List<GroupIMBean> recordList;

    /**
     * Non-static inner class, so creating one in code needs an enclosing RecordListBean.
     */
    public class GroupIMBean {
        public String id;
        public String contentText;
        public String sendTargetNum;
        public String sendTimeStr;
    }
}
