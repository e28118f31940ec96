/*
 * Converts an Android Location to a Maps GeoPoint (integer degrees times a million), measures the
 * great-circle distance between two points, and builds a Waze navigation intent from a point.
 */
package com.zenmeren.commons.utils;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import com.google.android.maps.GeoPoint;

public class GeoUtils {

    private static final double EARTH_RADIUS_KM = 6371.0;

    public static GeoPoint toGeoPoint(Location location) {
        // Degrees become rounded microdegrees, so 40.416775 is stored as 40416775.
        return new GeoPoint((int) Math.round(location.getLatitude() * 1E6), (int) Math.round(location.getLongitude() * 1E6));
    }

    /**
     * Great-circle (haversine) distance in kilometres.
     */
    public static double getDistance(GeoPoint from, GeoPoint to) {
        double lat1 = Math.toRadians(from.getLatitudeE6() / 1E6);
        double lat2 = Math.toRadians(to.getLatitudeE6() / 1E6);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians((to.getLongitudeE6() - from.getLongitudeE6()) / 1E6);
        // a is the haversine of the central angle, and rounding can push it slightly above 1,
        // which is why Math.min caps it before asin.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Two points one degree of latitude apart give 6371 × 0.017453 ≈ 111.2 km.
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /**
     * Navigation to the point in Waze; starting it throws ActivityNotFoundException when Waze is
     * not installed.
     */
    public static Intent getComoLlegarIntentUsingWaze(GeoPoint destination) {
        // The E6 values are divided back to decimal degrees, as in ll=40.416775,-3.70379.
        String uri = "waze://?ll=" + (destination.getLatitudeE6() / 1E6) + "," + (destination.getLongitudeE6() / 1E6) + "&navigate=yes";
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }
}
