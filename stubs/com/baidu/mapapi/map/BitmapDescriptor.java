/* Stand-in for the Baidu map SDK: the icon of a marker, a drawable resource. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}
}
