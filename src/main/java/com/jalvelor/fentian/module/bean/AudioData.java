package com.jalvelor.fentian.module.bean;

/**
 * A voice clip for the players: a local recording (isNative, before publishing) or the voice of
 * a trend, identified by its dynamicId and author. duration is in seconds.
 */
public class AudioData {
    private String audioUrl;
    private String photoUrl;
    private int duration;
    private int dynamicId;
    private String customerId;
    private boolean isNative;

    /**
     * A local file recorded on this device.
     */
    public AudioData(String audioUrl, String photoUrl, int duration, boolean isNative) {
        this.audioUrl = audioUrl;
        this.photoUrl = photoUrl;
        this.duration = duration;
        this.isNative = isNative;
    }

    public AudioData(String audioUrl, String photoUrl, int duration, int dynamicId, String customerId) {
        this.audioUrl = audioUrl;
        this.photoUrl = photoUrl;
        this.duration = duration;
        this.dynamicId = dynamicId;
        this.customerId = customerId;
    }

    public AudioData(String audioUrl, String photoUrl, int duration, int dynamicId, int customerId) {
        this(audioUrl, photoUrl, duration, dynamicId, String.valueOf(customerId));
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getDuration() {
        return duration;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public boolean isNative() {
        return isNative;
    }

    @Override
    public String toString() {
        return "AudioData{audioUrl='" + audioUrl + "', photoUrl='" + photoUrl + "', duration=" + duration
                + ", dynamicId=" + dynamicId + ", customerId='" + customerId + "', isNative=" + isNative + '}';
    }
}
