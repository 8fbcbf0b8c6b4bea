/*
 * Serializable holder for a user favorite: an integer id, three free-form string values and an
 * integer type, each reached through a plain getter and setter.
 */
package com.lanravex.onion.entity;

import java.io.Serializable;

public class UserFavoriteInfo implements Serializable {

	private static final long serialVersionUID = -1L;
	/**
	 * Plain mutable static ints, 0 and 1; nothing in this class links them to mType.
	 */
	public static int KEY_TYPE_DRIVER  = 0;
	public static int KEY_TYPE_MOTOR = 1;
	int mId;
	String mV1;
	String mV2;
	String mV3;
	int mType;

	public int getId() {
		return mId;
	}

	public void setId(int value) {
		this.mId = value;
	}

	public String getV1() {
		return mV1;
	}

	public void setV1(String value) {
		this.mV1 = value;
	}

	public String getV2() {
		return mV2;
	}

	public void setV2(String value) {
		this.mV2 = value;
	}

	public String getV3() {
		return mV3;
	}

	public void setV3(String value) {
		this.mV3 = value;
	}

	public int getType() {
		return mType;
	}

	public void setType(int value) {
		this.mType = value;
	}
}
