/* Stand-in for the Baidu map SDK: a marker, shown as a small clickable icon on the MapView. */
package com.baidu.mapapi.map;

import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
	final MarkerOptions mOptions;
	final ImageView mView;

	Marker(final BaiduMap map, MarkerOptions options) {
		mMap = map;
		mOptions = options;
		mView = new ImageView(map.mMapView.getContext());
		if (options.icon != null)
			mView.setImageResource(options.icon.resId);
		mView.setContentDescription(options.title);
		mView.setTag(this);
		mView.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(android.view.View v) {
				if (map.mMarkerListener != null)
					map.mMarkerListener.onMarkerClick(Marker.this);
			}
		});
	}

	public LatLng getPosition() {
		return mOptions.position;
	}

	public int getZIndex() {
		return mOptions.zIndex;
	}
}
