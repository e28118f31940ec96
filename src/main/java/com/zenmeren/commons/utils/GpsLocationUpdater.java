/*
 * Subscribes itself to the GPS and network providers through the LocationManager and passes each
 * fix to the registered listeners. startUpdatesForLocation removes any earlier subscription first,
 * so repeated starts replace the old intervals instead of adding to them, and
 * stopUpdatesForLocation ends them. Updates are delivered on the main looper, while the start-time
 * notice runs on the thread that called start.
 */
package com.zenmeren.commons.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Location updates from the GPS and network providers, passed on to the listeners. On start the
 * best last known location is given at once; without one the listeners hear onLocationNotFound,
 * and with no provider enabled onGpsProvidersDisabled. Needs the location permissions.
 */
@SuppressWarnings("MissingPermission")
public class GpsLocationUpdater implements LocationListener {

    /**
     * Order decides ties: a network fix replaces the best one only if it is strictly newer, so on
     * equal times the GPS fix, checked first, is kept.
     */
    private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };

    private final LocationManager locationManager;
    /**
     * There is no duplicate check and no removal, so a listener added twice hears every event
     * twice.
     */
    private final List<IGpsLocationUpdaterListener> listeners = new ArrayList<IGpsLocationUpdaterListener>();

    public GpsLocationUpdater(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void addGpsListener(IGpsLocationUpdaterListener listener) {
        listeners.add(listener);
    }

    public void startUpdatesForLocation(int minTimeMs, int minDistanceMeters) {
        stopUpdatesForLocation();
        Location best = null;
        boolean anyEnabled = false;
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                anyEnabled = true;
                // Updates arrive on the main looper whatever thread calls this, so listeners run
                // on the UI thread.
                locationManager.requestLocationUpdates(provider, minTimeMs, minDistanceMeters, this, Looper.getMainLooper());
                Location last = locationManager.getLastKnownLocation(provider);
                // The newest last-known fix wins, so a GPS fix at time 1000 loses to a network fix
                // at 2000.
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
        }
        // Each listener gets exactly one of the three callbacks per start, and a listener added
        // after start hears nothing until the next update.
        for (IGpsLocationUpdaterListener listener : listeners) {
            if (!anyEnabled) {
                listener.onGpsProvidersDisabled();
            } else if (best == null) {
                listener.onLocationNotFound();
            } else {
                listener.onNewLocationObtained(best);
            }
        }
    }

    public void stopUpdatesForLocation() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        for (IGpsLocationUpdaterListener listener : listeners) {
            listener.onNewLocationObtained(location);
        }
    }

    /**
     * Provider changes are ignored, so turning a provider off while running does not raise
     * onGpsProvidersDisabled.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
