/*
 * Holds one patch download's id, hint, package name, md5 and URL.
 */
package com.jalvelor.fentian.module.bean;

/**
 * 热修复下载类
 */

public class PatchBean {
    public String sid;
    public String hint;
    public String packageName;
    public String md5;
    public String url;
}
