/*
 * Pairs a label name with the int ic_resid; the constructor takes the label first.
 */
package com.jalvelor.fentian.module.bean;

import javax.annotation.Resource;

public class MineLayoutBean {
    @Resource
    public int ic_resid;
    public String labelName ;

    public MineLayoutBean(String labelName, int ic_resid) {
        this.labelName = labelName;
        this.ic_resid = ic_resid;
    }
}
