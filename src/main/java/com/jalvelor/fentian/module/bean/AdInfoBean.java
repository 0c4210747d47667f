package com.jalvelor.fentian.module.bean;

/**
 * One ad post; id is also the paging cursor.
 */
public class AdInfoBean {
    public int id;
    public String customerName;
    public String customerHeadUrl;
    public String content;
    public String createTimeStr;
    public ImgUrlBean imgUrls;
}
