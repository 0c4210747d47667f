/*
 * Holds one page of group messages as SendGroupIMBean items, together with a total count.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class GroupIMListBean {

    public List<SendGroupIMBean> contentList;
    public int totalCount;
}
