// Stand-in for Google Maps Android API v2 BitmapDescriptorFactory: marker images from drawable resources.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
