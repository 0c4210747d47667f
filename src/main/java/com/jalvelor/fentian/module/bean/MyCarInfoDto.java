/*
 * Holds one CarDriveBean drive item plus a list of holder items.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class MyCarInfoDto {
    public CarDriveBean carDriveItem;
    public List<CarDriveBean> carHolderItems;
}
