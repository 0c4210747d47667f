/*
 * Pairs an int drawable value with a display name, and the constructor sets both.
 */
package com.jalvelor.fentian.module.bean;

public class ShareListBean {
    public ShareListBean(int drawable, String name) {
        this.drawable = drawable;
        this.name = name;
    }

    public int drawable;
    public String name;
}
