package com.jalvelor.fentian.module.bean;

import java.util.List;

/**
 * Circle-of-friends ads: the tag tabs, the current ad and one page of ad posts.
 */
public class AdHomeBean {
    public List<AdTagIdBean> customerFindSystemCircleFriendsTagVOList;
    public AdInfoBean customerFindSystemCircleFriendsVO;
    /**
     * The server spells this name with a double t.
     */
    public List<AdInfoBean> custtomerFindSystemCircleFriendsVOS;
}
