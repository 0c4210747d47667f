/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which needs Baidu servers. The
 * location comes from system properties: baidu.location.latitude, baidu.location.longitude,
 * baidu.location.province, baidu.location.city, baidu.location.address. Documented default (none
 * set): no fix, as the SDK reports it (locType 167, no city, coordinates 4.9E-324). Only the
 * members the app calls.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Once started, reports one location to every listener on the main thread. */
public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = BDLocation.fromSettings();
                if (!option.needAddress) {
                    location.clearAddress();
                }
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
