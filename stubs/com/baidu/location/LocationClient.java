// Stand-in for the Baidu Location SDK client (native, online location service that can't be had):
// each start() reports one fix, the fixed position below (the county centre that the app's maps
// use), to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final BDLocation fixedLocation = new BDLocation(BDLocation.TypeGpsLocation, 37.612861, 112.414989,
            "太原市", "清徐县", "", "", "中国山西省太原市清徐县");

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context, LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started)
                    return;
                for (BDLocationListener listener : new ArrayList<>(listeners))
                    listener.onReceiveLocation(fixedLocation);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
