package com.jalvelor.fentian.module.bean;

import java.util.Map;

/**
 * Alert pushed through the system IM sessions; className is an Android class name, or an H5
 * link for types "1" and "4".
 */
public class AlertMsgBean {
    public String title;
    public String content;
    public String className;
    public String type;
    public Map params;

    public AlertMsgBean(String title, String content, String className, String type) {
        this.title = title;
        this.content = content;
        this.className = className;
        this.type = type;
    }
}
