/*
 * Carries one string field, the guide link for voice posts.
 */
package com.jalvelor.fentian.module.bean;

public class DynamicPrepareBean {

    /**
     * "dynamicAudioGuideUrl": "dynamicAudioGuideUrl"  动态语音引导链接
     */
    public String dynamicAudioGuideUrl;
}
