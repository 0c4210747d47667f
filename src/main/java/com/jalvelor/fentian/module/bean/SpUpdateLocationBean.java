/*
 * Holds one location record: city, country and province names, latitude and longitude as strings,
 * a customer id and a long time value.
 */
package com.jalvelor.fentian.module.bean;

public class SpUpdateLocationBean {
    public String currentCity;
    public String latitude;
    public String longitude;
    public String currentCountry;
    public String currentProvince;
    public String customerId;
    public long time;

    /**
     * Stores each argument unchanged; coordinates stay strings, so any parsing happens where they
     * are read.
     */
    public SpUpdateLocationBean(String currentCity, String latitude, String longitude, String currentCountry, String currentProvince, String customerId, long time) {
        this.currentCity = currentCity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.currentCountry = currentCountry;
        this.currentProvince = currentProvince;
        this.customerId = customerId;
        this.time = time;
    }

    /**
     * Leaves every string field null and time at 0.
     */
    public SpUpdateLocationBean() {
    }
}
