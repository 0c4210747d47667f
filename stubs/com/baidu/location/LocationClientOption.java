/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which needs Baidu servers. The
 * location comes from system properties: baidu.location.latitude, baidu.location.longitude,
 * baidu.location.province, baidu.location.city, baidu.location.address. Documented default (none
 * set): no fix, as the SDK reports it (locType 167, no city, coordinates 4.9E-324). Only the
 * members the app calls.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;
    boolean needNewVersionRgc;

    /** Whether province, city and address are filled in. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setNeedNewVersionRgc(boolean needNewVersionRgc) {
        this.needNewVersionRgc = needNewVersionRgc;
    }
}
