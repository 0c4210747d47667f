/*
 * Holds two lists of the same TopicListData shape, one for recommended topics and one for topics.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class TopicListBean {
    public List<TopicListData> recommendTopicList;
    public List<TopicListData> topicList;

    /**
     * Counts such as page views and join number are strings, not ints; two label url fields sit
     * side by side.
     */
    public static class TopicListData {
        public int id;
        public String imgUrl;
        public String title;
        public String about;
        public String pageViewNum;
        public String joinNum;
        public String contentNum;
        public boolean recommendStatus;
        public String labelUrl;
        public String labelUrl1;
    }
}
