package com.jalvelor.fentian.module.bean;

/**
 * A car the customer holds, and until when.
 */
public class CarDriveBean {
    public CarBean carDTO;
    public CarHolderBean carHolderDO;

    public static class CarHolderBean {
        public String expireTimeStr;
    }
}
