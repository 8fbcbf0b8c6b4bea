/* Stand-in for the Baidu map SDK: a change of the map's centre and zoom. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	final LatLng mCenter;
	final float mZoom;
	final float mZoomBy;

	MapStatusUpdate(LatLng center, float zoom, float zoomBy) {
		mCenter = center;
		mZoom = zoom;
		mZoomBy = zoomBy;
	}
}
