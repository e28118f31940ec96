// Stand-in for Google Maps Android API v2 GoogleMap: keeps its markers and camera target and calls the app's click listeners.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** Test hooks: getMarkers, getCameraTarget, clickMarker and clickMap (what a tap on the map does). */
public final class GoogleMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	private final SupportMapFragment fragment;
	private final List<Marker> markers = new ArrayList<>();
	private LatLng cameraTarget;
	private OnMarkerClickListener markerClickListener;
	private OnMapClickListener mapClickListener;

	GoogleMap(SupportMapFragment fragment) {
		this.fragment = fragment;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	/** No location source here: the my-location layer shows nothing. */
	public void setMyLocationEnabled(boolean enabled) {
	}

	public void clear() {
		markers.clear();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	/** Like the real map, fitting bounds to the map's own size fails while the map has not been laid out. */
	public void moveCamera(CameraUpdate update) {
		View view = fragment.getView();
		if (update.bounds != null && update.width == 0 && (view == null || view.getWidth() == 0 || view.getHeight() == 0)) {
			throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
		}
		cameraTarget = update.target;
	}

	public List<Marker> getMarkers() {
		return new ArrayList<>(markers);
	}

	public LatLng getCameraTarget() {
		return cameraTarget;
	}

	/** A tap on the marker: the listener runs; unless it returns true, the camera centres on the marker. */
	public boolean clickMarker(Marker marker) {
		boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
		if (!consumed) {
			cameraTarget = marker.getPosition();
		}
		return consumed;
	}

	/** A tap on the map away from any marker. */
	public void clickMap(LatLng point) {
		if (mapClickListener != null) {
			mapClickListener.onMapClick(point);
		}
	}
}
