/*
 * Holds a fans list, a separate top list and a total count.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class FansListInfo {

    public List<RelationshipListBean> fansList;
    public List<RelationshipListBean> fansTopList;
    public int totalCount;

}
