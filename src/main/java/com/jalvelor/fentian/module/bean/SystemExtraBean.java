/*
 * Holds the extra data of a system entry: type, title, content, date and alert flag as strings, an
 * h5 link, and per-platform class names with string parameter maps.
 */
package com.jalvelor.fentian.module.bean;

import java.util.Map;

public class SystemExtraBean {
    public String type;
    public String title;
    public String content;
    public String date;
    public String isAlert;
    public String h5Link;
    public String androidClassName;
    public String iosClassName;
    public Map<String, String> androidParams;
    public Map<String, String> iosParams;
}
