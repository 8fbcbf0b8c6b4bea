/*
 * Serializable weather snapshot for a city: name, weather text, temperature text, an icon string
 * and a longitude/latitude pair. Fields are public and mirrored by getters and setters.
 */
package com.lanravex.onion.entity;

import java.io.Serializable;

public class WeatherInfo implements Serializable {

    private static final long serialVersionUID = -4038894431632131110L;

    public int mId;
    public String mCityname;
    public String mWeather;
    public String mTemputer;
    public String mIcon;
    /**
     * Coordinates are primitive doubles, so an instance whose setters were never called reports
     * 0.0 for both.
     */
    public double mLongitude;
    public double mLatitude;

    /**
     * Explicit no-argument constructor; every field starts at its Java default (0, null or 0.0).
     */
    public WeatherInfo() {
    }

    public int getId() {
        return mId;
    }

    public void setId(int value) {
        this.mId = value;
    }

    public String getCityname() {
        return mCityname;
    }

    public void setCityname(String value) {
        this.mCityname = value;
    }

    public String getWeather() {
        return mWeather;
    }

    public void setWeather(String value) {
        this.mWeather = value;
    }

    public String getTemputer() {
        return mTemputer;
    }

    public void setTemputer(String value) {
        this.mTemputer = value;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String value) {
        this.mIcon = value;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double value) {
        this.mLongitude = value;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double value) {
        this.mLatitude = value;
    }
}
