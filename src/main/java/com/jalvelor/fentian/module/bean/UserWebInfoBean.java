/*
 * Holds a user's id, nickname, photo and VipInfoVO, with age and sex kept as strings.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.ui.trend.module.VipInfoVO;

public class UserWebInfoBean {
    public String customerId;
    public String nickName;
    public String photo;
    public String age;
    public String sex;
    public VipInfoVO vipInfoVO;
}
