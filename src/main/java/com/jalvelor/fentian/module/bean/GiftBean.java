/*
 * Describes one gift. It is Serializable so that instances can go through Java serialization, and
 * Gson's SerializedName maps the JSON keys id, name, price, status and image onto fields with
 * different names. Every field is public and also has a plain getter and setter. The ten-argument
 * constructor fills every instance field, and the empty constructor leaves them null or false.
 */
package com.jalvelor.fentian.module.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 实体类 礼物
 */
public class GiftBean implements Serializable {

    /**
     * Fixes the serialization version, so adding or removing fields does not change the computed
     * UID; a stream written with a different UID fails to deserialize.
     */
    public static final long serialVersionUID = 42L;

    /**
     * giftAnimationUrl : 礼物动画地址
     * giftName : 名称
     * giftPrice : 25
     * giftStatus : null
     * giftUrl : 礼物图片
     * id : 1
     * unionGiftId : 国内外推礼物Id
     */

    @SerializedName("id")
    public String giftId;

    /**
     * Gson reads this from the JSON key name, so a payload that uses giftName as the key would
     * leave the field null.
     */
    @SerializedName("name")
    public String giftName;

    /**
     * The price is kept as the String received from the key price; callers who need a number must
     * parse it themselves.
     */
    @SerializedName("price")
    public String giftPrice;

    @SerializedName("status")
    public String giftStatus;

    /**
     * Filled from the JSON key image, not from giftUrl.
     */
    @SerializedName("image")
    public String giftUrl;

    /**
     * Has no SerializedName, so Gson matches it by its own field name.
     */
    public String giftAnimationUrl;
    /**
     * 是否选中
     */
    public boolean isSelected;
    /**
     * 英文礼物名称
     */
    public String englishName;
    /**
     * 国内外推礼物Id
     */
    public String unionGiftId;
    /**
     * 英文礼物图片地址
     */
    public String englishImage;

    public GiftBean() {
    }

    /**
     * The argument order differs from the declaration order: giftName comes before giftId, so
     * positional calls must follow this signature exactly.
     */
    public GiftBean(String giftName, String giftId, String giftPrice, String giftStatus, String giftUrl, String giftAnimationUrl, boolean isSelected, String englishName, String unionGiftId, String englishImage) {
        this.giftName = giftName;
        this.giftId = giftId;
        this.giftPrice = giftPrice;
        this.giftStatus = giftStatus;
        this.giftUrl = giftUrl;
        this.giftAnimationUrl = giftAnimationUrl;
        this.isSelected = isSelected;
        this.englishName = englishName;
        this.unionGiftId = unionGiftId;
        this.englishImage = englishImage;
    }


    public String getGiftName() {
        return giftName;
    }

    public String getGiftId() {
        return giftId;
    }


    public String getGiftPrice() {
        return giftPrice;
    }

    public String getGiftStatus() {
        return giftStatus;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getGiftAnimationUrl() {
        return giftAnimationUrl;
    }

    /**
     * Named getIsSelected and setIsSelected rather than isSelected, since isSelected is already
     * the public field's name.
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getUnionGiftId() {
        return unionGiftId;
    }

    public String getEnglishImage() {
        return englishImage;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setGiftStatus(String giftStatus) {
        this.giftStatus = giftStatus;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGiftAnimationUrl(String giftAnimationUrl) {
        this.giftAnimationUrl = giftAnimationUrl;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setUnionGiftId(String unionGiftId) {
        this.unionGiftId = unionGiftId;
    }

    public void setEnglishImage(String englishImage) {
        this.englishImage = englishImage;
    }
}
