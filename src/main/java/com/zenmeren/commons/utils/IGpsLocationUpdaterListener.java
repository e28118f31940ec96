/*
 * Callbacks of GpsLocationUpdater: a new fix, no enabled provider, or no known fix.
 */
package com.zenmeren.commons.utils;

import android.location.Location;

public interface IGpsLocationUpdaterListener {

    void onNewLocationObtained(Location location);

    void onGpsProvidersDisabled();

    void onLocationNotFound();
}
