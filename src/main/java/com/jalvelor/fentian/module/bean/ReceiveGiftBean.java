/*
 * Holds a list of gifts, each GiftListBean with name, image, id, price, count and status.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class ReceiveGiftBean {

    public List<GiftListBean> giftList;

    public static class GiftListBean {
        public String giftName;
        public String giftImage;
        public String giftId;
        public String giftPrice;
        public int giftNum;
        public String giftStatus;


        public GiftListBean() {
        }

        /**
         * Arguments run id, name, image, price; giftNum stays 0 and giftStatus stays null.
         */
        public GiftListBean(String giftId , String giftName, String giftImage, String giftPrice) {
            this.giftImage = giftImage;
            this.giftName = giftName ;
            this.giftId = giftId ;
            this.giftPrice = giftPrice ;

        }
    }
}
