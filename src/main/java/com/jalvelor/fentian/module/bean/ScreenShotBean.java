/*
 * Groups the details of one picture: its target and call ids, a session token, a file path and
 * name, and a report flag.
 */
package com.jalvelor.fentian.module.bean;

public class ScreenShotBean {
    public String targetId;
    public String picPath;
    public String picName;
    public String sessionToken;
    public boolean isReport;
    public String callId;

    /**
     * Parameter order differs from field order: callId comes second and sessionToken third, so
     * arguments must follow this constructor's order.
     */
    public ScreenShotBean(String targetId, String callId, String sessionToken, String picPath, String picName, boolean isReport) {
        this.targetId = targetId;
        this.callId = callId;
        this.picPath = picPath;
        this.picName = picName;
        this.sessionToken = sessionToken;
        this.isReport = isReport;
    }
}
