/*
 * A Serializable bean for the logged-in user. It holds account fields (id, username, name, type,
 * token, device id) and, alongside them, the vehicle plate and driver fields, each with a plain
 * getter and setter.
 */
package com.lanravex.onion.entity;

import java.io.Serializable;

/**
 * The logged-in user, with the vehicle and driver kept in the user's details.
 */
public class UserInfo implements Serializable {
	/**
	 * Keep this value fixed. Java serialisation then still reads older serialised copies after
	 * fields are added, filling each new field with its default.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * This is an int that reads 0 until it is set.
	 */
	public int mId;
	public String mUsername;
	public String mName;
	public int mType;
	/**
	 * mToken and the other text fields are null until set, so a reader must handle null for any
	 * field the server did not fill.
	 */
	public String mToken;
	public String mDeviceId;
	public String mVehiclePlateType;
	public String mVehiclePlateNo;
	public String mVehicleNo;
	public String mDriverName;
	public String mDriverIdcard;
	public String mDriverFileNo;

	public int getId() {
		return mId;
	}

	public void setId(int value) {
		this.mId = value;
	}

	public String getUsername() {
		return mUsername;
	}

	public void setUsername(String value) {
		this.mUsername = value;
	}

	public String getName() {
		return mName;
	}

	public void setName(String value) {
		this.mName = value;
	}

	public int getType() {
		return mType;
	}

	public void setType(int value) {
		this.mType = value;
	}

	public String getToken() {
		return mToken;
	}

	public void setToken(String value) {
		this.mToken = value;
	}

	public String getDeviceId() {
		return mDeviceId;
	}

	public void setDeviceId(String value) {
		this.mDeviceId = value;
	}

	public String getVehiclePlateType() {
		return mVehiclePlateType;
	}

	public void setVehiclePlateType(String value) {
		this.mVehiclePlateType = value;
	}

	public String getVehiclePlateNo() {
		return mVehiclePlateNo;
	}

	public void setVehiclePlateNo(String value) {
		this.mVehiclePlateNo = value;
	}

	public String getVehicleNo() {
		return mVehicleNo;
	}

	public void setVehicleNo(String value) {
		this.mVehicleNo = value;
	}

	public String getDriverName() {
		return mDriverName;
	}

	public void setDriverName(String value) {
		this.mDriverName = value;
	}

	public String getDriverIdcard() {
		return mDriverIdcard;
	}

	public void setDriverIdcard(String value) {
		this.mDriverIdcard = value;
	}

	public String getDriverFileNo() {
		return mDriverFileNo;
	}

	public void setDriverFileNo(String value) {
		this.mDriverFileNo = value;
	}
}
