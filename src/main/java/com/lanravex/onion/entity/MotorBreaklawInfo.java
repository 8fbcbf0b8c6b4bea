/*
 * A Serializable bean of twelve public fields, eleven text and one int, each with a plain getter
 * and setter. DriverBreaklawInfo extends it, so driver records carry all of these fields too.
 */
package com.lanravex.onion.entity;

import java.io.Serializable;

/**
 * One traffic violation record of a vehicle.
 */
public class MotorBreaklawInfo implements Serializable {
	/**
	 * Changing this value makes serialised copies of this class, and of DriverBreaklawInfo which
	 * inherits its fields, unreadable.
	 */
	private static final long serialVersionUID = 1L;
	public String mXh;
	public String mCjjgmc;
	public String mWfsj;
	public String mWfdz;
	public String mWfxw;
	public String mClbj;
	public String mCljgmc;
	public String mJkbj;
	public String mJkrq;
	public String mClsj;
	/**
	 * mFkje is the only numeric field: unset, it reads 0, while the text fields read null.
	 */
	public int mFkje;
	public String mJllx;

	public String getXh() {
		return mXh;
	}

	public void setXh(String value) {
		this.mXh = value;
	}

	public String getCjjgmc() {
		return mCjjgmc;
	}

	public void setCjjgmc(String value) {
		this.mCjjgmc = value;
	}

	public String getWfsj() {
		return mWfsj;
	}

	public void setWfsj(String value) {
		this.mWfsj = value;
	}

	public String getWfdz() {
		return mWfdz;
	}

	public void setWfdz(String value) {
		this.mWfdz = value;
	}

	public String getWfxw() {
		return mWfxw;
	}

	public void setWfxw(String value) {
		this.mWfxw = value;
	}

	public String getClbj() {
		return mClbj;
	}

	public void setClbj(String value) {
		this.mClbj = value;
	}

	public String getCljgmc() {
		return mCljgmc;
	}

	public void setCljgmc(String value) {
		this.mCljgmc = value;
	}

	public String getJkbj() {
		return mJkbj;
	}

	public void setJkbj(String value) {
		this.mJkbj = value;
	}

	public String getJkrq() {
		return mJkrq;
	}

	public void setJkrq(String value) {
		this.mJkrq = value;
	}

	public String getClsj() {
		return mClsj;
	}

	public void setClsj(String value) {
		this.mClsj = value;
	}

	public int getFkje() {
		return mFkje;
	}

	public void setFkje(int value) {
		this.mFkje = value;
	}

	public String getJllx() {
		return mJllx;
	}

	public void setJllx(String value) {
		this.mJllx = value;
	}
}
