/*
 * Holds one relationship row: relation type, top status, a contact's id, nickname, sex, birthday,
 * head image, sort id and VIP info.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.ui.trend.module.VipInfoVO;

public class RelationshipListBean {

    public int relationType;
    public int topStatus;
    public String customerId;
    public String nickName;
    public String sexType;
    public String birthday;
    public String birthdayStr;
    public String headUrl;
    //最近联系时间
    public int sortId;
    public VipInfoVO vipInfoVO;
}
