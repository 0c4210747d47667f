/*
 * Holds a number string and a list of RanItemBean ranking rows.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class RankResponseData {

    public String number ;
    public List<RanItemBean> rankingList ;
}
