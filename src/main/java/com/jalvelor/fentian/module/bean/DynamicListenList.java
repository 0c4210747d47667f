/*
 * Holds the listened-voice list, one TrendDetailData.DynamicListenItemsEntity per item.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.ui.trend.module.TrendDetailData;

import java.util.List;

/**
 * 查看听过的  动态语音
 */
public class DynamicListenList {

    public List<TrendDetailData.DynamicListenItemsEntity> dynamicVoiceListenList;
}
