/*
 * Holds one camera location, read either through setters or from a database cursor row, and links
 * it to the map through a marker and a LatLng built from its coordinates. getLatLng rebuilds that
 * coordinate from the two double fields on every call and stores it in mLatLng.
 */
package com.lanravex.onion.entity;

import android.database.Cursor;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class CameraInfo implements Serializable {

	private static final long serialVersionUID = 4371836135180312236L;

	public int mId;
	public String mCodeName;
	public int mRote;
	public String mSummary;
	public double mLongitude;
	public double mLatitude;

	public LatLng mLatLng;
	public Marker mMarker;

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

	public CameraInfo() {

	}

	/**
	 * Reads the cursor's current row by position: id, code name, the integer at column 2, the
	 * summary at column 3, then longitude at 4 and latitude at 5. The query must select its
	 * columns in that order.
	 */
	public CameraInfo(Cursor rs) {
		mId = rs.getInt(0);
		mCodeName = rs.getString(1);
		mSummary = rs.getString(3);
		mRote = rs.getInt(2);
		mLongitude = rs.getDouble(4);
		mLatitude = rs.getDouble(5);
	}

	public int getId() {
		return mId;
	}

	public void setId(int value) {
		this.mId = value;
	}

	public String getCodeName() {
		return mCodeName;
	}

	public void setCodeName(String value) {
		this.mCodeName = value;
	}

	public String getSummary() {
		return mSummary;
	}

	public void setSummary(String value) {
		this.mSummary = value;
	}

	public int getRote() {
		return this.mRote;
	}

	public void setRote(int value) {
		this.mRote = value;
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
