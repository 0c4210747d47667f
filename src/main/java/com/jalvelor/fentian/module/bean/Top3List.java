/*
 * Holds the first three rank entries plus an int index.
 */
package com.jalvelor.fentian.module.bean;

public class Top3List {

    /**
     * Each slot starts as a new, non-null entry, so field reads and toString work before real data
     * is assigned.
     */
    public RankListBean.ListEntity firstData = new RankListBean.ListEntity();
    public RankListBean.ListEntity secData = new RankListBean.ListEntity();
    public RankListBean.ListEntity thirdData = new RankListBean.ListEntity();


    public int index;

    @Override
    public String toString() {
        // Prints index first, then the three entries through their own toString.
        return "Top3List{" +
                "index=" + index +
                ", firstData=" + firstData +
                ", secData=" + secData +
                ", thirdData=" + thirdData +
                '}';
    }
}
