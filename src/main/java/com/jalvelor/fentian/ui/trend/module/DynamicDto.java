/*
 * Holds the fields of a new dynamic as public values: address, customer id, type and text, plus
 * either image URLs or a voice URL with cover image and duration, and optionally a keyword or
 * topic id. Five constructors fill different subsets of these fields. Any field a constructor
 * skips stays null or zero, except topicId, which defaults to -1.
 */
package com.jalvelor.fentian.ui.trend.module;

import com.jalvelor.fentian.module.bean.PhotoBean;

import java.util.List;

public class DynamicDto {
    public AddressEntity address;
    public int customerId;
    public ImgUrlEntity imgUrl;
    public String dynamicText;
    public int dynamicType;
    public String dynamicKeyWord;
    /**
     * Only the six-argument constructor that takes topicId overwrites this, so every dynamic built
     * another way keeps -1.
     */
    public int topicId = -1;
    public String voiceBackgroudImageUrl;
    public String voiceUrl;
    public int voiceTime;

    /**
     * Voice constructor; imgUrl, dynamicKeyWord and topicId keep their defaults.
     */
    public DynamicDto(AddressEntity address, int customerId, int dynamicType, String dynamicText,
            String voiceBackgroudImageUrl, int voiceTime, String voiceUrl) {
        this.address = address;
        this.customerId = customerId;
        this.dynamicType = dynamicType;
        this.dynamicText = dynamicText;
        this.voiceBackgroudImageUrl = voiceBackgroudImageUrl;
        this.voiceTime = voiceTime;
        this.voiceUrl = voiceUrl;
    }

    /**
     * Same as the constructor above with the keyword added in front; imgUrl stays null here too.
     */
    public DynamicDto(String dynamicKeyWord, AddressEntity address, int customerId, int dynamicType, String dynamicText,
            String voiceBackgroudImageUrl, int voiceTime, String voiceUrl) {
        this.address = address;
        this.dynamicKeyWord = dynamicKeyWord;
        this.customerId = customerId;
        this.dynamicType = dynamicType;
        this.dynamicText = dynamicText;
        this.voiceBackgroudImageUrl = voiceBackgroudImageUrl;
        this.voiceTime = voiceTime;
        this.voiceUrl = voiceUrl;
    }

    /**
     * Parameter order differs from the voice constructors: dynamicType comes before customerId
     * here, and both are ints, so a swap compiles silently.
     */
    public DynamicDto(ImgUrlEntity imgUrl, AddressEntity address, int dynamicType, int customerId, String dynamicText) {
        this.imgUrl = imgUrl;
        this.address = address;
        this.dynamicType = dynamicType;
        this.customerId = customerId;
        this.dynamicText = dynamicText;
    }

    public DynamicDto(ImgUrlEntity imgUrl, AddressEntity address, int dynamicType, String dynamicKeyWord,
            int customerId, String dynamicText) {
        this.imgUrl = imgUrl;
        this.address = address;
        this.dynamicType = dynamicType;
        this.dynamicKeyWord = dynamicKeyWord;
        this.customerId = customerId;
        this.dynamicText = dynamicText;
    }

    /**
     * Told apart from the constructor above only by arity and types: int topicId sits between
     * dynamicType and customerId.
     */
    public DynamicDto(ImgUrlEntity imgUrl, AddressEntity address, int dynamicType, int topicId, int customerId,
            String dynamicText) {
        this.imgUrl = imgUrl;
        this.address = address;
        this.dynamicType = dynamicType;
        this.topicId = topicId;
        this.customerId = customerId;
        this.dynamicText = dynamicText;
    }

    public static class AddressEntity {
        public String city;
        public String province;

        /**
         * Takes province first, then city, unlike the field order above.
         */
        public AddressEntity(String province, String city) {
            this.province = province;
            this.city = city;
        }
    }

    public static class ImgUrlEntity {
        public List<PhotoBean> urls;

        /**
         * Keeps the list reference passed in rather than a copy.
         */
        public ImgUrlEntity(List<PhotoBean> urls) {
            this.urls = urls;
        }
    }
}
