/* Stand-in for the Baidu map SDK: makes changes of the map's centre and zoom. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
	public static MapStatusUpdate newLatLngZoom(LatLng center, float zoom) {
		return new MapStatusUpdate(center, zoom, 0);
	}

	public static MapStatusUpdate newLatLng(LatLng center) {
		return new MapStatusUpdate(center, -1, 0);
	}

	public static MapStatusUpdate zoomIn() {
		return new MapStatusUpdate(null, -1, 1);
	}

	public static MapStatusUpdate zoomOut() {
		return new MapStatusUpdate(null, -1, -1);
	}
}
