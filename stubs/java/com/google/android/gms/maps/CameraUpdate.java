// Stand-in for Google Maps Android API v2 CameraUpdate: a camera move to a point or to fit bounds.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

	final LatLng target;
	final LatLngBounds bounds;
	/** Size to fit the bounds in; 0 means the map's own size. */
	final int width, height;

	CameraUpdate(LatLng target, LatLngBounds bounds, int width, int height) {
		this.target = target;
		this.bounds = bounds;
		this.width = width;
		this.height = height;
	}
}
