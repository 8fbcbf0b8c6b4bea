/*
 * Holds one road condition point with an id, a code name, a count, a speed, an icon reference and
 * a position as two doubles. It has no cursor constructor, map marker or LatLng helper, so it is
 * filled only through setters or direct field access.
 */
package com.lanravex.onion.entity;

import java.io.Serializable;

public class RoadConditionInfo implements Serializable {

	private static final long serialVersionUID = 6874479994434231728L;

	public int mId;
	public String mCodeName;
	/**
	 * Count and speed both default to zero when never set, and that cannot be told apart from a
	 * real zero.
	 */
	public int mCount;
	public int mSpeed;
	public String mIco;
	public double mLongitude;
	public double mLatitude;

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

	public String getIco() {
		return mIco;
	}

	public void setIco(String value) {
		this.mIco = value;
	}

	public int getSpeed() {
		return this.mSpeed;
	}

	public void setSpeed(int value) {
		this.mSpeed = value;
	}

	public int getCount() {
		return this.mCount;
	}

	public void setCount(int value) {
		this.mCount = value;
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
