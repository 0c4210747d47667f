package com.jalvelor.fentian.module.bean;

/**
 * 定位信息确认事件
 */
public class LocationConfimEvent {
}
