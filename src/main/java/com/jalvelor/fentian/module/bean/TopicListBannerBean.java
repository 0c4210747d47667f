/*
 * Holds a list of banner entries.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class TopicListBannerBean {
    public List<ListBean> list;

    /**
     * Each entry carries showAreaType as a string and redirectType as an int, each with a matching
     * text field, plus image, link, id and a param string.
     */
    public static class ListBean {
        public String showAreaType;
        public String description;
        public String title;
        public int redirectType;
        public String showAreaTypeText;
        public String redirectUrl;
        public String redirectTypeText;
        public String imgUrl;
        public int id;
        public String param;
    }
}
