/*
 * Holds a likes list response, one TrendDetailData.DynamicLikeItemsEntity per item.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.ui.trend.module.TrendDetailData;

import java.util.List;

/**
 * 查看我的喜欢
 */
public class DynamicLikeBean {

    public List<TrendDetailData.DynamicLikeItemsEntity> dynamicLikeItemList;
}
