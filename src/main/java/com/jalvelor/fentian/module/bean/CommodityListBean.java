/*
 * Holds a list of wallet commodities. Each one has a price, coin amounts, units, an image url, a
 * name, a description, a payment mode, a delete flag, a sort id and a new flag. Gson reads the
 * fields from JSON, as the SerializedName annotation shows, and toString prints every field of an
 * item.
 */
package com.jalvelor.fentian.module.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommodityListBean {

    public List<WalletCommoditiesBean> walletCommodities;

    public static class WalletCommoditiesBean {
        /**
         * id : 9
         * price : 0.30
         * coin : 85.00
         * priceUnit : ￥
         * coinUnit : 花币
         * name : 小菊花
         * description : 小菊花
         * tapechatNum : 85
         * coinPresent : 0.00
         * payMode : 0
         * isDel : 0
         * sortId : 2
         * new : false
         */

        public int id;
        /**
         * Price is text while coin and coinPresent are doubles, so arithmetic across them needs
         * the price parsed first.
         */
        public String price;
        public double coin;
        public String priceUnit;
        public String coinUnit;
        public String imgurl;
        public String name;
        public String description;
        /**
         * Held as an int, while the matching coin value is a double.
         */
        public int tapechatNum;
        public double coinPresent;
        public int payMode;
        public int isDel;
        /**
         * sortId is a string, so sorting it as text puts "10" before "2".
         */
        public String sortId;
        /**
         * The JSON key new is a Java keyword, so this annotation maps it onto newX.
         */
        @SerializedName("new")
        public boolean newX;

        @Override
        public String toString() {
            // Wraps the string fields in quotes and leaves the numbers bare, so a null string
            // prints as 'null'.
            return "WalletCommoditiesBean{" +
                    "id=" + id +
                    ", price='" + price + '\'' +
                    ", coin=" + coin +
                    ", priceUnit='" + priceUnit + '\'' +
                    ", coinUnit='" + coinUnit + '\'' +
                    ", imgurl='" + imgurl + '\'' +
                    ", name='" + name + '\'' +
                    ", description='" + description + '\'' +
                    ", tapechatNum=" + tapechatNum +
                    ", coinPresent=" + coinPresent +
                    ", payMode=" + payMode +
                    ", isDel=" + isDel +
                    ", sortId='" + sortId + '\'' +
                    ", newX=" + newX +
                    '}';
        }
    }

}
