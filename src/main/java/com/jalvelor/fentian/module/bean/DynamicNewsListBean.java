/*
 * Holds one page of news items with paging markers lastPageType and beginId.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class DynamicNewsListBean {
    public List<TrendMsgBean> dynamicNewsItemDtoList;

    public int lastPageType;
    public int beginId;

}
