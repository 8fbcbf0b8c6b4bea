/*
 * Holds one feedback message, its kind code and the sender's user id as a Serializable bean.
 */
package com.lanravex.onion.entity;

import java.io.Serializable;

/**
 * One feedback message and its kind.
 */
public class FeedbackInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * mType is meant to hold one of these three codes, but nothing here checks that a value passed
	 * to setType is among them.
	 */
	public static final int TYPE_SUGGEST = 0;
	public static final int TYPE_BUG = 1;
	public static final int TYPE_OTHER = 2;
	public int mType;
	public String mContent;
	/**
	 * This is an int that reads 0 until it is set.
	 */
	public int mUser_id;

	public int getType() {
		return mType;
	}

	public void setType(int value) {
		this.mType = value;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String value) {
		this.mContent = value;
	}

	public int getUser_id() {
		return mUser_id;
	}

	public void setUser_id(int value) {
		this.mUser_id = value;
	}
}
