/*
 * Holds the customers who liked something, with age, sex, nickname, photo and chat theme, plus a
 * like count; nothing here fills them.
 */
package com.jalvelor.fentian.ui.trend.module;

import java.util.List;

public class TrendLikeResponse {


    public List<CustomerInfoDtoLikeEntity> customerInfoDtoLike;
    public int likeCountCount;

    public static class CustomerInfoDtoLikeEntity {
        public int age;
        public String chatTheme;
        public int customerId;
        public String nickName;
        public String photo;
        public int sex;
    }
}
