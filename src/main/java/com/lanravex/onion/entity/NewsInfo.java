/*
 * A Serializable bean of ten public fields with matching getters and setters. The boolean accessor
 * is named isEvent rather than getEvent, which matters to any code that maps fields by accessor
 * name.
 */
package com.lanravex.onion.entity;

import java.io.Serializable;

/**
 * One news item, or a traffic event shown in the news list.
 */
public class NewsInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public int mId;
	public String mTitle;
	public String mSummary;
	public String mAuthor;
	public String mContent;
	/**
	 * The created and modified times are plain strings. This class parses no dates, so any
	 * formatting of them, or ordering by them, happens in the callers.
	 */
	public String mCreated;
	public String mModified;
	public String mFocusPicture;
	public String mEventTypeName;
	/**
	 * mEvent defaults to false for a new instance, so an entry counts as a plain news item unless
	 * setEvent(true) is called.
	 */
	public boolean mEvent;

	public int getId() {
		return mId;
	}

	public void setId(int value) {
		this.mId = value;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String value) {
		this.mTitle = value;
	}

	public String getSummary() {
		return mSummary;
	}

	public void setSummary(String value) {
		this.mSummary = value;
	}

	public String getAuthor() {
		return mAuthor;
	}

	public void setAuthor(String value) {
		this.mAuthor = value;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String value) {
		this.mContent = value;
	}

	public String getCreated() {
		return mCreated;
	}

	public void setCreated(String value) {
		this.mCreated = value;
	}

	public String getModified() {
		return mModified;
	}

	public void setModified(String value) {
		this.mModified = value;
	}

	public String getFocusPicture() {
		return mFocusPicture;
	}

	public void setFocusPicture(String value) {
		this.mFocusPicture = value;
	}

	public String getEventTypeName() {
		return mEventTypeName;
	}

	public void setEventTypeName(String value) {
		this.mEventTypeName = value;
	}

	public boolean isEvent() {
		return mEvent;
	}

	public void setEvent(boolean value) {
		this.mEvent = value;
	}
}
