/*
 * Holds one remark row about another customer: age, head image, id, nickname, remark text and
 * time, sex and VIP details.
 */
package com.jalvelor.fentian.module.bean;

public class MarkInfoBean {
    public String age;
    public String hearUrl;
    public String markCustomerId;
    public String nickName;
    public String remark;
    public String remarkTime;
    public String sexType;
    public int vipGrade;
    public String vipStatus;
    public String vipIconUrl;
}
