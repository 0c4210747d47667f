/*
 * Holds a review of a dynamic, identified by dynamic, review and parent ids and a review type,
 * with either text or a voice URL and duration. Fields the chosen constructor skips stay null or
 * zero.
 */
package com.jalvelor.fentian.ui.trend.module;

public class DynamicReviewDto {

    public int dynamicId;
    public int reviewId;
    public int parentId;
    public String reviewText;
    public int reviewType;

    public String reviewVoiceUrl;
    public int reviewVoiceTime;

    public DynamicReviewDto(int dynamicId, int reviewId, int parentId, int reviewType, String reviewText) {
        this.dynamicId = dynamicId;
        this.reviewId = reviewId;
        this.parentId = parentId;
        this.reviewText = reviewText;
        this.reviewType = reviewType;
    }

    /**
     * Unlike the text constructor, the voice duration comes before the URL, and reviewText stays
     * null.
     */
    public DynamicReviewDto(int dynamicId, int reviewId, int parentId, int reviewType, int reviewVoiceTime,
            String reviewVoiceUrl) {
        this.dynamicId = dynamicId;
        this.reviewId = reviewId;
        this.parentId = parentId;
        this.reviewVoiceUrl = reviewVoiceUrl;
        this.reviewType = reviewType;
        this.reviewVoiceTime = reviewVoiceTime;
    }
}
