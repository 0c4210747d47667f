/*
 * Holds a url, a title and a content text, all public strings.
 */
package com.jalvelor.fentian.module.bean;

public class ShareUrlData {
    public String url;
    public String title;
    public String content;
}
