/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served at a version matching the
 * callers): one picked file. The stand-in picker neither crops nor compresses, so the path is the
 * picked file itself (a content:// pick is first copied into the app's cache).
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private static final long serialVersionUID = 1L;

    private String path;

    private String mimeType;

    private long size;

    public LocalMedia() {
    }

    public LocalMedia(String path, String mimeType, long size) {
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
    }

    /**
     * The file system path of the picked file.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }
}
