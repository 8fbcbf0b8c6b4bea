/*
 * Holds the server's newest version as a bean: an int version number plus title and content text.
 */
package com.lanravex.onion.entity;

import java.io.Serializable;

/**
 * The newest version the server offers.
 */
public class VersionInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Being an int, mVersion can be compared directly with a number such as Tools.getVersionCode;
	 * it reads 0 until set.
	 */
	public int mVersion;
	public String mTitle;
	public String mContent;

	public int getVersion() {
		return mVersion;
	}

	public void setVersion(int value) {
		this.mVersion = value;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String value) {
		this.mTitle = value;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String value) {
		this.mContent = value;
	}
}
