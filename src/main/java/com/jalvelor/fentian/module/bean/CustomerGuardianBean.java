/*
 * Pairs a photo and a count with VIP info. The one constructor takes all three, and stores the VIP
 * reference as given.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.ui.trend.module.VipInfoVO;

public class CustomerGuardianBean {
    public String photo;
    public int num;
    public VipInfoVO vipInfoVO;

    public CustomerGuardianBean(String photo, int num, VipInfoVO vipInfoVO ){
        this.photo = photo;
        this.num = num;
        this.vipInfoVO = vipInfoVO;
    }
}
