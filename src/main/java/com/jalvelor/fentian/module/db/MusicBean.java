/*
 * Describes one music track: remote URL, name, local path, type, cover image URL, a length and a
 * sort position. Fields are public with matching getters and setters, and the constructor stores
 * its seven arguments unchanged. No field is derived from another, so keeping musicLocal and
 * musicUrl consistent is up to the caller.
 */
package com.jalvelor.fentian.module.db;

public class MusicBean {

    public String musicUrl;
    public String musicName;
    public String musicLocal;
    public String musicType;
    public String imgUrl;
    /**
     * Int length with no unit fixed here; it is zero when the object is built by the no-argument
     * constructor.
     */
    public int musicTime;
    /**
     * Sort position, stored as given; this class does not check for duplicates.
     */
    public int sortId;

    public MusicBean(String musicUrl, String musicName, String musicLocal, String musicType, String imgUrl,
                     int musicTime,int sortId) {
        this.musicUrl = musicUrl;
        this.musicName = musicName;
        this.musicLocal = musicLocal;
        this.musicType = musicType;
        this.imgUrl = imgUrl;
        this.musicTime = musicTime;
        this.sortId = sortId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMusicLocal() {
        return musicLocal;
    }

    public String getMusicName() {
        return musicName;
    }

    public int getMusicTime() {
        return musicTime;
    }

    public String getMusicType() {
        return musicType;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public int getSortId() {
        return sortId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMusicLocal(String musicLocal) {
        this.musicLocal = musicLocal;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicTime(int musicTime) {
        this.musicTime = musicTime;
    }

    public void setMusicType(String musicType) {
        this.musicType = musicType;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public MusicBean() {
    }
}
