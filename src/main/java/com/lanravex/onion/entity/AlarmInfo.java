/*
 * Plain serializable holder for one alarm record: an id, an identifier string, a position kept as
 * latitude and longitude text, a contact phone, and the officer's name, phone and numeric unit.
 * Each value has a lower-case getter and setter pair with no checks or conversion.
 */
package com.lanravex.onion.entity;

import java.io.Serializable;

public class AlarmInfo implements Serializable {

	private static final long serialVersionUID = -8378844070000984714L;

	public int mId;
	public String muuid;
	/**
	 * Coordinates are kept as text, not numbers, so any caller that needs them for a map must
	 * parse them itself.
	 */
	public String mlatitude;
	public String mlongitude;

	public String mtel;
	public String mpolicename;
	public String mpolicetel;
	public int mpolicedwid;

	public int getpolicedwid() {
		return mpolicedwid;
	}

	public void setpolicedwid(int value) {
		this.mpolicedwid = value;
	}

	public int getId() {
		return mId;
	}

	public void setId(int value) {
		this.mId = value;
	}

	public String getlatitude() {
		return mlatitude;
	}

	public void setlatitude(String value) {
		this.mlatitude = value;
	}

	public String getlongitude() {
		return mlongitude;
	}

	public void setlongitude(String value) {
		this.mlongitude = value;
	}

	public String getuuid() {
		return muuid;
	}

	public void setuuid(String value) {
		this.muuid = value;
	}

	public String gettel() {
		return mtel;
	}

	public void settel(String value) {
		this.mtel = value;
	}

	public String getpolicename() {
		return mpolicename;
	}

	public void setpolicename(String value) {
		this.mpolicename = value;
	}

	public String getpolicetel() {
		return mpolicetel;
	}

	public void setpolicetel(String value) {
		this.mpolicetel = value;
	}

}
