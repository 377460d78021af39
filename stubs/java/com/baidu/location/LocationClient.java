// Stand-in for the Baidu location SDK's client (a device): the position comes from the setting stub.location, "province|city|district|cityCode|address".
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String SETTING = "stub.location";

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final List<d_2> shortListeners = new ArrayList<d_2>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    /** registerLocationListener */
    public void b(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** registerLocationListener for a listener under the shrunk name */
    public void b(d_2 listener) {
        shortListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** start: hands the position to every listener on the main thread, unless stopped first. Without the setting, the position is empty. */
    public void h() {
        started = true;
        final b_2 location = new b_2();
        String setting = System.getProperty(SETTING);
        if (setting != null) {
            String[] parts = setting.split("\\|", -1);
            location.locType = BDLocation.TYPE_SETTING;
            location.province = part(parts, 0);
            location.city = part(parts, 1);
            location.district = part(parts, 2);
            location.cityCode = part(parts, 3);
            location.address = part(parts, 4);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) l.a(location);
                for (d_2 l : new ArrayList<d_2>(shortListeners)) l.a(location);
            }
        });
    }

    /** stop: a position still on its way reaches no listener. */
    public void stop() {
        started = false;
    }

    private static String part(String[] parts, int i) {
        return i < parts.length && parts[i].length() > 0 ? parts[i] : null;
    }
}
