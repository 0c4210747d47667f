package com.jalvelor.fentian.widget;

import android.app.Activity;
import android.text.TextUtils;

import com.jalvelor.fentian.widget.framework.AddressData;
import com.jalvelor.fentian.widget.framework.entity.City;
import com.jalvelor.fentian.widget.framework.entity.County;
import com.jalvelor.fentian.widget.framework.entity.Province;
import com.jalvelor.fentian.widget.framework.picker.AddressPicker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Loads the regions and opens the address picker on them, then hands the pick to the Callback.
 * The list starts with the whole country ("全国"); each province with several cities starts with
 * a "全省" (whole province) entry, unless setHiddenAllProvince(true). setHideProvince drops one
 * province by name. execute(province, city, county) names the first selection; names match by
 * prefix ("广东" finds "广东省"), and a single name that is no province is looked up as a city.
 */
public class AddressPickTask {

    public static final String WHOLE_PROVINCE = "全省";

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private Callback callback;
    private boolean hideCounty;
    private boolean hiddenAllProvince;
    private String hideProvince;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /**
     * Whether the "全省" entries are left out.
     */
    public void setHiddenAllProvince(boolean hiddenAllProvince) {
        this.hiddenAllProvince = hiddenAllProvince;
    }

    /**
     * A province (by exact name) that the picker leaves out.
     */
    public void setHideProvince(String hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void execute(String... params) {
        List<Province> provinces;
        try {
            provinces = loadProvinces();
        } catch (RuntimeException e) {
            provinces = null;
        }
        if (provinces == null || provinces.isEmpty()) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AddressPicker picker = new AddressPicker(activity, provinces);
        picker.setHideCounty(hideCounty);
        int[] selection = findSelection(provinces, params);
        picker.setSelectedIndex(selection[0], selection[1], selection[2]);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                if (callback != null) {
                    callback.onAddressPicked(province, city, county);
                }
            }
        });
        picker.show();
    }

    List<Province> loadProvinces() {
        List<Province> provinces = AddressData.loadProvinces();
        Iterator<Province> it = provinces.iterator();
        while (it.hasNext()) {
            Province province = it.next();
            if (hideProvince != null && hideProvince.equals(province.getAreaName())) {
                it.remove();
                continue;
            }
            boolean wholeCountry = AddressData.WHOLE_COUNTRY.equals(province.getAreaName());
            if (!hiddenAllProvince && !wholeCountry && province.getCities().size() > 1) {
                City whole = new City(province.getAreaId() + "00", WHOLE_PROVINCE);
                whole.setProvinceId(province.getAreaId());
                List<City> cities = new ArrayList<>(province.getCities());
                cities.add(0, whole);
                province.setCities(cities);
            }
        }
        return provinces;
    }

    private static boolean matches(String areaName, String wanted) {
        return !TextUtils.isEmpty(wanted) && areaName != null
                && (areaName.equals(wanted) || areaName.startsWith(wanted));
    }

    /**
     * Province, city and county index of the names given, 0 where nothing matches.
     */
    static int[] findSelection(List<Province> provinces, String... params) {
        String provinceName = params != null && params.length > 0 ? params[0] : null;
        String cityName = params != null && params.length > 1 ? params[1] : null;
        String countyName = params != null && params.length > 2 ? params[2] : null;
        for (int p = 0; p < provinces.size(); p++) {
            if (matches(provinces.get(p).getAreaName(), provinceName)) {
                List<City> cities = provinces.get(p).getCities();
                for (int c = 0; c < cities.size(); c++) {
                    if (matches(cities.get(c).getAreaName(), cityName)) {
                        List<County> counties = cities.get(c).getCounties();
                        for (int k = 0; k < counties.size(); k++) {
                            if (matches(counties.get(k).getAreaName(), countyName)) {
                                return new int[]{p, c, k};
                            }
                        }
                        return new int[]{p, c, 0};
                    }
                }
                return new int[]{p, 0, 0};
            }
        }
        if (cityName == null && !TextUtils.isEmpty(provinceName)) {
            for (int p = 0; p < provinces.size(); p++) {
                List<City> cities = provinces.get(p).getCities();
                for (int c = 0; c < cities.size(); c++) {
                    if (matches(cities.get(c).getAreaName(), provinceName)) {
                        return new int[]{p, c, 0};
                    }
                }
            }
        }
        return new int[]{0, 0, 0};
    }
}
