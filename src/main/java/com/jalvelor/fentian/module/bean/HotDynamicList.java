/*
 * Holds a hot-post list, each entry giving an id, a type and a photo.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

/**
 * 热门动态
 */
public class HotDynamicList{

    public List<DynamicHotListBean> dynamicHotList;

    public static class DynamicHotListBean {

        public int dynamicId;
        public int dynamicType;
        public String photo;
    }
}
