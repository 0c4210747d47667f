/*
 * Bundles a url with its md5, a customer id and a session number in private fields that the
 * constructor sets once.
 */
package com.jalvelor.fentian.module.bean;

public class CheckVideoBean {
    /**
     * Shadows the package's top-level CheckInnerUrl. Here md5 stays null rather than empty when
     * only a url is given.
     */
    public class CheckInnerUrl {
        public String url;
        public String md5;

        public CheckInnerUrl(String u1) {
            url = u1;
        }

        public CheckInnerUrl(String u1, String u2) {
            url = u1;
            md5 = u2;
        }
    }

    private CheckInnerUrl imgUrl;
    private String customerId;
    private String sessionNo;

    public CheckVideoBean(String u1, String customerId, String sessionNo, String md5) {
        // Always uses the two-argument form, so md5 is whatever the caller passed, null included.
        imgUrl = new CheckInnerUrl(u1, md5);
        this.customerId = customerId;
        this.sessionNo = sessionNo;
    }
}
