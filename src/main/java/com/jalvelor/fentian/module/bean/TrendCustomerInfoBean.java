/*
 * Holds one customer's profile: id, photo, name, age, sex, city, fee, remark, birthday, a
 * VipInfoVO, a chat theme wrapper and an album wrapper.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.ui.trend.module.VipInfoVO;

import java.util.List;

public class TrendCustomerInfoBean {
    public String customerId;
    public String photo;
    public String nickName;
    public int age;
    public int sex;
    public String city;
    public int videoCollectFees;
    public String remark;
    public String birthday;
    public VipInfoVO vipInfoVO;
    public ChatThemeBean chatTheme;
    public AlbumUrlsBean albumUrls;

    /**
     * Both nested classes only wrap a list of strings, one of theme names and one of image urls.
     */
    public static class ChatThemeBean {
        public List<String> chatTheme;
    }

    public static class AlbumUrlsBean {
        public List<String> imgUrls;
    }
}
