/*
 * Holds one police station with an id, name, address, phone and position, filled through setters
 * or from a cursor row. It links to the map through a marker and a LatLng built on demand.
 */
package com.lanravex.onion.entity;

import android.database.Cursor;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class PoliceInfo implements Serializable {

	private static final long serialVersionUID = -1131949658045362075L;

	public int mId;
	public String mName;
	public String mAddress;
	public String mTel;
	public double mLongitude;
	public double mLatitude;
	public LatLng mLatLng;
	public Marker mMarker;

	/**
	 * Builds a new LatLng from the current coordinates on every call, latitude first, and stores
	 * it in mLatLng.
	 */
	public LatLng getLatLng() {
		mLatLng = new LatLng(mLatitude, mLongitude);
		return mLatLng;
	}

	public Marker getMarker() {
		return mMarker;
	}

	public void setMarker(Marker value) {
		this.mMarker = value;
	}

	public PoliceInfo() {

	}

	/**
	 * Columns are read by position, with longitude at 4 before latitude at 5. The cursor must
	 * already sit on a valid row.
	 */
	public PoliceInfo(Cursor rs) {
		mId = rs.getInt(0);
		mName = rs.getString(1);
		mAddress = rs.getString(2);
		mTel = rs.getString(3);
		mLongitude = rs.getDouble(4);
		mLatitude = rs.getDouble(5);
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

	public String getAddress() {
		return mAddress;
	}

	public void setAddress(String value) {
		this.mAddress = value;
	}

	public String getTel() {
		return mTel;
	}

	public void setTel(String value) {
		this.mTel = value;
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
