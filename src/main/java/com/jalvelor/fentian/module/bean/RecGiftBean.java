/*
 * Serializable gift record: image, id, name, price, status flag and an int count.
 */
package com.jalvelor.fentian.module.bean;

import java.io.Serializable;

public class RecGiftBean implements Serializable {
    public String giftImage;
    public String giftId;
    public String giftName;
    public String giftPrice;
    public String status;//判断叠加礼物的标记 0首次赠送  1 连续赠送
    public int giftNum;
}
