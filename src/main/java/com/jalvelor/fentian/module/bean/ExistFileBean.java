package com.jalvelor.fentian.module.bean;

public class ExistFileBean {

    /**
     * existStatus : 0
     * urlField : {"url":"","md5":""}
     */
    /**
     * existStatus : xx  0--指定MD5的文件不存在；1--表示已存在
     * urlField : xx 文件存在的CDN文件路径----返回存在图片路径，否则返回null
     * md5 : xx MD5标识
     */

    public int existStatus;
    /**
     * Holds a url only when existStatus is 1. When the file is absent it is null.
     */
    public UrlField urlField;

    /**
     * Non-static inner class, so it refers back to its enclosing ExistFileBean.
     */
    public class UrlField {
        public String url;
        public String md5;
    }
}
