package com.jalvelor.fentian.module.bean;

import java.util.List;

/**
 * Banner items; each says what a click does, by URL or by local class with key/value params.
 */
public class BannerListBean {

    public List<BannerItemsBean> bannerItems;

    public static class BannerItemsBean {

        public int sortId;
        public String imageUrl;
        /**
         * "2" web page, "3" local class, "4" app uri, "6" WeChat dialog.
         */
        public String clickEventType;
        public String jumpUrl;
        public String localClass;
        public String desc;
        public List<LocalParamsBean> localParams;

        /**
         * One key/value parameter handed to the local class on click.
         */
        public static class LocalParamsBean {
            public String key;
            public String value;
        }
    }
}
