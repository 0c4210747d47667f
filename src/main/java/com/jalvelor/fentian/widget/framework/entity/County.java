package com.jalvelor.fentian.widget.framework.entity;

/**
 * A county of the address picker.
 */
public class County extends Area {
    private String cityId;

    public County() {
    }

    public County(String areaId, String areaName) {
        super(areaId, areaName);
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
