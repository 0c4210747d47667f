/*
 * Carries the fields of a report filed against another customer, with the attached images wrapped
 * in a nested CheckUrl holder. Each constructor copies the strings it receives and builds imgUrl
 * from either one CheckInnerUrl or a list. Only the third constructor sets videoSessionId, so the
 * other two leave it as the empty string.
 */
package com.jalvelor.fentian.module.bean;

import java.util.ArrayList;
import java.util.List;

public class DoReportBean {
    public String content = "";
    public String describes = "";
    public String toCustomerId = "";
    public String videoSessionId = "";
    public String whetherBlack = "";
    /**
     * Every constructor assigns this, so it is set after construction; the list inside is whatever
     * the chosen CheckUrl constructor produced.
     */
    public CheckUrl imgUrl;

    public DoReportBean(String toCustomerId, String content, String describes, String whetherBlack, CheckInnerUrl url) {
        this.content = content;
        this.describes = describes;
        this.toCustomerId = toCustomerId;
        this.whetherBlack = whetherBlack;
        imgUrl = new CheckUrl(url);
    }

    public DoReportBean(String toCustomerId, String content, String describes, String whetherBlack, List<CheckInnerUrl> checkInnerUrls) {
        this.content = content;
        this.describes = describes;
        this.toCustomerId = toCustomerId;
        this.whetherBlack = whetherBlack;
        imgUrl = new CheckUrl(checkInnerUrls);
    }

    public DoReportBean(String toCustomerId, String content, String describes, String whetherBlack, String videoSessionId, CheckInnerUrl url) {
        this.content = content;
        this.describes = describes;
        this.toCustomerId = toCustomerId;
        this.whetherBlack = whetherBlack;
        this.videoSessionId = videoSessionId;
        imgUrl = new CheckUrl(url);
    }

    /**
     * CheckUrl is a non-static inner class, so each instance holds a reference to the DoReportBean
     * that created it.
     */
    public class CheckUrl {
        public List<CheckInnerUrl> urls;

        /**
         * Wraps a single entry in a new one-element ArrayList, so a null argument gives a list
         * holding one null, not an empty list.
         */
        public CheckUrl(CheckInnerUrl checkInnerUrl) {
            this.urls = new ArrayList<>();
            urls.add(checkInnerUrl);
        }

        /**
         * Keeps the caller's list reference as it is, so later changes to that list show up here.
         */
        public CheckUrl(List<CheckInnerUrl> urls) {
            this.urls = urls;
        }
    }
}
