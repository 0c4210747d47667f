package com.jalvelor.fentian.module.bean;

/**
 * A car model: its picture and its SVGA entrance animation.
 */
public class CarBean {
    public String id;
    public String carName;
    public String carImageUrl;
    public String carAnimationUrl;
}
