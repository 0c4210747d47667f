/*
 * Holds update data: a version code, log text, apk url, update and force flags, a version string
 * and an image.
 */
package com.jalvelor.fentian.module.bean;

public class UpdateBean {
    public int versionCode;
    public String updateLog;
    public String apkUrl;
    public boolean updateFlag;
    public boolean isForceUpdate;
    public String appver;
    public String imgUrl;
}
