package com.jalvelor.fentian.widget.framework.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of the address picker with its cities.
 */
public class Province extends Area {
    private List<City> cities = new ArrayList<>();

    public Province() {
    }

    public Province(String areaId, String areaName) {
        super(areaId, areaName);
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
