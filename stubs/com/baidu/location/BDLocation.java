/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which needs Baidu servers. The
 * location comes from system properties: baidu.location.latitude, baidu.location.longitude,
 * baidu.location.country, baidu.location.province, baidu.location.city, baidu.location.address. Documented default (none
 * set): no fix, as the SDK reports it (locType 167, no city, coordinates 4.9E-324). Only the
 * members the app calls.
 */
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;
    /** Baidu's marker for an unknown coordinate. */
    public static final double UNKNOWN = 4.9E-324;

    private int locType = TypeServerError;
    private double latitude = UNKNOWN;
    private double longitude = UNKNOWN;
    private String country;
    private String province;
    private String city;
    private String address;

    static BDLocation fromSettings() {
        BDLocation location = new BDLocation();
        String lat = System.getProperty("baidu.location.latitude");
        String lng = System.getProperty("baidu.location.longitude");
        if (lat == null || lng == null) {
            return location;
        }
        try {
            location.latitude = Double.parseDouble(lat);
            location.longitude = Double.parseDouble(lng);
        } catch (NumberFormatException e) {
            location.latitude = UNKNOWN;
            location.longitude = UNKNOWN;
            return location;
        }
        location.locType = TypeNetWorkLocation;
        location.country = System.getProperty("baidu.location.country");
        location.province = System.getProperty("baidu.location.province");
        location.city = System.getProperty("baidu.location.city");
        location.address = System.getProperty("baidu.location.address");
        return location;
    }

    void clearAddress() {
        country = null;
        province = null;
        city = null;
        address = null;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return address;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", latitude=" + latitude + ", longitude=" + longitude
                + ", province=" + province + ", city=" + city + ", address=" + address + "}";
    }
}
