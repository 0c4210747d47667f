/*
 * Plain field holder for one dynamic's detail: author info, address, text, voice and image data,
 * keyword and topic, status, and counts for likes, gifts, reviews, listens, views and shares. It
 * also carries lists of likes, gifts, voice listens and reviews, whose element types are the
 * nested classes. No code here sets or checks any field, so any object or list field may be null.
 */
package com.jalvelor.fentian.ui.trend.module;

import com.jalvelor.fentian.module.bean.AddressBean;
import com.jalvelor.fentian.module.bean.DynamicReviewsEntity;
import com.jalvelor.fentian.module.bean.TrendCustomerInfoBean;

import java.util.List;

public class TrendDetailData {


    public AddressBean address;
    public String createdDate;
    public TrendCustomerInfoBean customerInfoDto;
    public List<DynamicGiftsEntity> dynamicGifts;
    public int dynamicId;
    public List<DynamicLikeItemsEntity> dynamicLikeItems;
    /**
     * Each entry pairs a listener's customer info with a listen time string.
     */
    public List<DynamicListenItemsEntity> dynamicVoiceListenList;

    public List<DynamicReviewsEntity> dynamicReviews;
    public int dynamicStatus;
    public String dynamicStatusText;
    public String dynamicText;
    public int dynamicType;
    public boolean followMySelf;
    public int giftCount;
    /**
     * Refers to the nested ImgUrlEntity below, which holds plain String URLs, not
     * DynamicDto.ImgUrlEntity with its PhotoBean list.
     */
    public ImgUrlEntity imgUrl;
    public int keyWordId;
    public String lastModifiedDate;
    public String keyWord;
    public int likeCount;
    public boolean likeMySelf;
    public int listenVoiceCount;
    public int pageViewCount;
    public int reviewCount;
    public int shareCount;
    public String topicTitle;
    public int topicId;
    public String voiceBackgroudImageUrl;
    public int voiceTime;
    public String voiceUrl;

    public static class DynamicListenItemsEntity {
        public TrendCustomerInfoBean customerInfo;
        public int dynamicVoiceListId;
        public String listenTime;
    }

    public static class AddressEntity {
        public String city;
        public String province;
    }

    public static class DynamicLikeItemsEntity {
        public String createdDate;
        /**
         * The liker's info sits under customerInfoDtoLike, while gift and listen entries use
         * customerInfo.
         */
        public TrendCustomerInfoBean customerInfoDtoLike;
        public int dynamicLikeId;
        public String lastModifiedDate;
    }

    public static class ImgUrlEntity {
        public List<String> imgUrls;
    }

    public static class DynamicGiftsEntity {
        public String createdDate;
        public TrendCustomerInfoBean customerInfo;
        public int dynamicGiftId;
        public GiftItemEntity giftItem;
        public int giftTradeId;
        public String lastModifiedDate;

        /**
         * Describes the gift itself (id, image, name, price), nested inside each gift record.
         */
        public static class GiftItemEntity {
            public int giftId;
            public String giftImage;
            public String giftName;
            public int giftPrice;
        }
    }

}
