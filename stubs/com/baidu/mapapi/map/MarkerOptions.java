/* Stand-in for the Baidu map SDK: the options of a marker. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
	LatLng position;
	BitmapDescriptor icon;
	int zIndex;
	String title;

	public MarkerOptions position(LatLng value) {
		position = value;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor value) {
		icon = value;
		return this;
	}

	public MarkerOptions zIndex(int value) {
		zIndex = value;
		return this;
	}

	/**
	 * Ignored, so markers can't be dragged, unlike the SDK.
	 */
	public MarkerOptions draggable(boolean value) {
		return this;
	}

	public MarkerOptions title(String value) {
		title = value;
		return this;
	}

	@Override
	Overlay build(BaiduMap map) {
		return new Marker(map, this);
	}
}
