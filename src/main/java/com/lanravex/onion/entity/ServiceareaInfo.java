/*
 * Holds one service area with an id, name, address, phone, summary and position, filled through
 * setters or from a cursor row, together with the map marker drawn for it. Unlike the camera and
 * police station classes, it has no LatLng helper.
 */
package com.lanravex.onion.entity;

import android.database.Cursor;

import com.baidu.mapapi.map.Marker;

import java.io.Serializable;

public class ServiceareaInfo implements Serializable {

	private static final long serialVersionUID = -1674977098587391096L;

	public int mId;
	public String mName;
	public String mAddress;
	public String mTel;
	public String mSummary;
	public double mLongitude;
	public double mLatitude;

	public Marker mMarker;

	public Marker getMarker() {
		return mMarker;
	}

	public void setMarker(Marker value) {
		this.mMarker = value;
	}

	public ServiceareaInfo() {

	}

	/**
	 * Reads the current row by position: id, name, address, phone and summary in columns 0 to 4,
	 * then longitude at 5 and latitude at 6. The query must select its columns in this order, and
	 * the cursor must sit on a valid row.
	 */
	public ServiceareaInfo(Cursor rs) {
		mId = rs.getInt(0);
		mName = rs.getString(1);
		mAddress = rs.getString(2);
		mTel = rs.getString(3);
		mSummary = rs.getString(4);
		mLongitude = rs.getDouble(5);
		mLatitude = rs.getDouble(6);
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

	public String getSummary() {
		return mSummary;
	}

	public void setSummary(String value) {
		this.mSummary = value;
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
