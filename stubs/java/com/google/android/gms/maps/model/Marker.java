// Stand-in for Google Maps Android API v2 Marker: a marker placed on a GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {

	private final LatLng position;
	private final String snippet;
	private BitmapDescriptor icon;

	public Marker(MarkerOptions options) {
		position = options.position;
		snippet = options.snippet;
		icon = options.icon;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getSnippet() {
		return snippet;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}
}
