/*
 * Holds one notice about a post: sender profile, review text and time, post id, type and image, an
 * operate type and a voice background image.
 */
package com.jalvelor.fentian.module.bean;

public class TrendMsgBean {
    public String photo;
    public String nickName;
    public String customerId;
    public String reviewContent;
    public String reviewTime;
    public int dynamicId;
    public int dynamicType;
    public String dynamicImage;
    public int   dynamicOperateType;
    public String  voiceBackgroudImageUrl;

    /**
     * The values 1 to 4 are meant for dynamicOperateType, which the constructor sets; the
     * constructor does not check the int it receives.
     */
    public static final int TYPE_DISCUSS = 1;
    public static final int TYPE_LIKE = 2;
    public static final int TYPE_GIFT = 3;
    public static final int TYPE_AUDIO =4;

    public TrendMsgBean(int dynamicOperateType) {
        this.dynamicOperateType = dynamicOperateType;
    }
}
