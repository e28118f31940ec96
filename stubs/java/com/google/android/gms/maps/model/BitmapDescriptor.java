// Stand-in for Google Maps Android API v2 BitmapDescriptor: a marker image, here the drawable resource it comes from.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}
}
