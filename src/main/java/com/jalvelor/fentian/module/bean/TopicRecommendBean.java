/*
 * Holds a list of recommended topics, each keyed by topicId, with an image, title, about text,
 * slogan and label.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class TopicRecommendBean {
    public List<ListBean> list;

    public static class ListBean {
        public int topicId;
        public String imgUrl;
        public String title;
        public String about;
        public String slogan;
        public String label;
        public String labelUrl;
    }
}
