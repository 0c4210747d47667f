/*
 * Wraps a list of image URL strings, storing the passed list itself.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class PhotoUrlsBean {
    public List<String> imgUrls;

    public PhotoUrlsBean(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }
}
