package com.jalvelor.fentian.widget.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.jalvelor.fentian.widget.framework.entity.City;
import com.jalvelor.fentian.widget.framework.entity.County;
import com.jalvelor.fentian.widget.framework.entity.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city (/ county) wheels over a list of provinces; submit hands back the chosen
 * province, city and county (the county is null when its wheel is hidden or the city has none).
 */
public class AddressPicker extends WheelPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final List<Province> provinces;
    private boolean hideCounty;
    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;
    private OnAddressPickListener onAddressPickListener;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;

    public AddressPicker(Activity activity, List<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    public void setSelectedIndex(int provinceIndex, int cityIndex, int countyIndex) {
        this.provinceIndex = Math.max(0, provinceIndex);
        this.cityIndex = Math.max(0, cityIndex);
        this.countyIndex = Math.max(0, countyIndex);
    }

    private List<City> cities() {
        return provinces.isEmpty() ? new ArrayList<City>() : provinces.get(provinceIndex).getCities();
    }

    private List<County> counties() {
        List<City> cities = cities();
        return cities.isEmpty() ? new ArrayList<County>() : cities.get(cityIndex).getCounties();
    }

    private static List<String> names(List<? extends com.jalvelor.fentian.widget.framework.entity.Area> areas) {
        List<String> names = new ArrayList<>();
        for (com.jalvelor.fentian.widget.framework.entity.Area area : areas) {
            names.add(area.getAreaName());
        }
        return names;
    }

    @Override
    protected View makeCenterView() {
        provinceIndex = Math.min(provinceIndex, Math.max(0, provinces.size() - 1));
        cityIndex = Math.min(cityIndex, Math.max(0, cities().size() - 1));
        countyIndex = Math.min(countyIndex, Math.max(0, counties().size() - 1));
        provinceWheel = newWheel();
        cityWheel = newWheel();
        setWheelItems(provinceWheel, names(provinces), provinceIndex);
        setWheelItems(cityWheel, names(cities()), cityIndex);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                provinceIndex = newVal;
                cityIndex = 0;
                countyIndex = 0;
                setWheelItems(cityWheel, names(cities()), 0);
                if (countyWheel != null) {
                    setWheelItems(countyWheel, names(counties()), 0);
                }
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                cityIndex = newVal;
                countyIndex = 0;
                if (countyWheel != null) {
                    setWheelItems(countyWheel, names(counties()), 0);
                }
            }
        });
        if (hideCounty) {
            return wheelRow(provinceWheel, cityWheel);
        }
        countyWheel = newWheel();
        setWheelItems(countyWheel, names(counties()), countyIndex);
        countyWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                countyIndex = newVal;
            }
        });
        return wheelRow(provinceWheel, cityWheel, countyWheel);
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener == null || provinces.isEmpty()) {
            return;
        }
        Province province = provinces.get(provinceIndex);
        List<City> cities = cities();
        City city = cities.isEmpty() ? null : cities.get(cityIndex);
        County county = null;
        if (!hideCounty) {
            List<County> counties = counties();
            county = counties.isEmpty() ? null : counties.get(countyIndex);
        }
        onAddressPickListener.onAddressPicked(province, city, county);
    }
}
