/*
 * The two constructors fill separate field groups: either progress figures or a finished result
 * with a URL and a path.
 */
package com.jalvelor.fentian.module.event;

public class DownEvent{

    public boolean loading;
    public long total;
    public long progress;
    public boolean success;
    public String downLoadUrl;
    public String localPath;

    /**
     * success stays false and both strings stay null.
     */
    public DownEvent(boolean loading, long total, long progress) {
        this.loading = loading;
        this.total = total;
        this.progress = progress;
    }

    /**
     * loading stays false; total and progress stay zero.
     */
    public DownEvent(boolean success, String downLoadUrl, String localPath) {
        this.success = success;
        this.downLoadUrl = downLoadUrl;
        this.localPath = localPath;
    }

}
