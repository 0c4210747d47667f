/*
 * Summarises one image folder: the image count, the first image's path and the folder name.
 */
package com.jalvelor.fentian.module.bean;

public class ImageFolder {

    public int count;
    public String firstImagePath;
    public String folderName;
}
