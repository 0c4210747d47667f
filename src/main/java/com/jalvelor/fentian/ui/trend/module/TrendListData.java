/*
 * Holds a page of dynamics with a total size, a single dynamic item and two status ints. Also
 * defines type constants.
 */
package com.jalvelor.fentian.ui.trend.module;

import com.jalvelor.fentian.module.bean.DynamicsEntity;

import java.util.List;

public class TrendListData {
    /**
     * 普通类型
     */
    public static final int TYPE_NORMAL = 1;
    /**
     * 音频类型
     */
    public static final int TYPE_AUDIO = 2;


    public int mustCityQueryStatus;
    public int lastPageType;

    public List<DynamicsEntity> dynamics;

    public DynamicsEntity dynamicItemDto;
    public int totalSize;
}
