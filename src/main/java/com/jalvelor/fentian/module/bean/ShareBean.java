/*
 * Holds share settings: first and second level scales for male and female as doubles, weekly ints,
 * people and money totals as strings, and several links.
 */
package com.jalvelor.fentian.module.bean;

public class ShareBean {

    public double shareMaleFirstLevelScale;
    public double shareMaleSecondLevelScale;
    public String shareScaleNotice;

    public String countPeople;
    public String countMoney;
    public String noticeUrl;

    public int weeklyShareMale;
    public int weeklyShareFemale;
    public double shareFemaleFirstLevelScale;
    public double shareFemaleSecondLevelScale;
    public String photo;
    public String ruleUrl;

}
