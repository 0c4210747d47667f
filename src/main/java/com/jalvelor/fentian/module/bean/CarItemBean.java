package com.jalvelor.fentian.module.bean;

import java.util.List;

/**
 * A car on sale with its price rows.
 */
public class CarItemBean {
    public CarBean carDO;
    public List<CarPriceBean> carProductDOS;
}
