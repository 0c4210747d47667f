/*
 * Holds one topic's details: id, image, title and about text, counts kept as strings, a recommend
 * flag, banner fields and a status string.
 */
package com.jalvelor.fentian.module.bean;

public class TopicDetailBean {
    public int id;
    public String imgUrl;
    public String title;
    public String about;
    public String joinNum;
    public String contentNum;
    public String pageViewNum;
    public boolean recommendStatus;
    public String bannerImageUrl;
    public String bannerRedirectUrl;
    public String bannerTitle;
    public String bannerDescribe;
    public String topicStatus;

}
