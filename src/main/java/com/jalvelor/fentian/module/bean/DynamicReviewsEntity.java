/*
 * Describes one review: its text or voice content, the ids that link it to a post and a parent
 * review, and the nested customer info.
 */
package com.jalvelor.fentian.module.bean;

public class DynamicReviewsEntity {
    public String createdDate;
    public String lastModifiedDate;
    public String reviewText;  //评论文字
    public String reviewVoiceUrl;  //评论语音
    public int position;
    public int dynamicId;
    public int parentId; //被回复的评论ID
    public int reviewId; //评论ID
    public int reviewType;//评论类型
    public int reviewVoiceTime;//语音时长
    public TrendCustomerInfoBean customerInfo;
    /**
     * Same type as customerInfo, but holds the other party in the interaction.
     */
    public TrendCustomerInfoBean interactiveCustomerInfo;//被点赞人信息

}
