/*
 * Models one item in a list of posts, holding the post's content, counters, author info and
 * paid-promotion state as public fields. It implements MultiItemEntity so that a multi-type
 * adapter from the BaseRecyclerViewAdapterHelper library can choose a layout from getItemType.
 * That method returns the private itemType, which is set either by the int constructor or by
 * setItemType. The setters here only assign fields that are already public.
 */
package com.jalvelor.fentian.module.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class DynamicsEntity implements MultiItemEntity {

    public double payPrice;

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    /**
     * 是否付费推广  true是付费
     */
    public boolean isPromote;

    /**
     * 排序
     */
    public int rank;

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * 是否付费推荐
     * @param promote
     */
    public void setPromote(boolean promote) {
        isPromote = promote;
    }

    public String showTime;

    /**
     *   0 = 已付款未审核
     1 = 已付款审核通过
     2 = 已付款审核不通过
     3 = 已付款已结算
     */
    public int promoteStatus;

    //付款推广是否已提现，0：待结算 ，1：已入账， 2：已提现
    public int dynamicPromoteType;

    //付款推广时间 YYYY-MM-DD
    public List<String> promoteDateList;

    public void setDynamicPromoteType(int dynamicPromoteType) {
        this.dynamicPromoteType = dynamicPromoteType;
    }

    public void setPromoteDateList(List<String> promoteDateList) {
        this.promoteDateList = promoteDateList;
    }

    public void setPromoteStatus(int promoteStatus) {
        this.promoteStatus = promoteStatus;
    }

    public String keyWord;

    public int keyWordId;

    public int pageViewCount;

    public String orderNum;

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * 推广时间显示，存入 showTime
     */
    public void setPromoteTime(String promoteTime) {
        // Writes into showTime rather than into a field of its own, so any other write to showTime
        // overwrites the promotion time, and the last write wins.
        this.showTime = promoteTime;
    }

    /**
     * 轮播图数据
     */
    public TopicListBannerBean mTopicListBannerBean;

    /**
     * 是否是男神排行榜
     */
    public boolean isMostPop;

    /**
     * Sets the layout kind that getItemType reports; NORMAL, AUDIO, BANNER and ADD are the values
     * this class defines for it.
     */
    public DynamicsEntity(int itemType) {
        this.itemType = itemType;
    }

    public boolean followMySelf; //动态发表者是否关注

    /**
     * Leaves itemType at 0, which matches none of the constants below.
     */
    public DynamicsEntity() {
    }

    public AddressBean address;

    public boolean likeMySelf; //动态 时候被我喜欢
    public int likeCount;
    public int reviewCount;
    public int shareCount;
    public int giftCount;
    public int topicId;

    public String createdDate;

    public List<DynamicReviewsEntity> dynamicReviews;

    public int dynamicId;
    //1.纯文字动态
    //2.图文动态
    //3.视频动态
    //4.语音动态
    public int dynamicType;
    public int listenVoiceCount;

    public String dynamicText;
    public String topicTitle;
    public ImgUrlBean imgUrl;
    public String voiceUrl;
    public int voiceTime;
    public TrendCustomerInfoBean customerInfoDto;
    public String voiceBackgroudImageUrl;
    public String dynamicStatusText;

    /*
    * 0：待审核，
    * 1：审核通过，
    * 2：审核不通过
    * */
    public int dynamicStatus;

    /**
     * The adapter reads this to pick a layout; it returns only what the constructor or setItemType
     * stored.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private int itemType;

    /**
     * Item-type values for getItemType. They start at 1, so the default of 0 from the no-argument
     * constructor is none of them.
     */
    public static final int NORMAL = 1;
    public static final int AUDIO = 2;
    public static final int BANNER = 3;
    public static final int ADD = 4;


    /**
     * A static nested image-URL holder with the same shape as the top-level ImgUrlBean, but a
     * separate type that cannot be assigned to it.
     */
    public static class ImgUrlBean {
        public List<String> imgUrls;
    }


}
