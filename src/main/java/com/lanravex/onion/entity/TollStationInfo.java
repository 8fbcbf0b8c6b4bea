/*
 * Holds one toll station with an id, a name and a position, filled through setters or from a
 * cursor row, together with the map marker drawn for it. It has no LatLng helper, so callers build
 * map coordinates from the two doubles.
 */
package com.lanravex.onion.entity;

import android.database.Cursor;

import com.baidu.mapapi.map.Marker;

import java.io.Serializable;

public class TollStationInfo implements Serializable {

	private static final long serialVersionUID = -2974493085192666066L;

	public int mId;
	public String mName;
	public double mLongitude;
	public double mLatitude;

	public Marker mMarker;

	public Marker getMarker() {
		return mMarker;
	}

	public void setMarker(Marker value) {
		this.mMarker = value;
	}

	public TollStationInfo() {

	}

	/**
	 * Reads four columns by position from the row the cursor currently points at: id, name,
	 * longitude, then latitude. Longitude comes first, so the query must select it before
	 * latitude.
	 */
	public TollStationInfo(Cursor rs) {
		mId = rs.getInt(0);
		mName = rs.getString(1);
		mLongitude = rs.getDouble(2);
		mLatitude = rs.getDouble(3);
	}

	public int getId() {
		return mId;
	}

	public void setId(int value) {
		this.mId = value;
	}

	public String getName() {
		return mName;
	}

	public void setName(String value) {
		this.mName = value;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public void setLongitude(double value) {
		this.mLongitude = value;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public void setLatitude(double value) {
		this.mLatitude = value;
	}
}
