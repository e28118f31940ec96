// Stand-in for Google Maps Android API v2 MarkerOptions: position, icon and snippet of a marker to add.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

	LatLng position;
	BitmapDescriptor icon;
	String snippet;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}
}
