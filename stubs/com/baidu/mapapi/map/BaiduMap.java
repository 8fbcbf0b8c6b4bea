/*
 * Stand-in for the Baidu map SDK's BaiduMap (a renderer is not rebuilt): keeps the map's centre,
 * zoom and overlays, and lays markers and the info window out on its MapView.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	final MapView mMapView;
	LatLng mCenter = new LatLng(34.75, 113.62);
	float mZoom = 12;
	final List<Overlay> mOverlays = new ArrayList<Overlay>();
	OnMarkerClickListener mMarkerListener;
	OnMapClickListener mMapClickListener;
	InfoWindow mInfoWindow;

	BaiduMap(MapView mapView) {
		mMapView = mapView;
	}

	/**
	 * No own-position layer appears, unlike the SDK.
	 */
	public void setMyLocationEnabled(boolean enabled) {
	}

	/**
	 * No traffic layer is drawn, unlike the SDK.
	 */
	public void setTrafficEnabled(boolean enabled) {
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.mCenter != null)
			mCenter = update.mCenter;
		if (update.mZoom >= 0)
			mZoom = update.mZoom;
		mZoom = Math.max(3, Math.min(19, mZoom + update.mZoomBy));
		mMapView.requestLayout();
	}

	/**
	 * Applied at once, unlike the SDK, which animates the change.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		mMarkerListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mMapClickListener = listener;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.build(this);
		mOverlays.add(overlay);
		if (overlay instanceof Marker)
			mMapView.addChild(((Marker) overlay).mView);
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		if (mOverlays.remove(overlay) && overlay instanceof Marker)
			mMapView.removeView(((Marker) overlay).mView);
	}

	public void clear() {
		hideInfoWindow();
		for (Overlay overlay : new ArrayList<Overlay>(mOverlays))
			removeOverlay(overlay);
	}

	public void showInfoWindow(InfoWindow window) {
		hideInfoWindow();
		mInfoWindow = window;
		mMapView.addChild(window.mView);
	}

	public void hideInfoWindow() {
		if (mInfoWindow != null)
			mMapView.removeView(mInfoWindow.mView);
		mInfoWindow = null;
	}
}
