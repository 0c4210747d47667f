package com.jalvelor.fentian.module.bean;

import java.util.List;

public class CarItemList {
    public List<CarItemBean> items;
}
