/*
 * Holds a follow list, a separate top list and a total count.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class FollowListInfo {

    public List<RelationshipListBean> followList;
    public List<RelationshipListBean> followTopList;
    public int totalCount;

}
