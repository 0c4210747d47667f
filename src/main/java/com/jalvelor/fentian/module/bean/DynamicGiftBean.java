/*
 * Holds a gift list response, one TrendDetailData.DynamicGiftsEntity per item.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.ui.trend.module.TrendDetailData;

import java.util.List;

/**
 * 查看礼物列表
 */
public class DynamicGiftBean {

    public List<TrendDetailData.DynamicGiftsEntity> dynamicGiftResList;
}
