/*
 * Plain serializable holder for a vehicle tied to a numeric user id, with a size type and two
 * identifying strings.
 */
package com.lanravex.onion.entity;

import java.io.Serializable;

public class MotorInfo implements Serializable {

	private static final long serialVersionUID = -1L;

	public MotorInfo() {
	}

	int mUser;

	public int getUser() {
		return mUser;
	}

	public void setUser(int mUser) {
		this.mUser = mUser;
	}

	int mType;
	/**
	 * setType accepts any int and does not limit its argument to these two constants.
	 */
	public static int KEY_TYPE_SMALL = 0;
	public static int KEY_TYPE_LARGE = 1;

	public int getType() {
		return mType;
	}

	public void setType(int mType) {
		this.mType = mType;
	}

	String mVehicleNo;

	public String getVehicleNo() {
		return mVehicleNo;
	}

	public void setVehicleNo(String mVehicleNo) {
		this.mVehicleNo = mVehicleNo;
	}

	String mPlateNo;

	public String getPlateNo() {
		return mPlateNo;
	}

	public void setPlateNo(String mPlateNo) {
		this.mPlateNo = mPlateNo;
	}

}
