package com.jalvelor.fentian.module.bean;

import java.util.List;

public class BlackListInfo {

    public List<RelationshipListBean> blackList;
    /**
     * Sent by the server, not computed from the size of the list here.
     */
    public int totalCount;
}
