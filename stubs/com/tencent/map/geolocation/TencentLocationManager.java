// Stand-in for the location SDK: reports the position given through setLocation, else the device's last known one, every interval.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static volatile boolean userAgreePrivacy;
    private static TencentLocationManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();
    private TencentLocation location;

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    /** The position this stand-in reports from now on. */
    public void setLocation(TencentLocation location) {
        this.location = location;
    }

    /** 0 when updates start; 1 while the user hasn't agreed to the privacy terms (nothing is reported). */
    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        if (!userAgreePrivacy) {
            return 1;
        }
        removeUpdates(listener);
        Runnable report = new Runnable() {
            @Override
            public void run() {
                TencentLocation fix = current(request);
                if (fix != null) {
                    listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "OK");
                } else {
                    listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN, "no location available");
                }
                main.postDelayed(this, Math.max(1000, request.getInterval()));
            }
        };
        updates.put(listener, report);
        main.post(report);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable report = updates.remove(listener);
        if (report != null) {
            main.removeCallbacks(report);
        }
    }

    /**
     * Picks the newest last-known fix among the enabled Android providers instead of taking a
     * fresh position as the real SDK does. Without location permission this gives null.
     */
    private TencentLocation current(TencentLocationRequest request) {
        if (location != null) {
            return location;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                if (!request.isAllowGPS() && LocationManager.GPS_PROVIDER.equals(provider)) {
                    continue;
                }
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        // The address is always empty and the request level is ignored, whereas the real SDK fills
        // in address fields at its higher request levels.
        return best == null ? null : new TencentLocation(best.getLatitude(), best.getLongitude(), "", best.getProvider());
    }
}
