/*
 * Extends the vehicle violation bean with four more public fields, three text and one int, each
 * with a plain getter and setter. It stays Serializable through its parent.
 */
package com.lanravex.onion.entity;

/**
 * A violation record of a driver: a violation record with its number, decision number, points and punishment.
 */
public class DriverBreaklawInfo extends MotorBreaklawInfo {
	/**
	 * Keep this value fixed, since changing it makes earlier serialised copies of this class
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;
	public String mWfbh;
	public String mJdsbh;
	public int mWfjfs;
	public String mCfzl;

	public String getWfbh() {
		return mWfbh;
	}

	public void setWfbh(String value) {
		this.mWfbh = value;
	}

	public String getJdsbh() {
		return mJdsbh;
	}

	public void setJdsbh(String value) {
		this.mJdsbh = value;
	}

	public int getWfjfs() {
		return mWfjfs;
	}

	public void setWfjfs(int value) {
		this.mWfjfs = value;
	}

	public String getCfzl() {
		return mCfzl;
	}

	public void setCfzl(String value) {
		this.mCfzl = value;
	}
}
