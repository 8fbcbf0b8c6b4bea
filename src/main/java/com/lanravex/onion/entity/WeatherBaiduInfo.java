/*
 * Serializable weather record for one city, holding PM2.5, date, day and night picture URLs, a
 * weather description, temperature and wind, all kept as unparsed strings. Every field is public
 * and also has a matching getter and setter, so callers can use either path.
 */
package com.lanravex.onion.entity;

import java.io.Serializable;

public class WeatherBaiduInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the field set stays the
	 * same.
	 */
	private static final long serialVersionUID = -7931050605784207882L;
	public int mId;
	public String mCityName;
	public String mPm25;
	public String mDate;
	public String mDayPictureUrl;
	public String mNightPictureUrl;
	public String mWeather;	
	public  String mTemperature;
	public String mWind;

	public int getId() {
		return mId;
	}

	public void setId(int value) {
		this.mId = value;
	}

	public String getCityName() {
		return mCityName;
	}

	public void setCityName(String value) {
		this.mCityName = value;
	}

	public String getPm25() {
		return mPm25;
	}

	public void setPm25(String value) {
		this.mPm25 = value;
	}

	public String getDate() {
		return mDate;
	}

	public void setDate(String value) {
		this.mDate = value;
	}

	public String getDayPictureUrl() {
		return mDayPictureUrl;
	}

	public void setDayPictureUrl(String value) {
		this.mDayPictureUrl = value;
	}

	public String getNightPictureUrl() {
		return mNightPictureUrl;
	}

	public void setNightPictureUrl(String value) {
		this.mNightPictureUrl = value;
	}

	public String getWeather() {
		return mWeather;
	}

	public void setWeather(String value) {
		this.mWeather = value;
	}

	public String getTemperature() {
		return mTemperature;
	}

	public void setTemperature(String value) {
		this.mTemperature = value;
	}

	public String getWind() {
		return mWind;
	}

	public void setWind(String value) {
		this.mWind = value;
	}
}
