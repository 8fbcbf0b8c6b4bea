/*
 * Holds one police area with an id, a name, a phone and two corner points, start and end, each
 * given as longitude and latitude, plus the map marker drawn for it. Unlike the point entities, it
 * has no getLatLng, so callers build map coordinates from the four doubles themselves.
 */
package com.lanravex.onion.entity;

import android.database.Cursor;

import com.baidu.mapapi.map.Marker;

import java.io.Serializable;

public class PoliceAreaInfo implements Serializable {

	private static final long serialVersionUID = -7905372890180728250L;

	public int mId;
	public String mName;
	public String mTel;
	public double mStartLongitude;
	public double mStartLatitude;
	public double mEndLongitude;
	public double mEndLatitude;

	public Marker mMarker;

	public Marker getMarker() {
		return mMarker;
	}

	public void setMarker(Marker value) {
		this.mMarker = value;
	}

	public PoliceAreaInfo() {

	}

	/**
	 * Reads the current cursor row by position: id, name and phone, then start longitude and
	 * latitude at columns 3 and 4, and end longitude and latitude at columns 5 and 6. Longitude
	 * comes before latitude in each pair, and the query must match this order.
	 */
	public PoliceAreaInfo(Cursor rs) {
		mId = rs.getInt(0);
		mName = rs.getString(1);
		mTel = rs.getString(2);
		mStartLongitude = rs.getDouble(3);
		mStartLatitude = rs.getDouble(4);
		mEndLongitude = rs.getDouble(5);
		mEndLatitude = rs.getDouble(6);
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

	public String getTel() {
		return mTel;
	}

	public void setTel(String value) {
		this.mTel = value;
	}

	public double getStartLongitude() {
		return mStartLongitude;
	}

	public void setStartLongitude(double value) {
		this.mStartLongitude = value;
	}

	public double getStartLatitude() {
		return mStartLatitude;
	}

	public void setStartLatitude(double value) {
		this.mStartLatitude = value;
	}

	public double getEndLongitude() {
		return mEndLongitude;
	}

	public void setEndLongitude(double value) {
		this.mEndLongitude = value;
	}

	public double getEndLatitude() {
		return mEndLatitude;
	}

	public void setEndLatitude(double value) {
		this.mEndLatitude = value;
	}

}
