/*
 * Plain serializable holder for a driver: a numeric user id, a name, an identity card string and
 * one more text field, each behind a getter and setter with no checks.
 */
package com.lanravex.onion.entity;

import java.io.Serializable;

public class DriverInfo implements Serializable {

	private static final long serialVersionUID = -1L;

	public DriverInfo() {
	}

	int mUser;

	public int getUser() {
		return mUser;
	}

	public void setUser(int mUser) {
		this.mUser = mUser;
	}

	String mName;

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	String mIdcard;

	public String getIdcard() {
		return mIdcard;
	}

	public void setIdcard(String mIdcard) {
		this.mIdcard = mIdcard;
	}

	String mFN;

	public String getFN() {
		return mFN;
	}

	public void setFN(String mFN) {
		this.mFN = mFN;
	}
}
