/*
 * Wraps a list of MarkInfoBean remark rows under customerRemarkList.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class MarkInfoList {
    public List<MarkInfoBean> customerRemarkList;
}
