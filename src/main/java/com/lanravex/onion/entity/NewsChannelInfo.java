/*
 * One news channel, as a Serializable bean holding an id, a name and a selected flag.
 */
package com.lanravex.onion.entity;

import java.io.Serializable;

/**
 * One news channel; the selected one is highlighted.
 */
public class NewsChannelInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public int mId;
	public String mName;
	/**
	 * This flag defaults to false, and nothing in this class keeps only one channel selected.
	 */
	public boolean mSelected;

	public int getId() {
		return mId;
	}

	public void setId(int value) {
		this.mId = value;
	}

	public String getName() {
		return mName;
	}

	public void setName(String value) {
		this.mName = value;
	}

	public boolean isSelected() {
		return mSelected;
	}

	public void setSelected(boolean value) {
		this.mSelected = value;
	}
}
