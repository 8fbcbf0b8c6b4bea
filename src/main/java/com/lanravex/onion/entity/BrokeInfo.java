/*
 * Holds one reported incident: its report time as text, the reporting user, a state, a type, a
 * flag, media references, a description and a position, plus the map marker drawn for it. The
 * position lives in two boxed Double fields. getLatLng builds a new map coordinate from them on
 * each call and stores it in mLatLng, so later coordinate changes reach the map only after another
 * call.
 */
package com.lanravex.onion.entity;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class BrokeInfo implements Serializable {

	private static final long serialVersionUID = -3438187349369323303L;
	public int mId;
	public String mfbtime;
	public int muserid;

	public int mstate;
	public String mtype;
	/**
	 * Boxed Boolean, so it stays null until set, and unboxing it in a condition would then throw.
	 */
	public Boolean misbreak;
	public String mpic;
	public String msound;
	public String mcontent;
	public Double mlatitude;
	public Double mlongitude;

	public LatLng mLatLng;
	public Marker mMarker;

	/**
	 * Latitude goes first and longitude second. Both fields must be non-null, since unboxing a
	 * null Double throws NullPointerException.
	 */
	public LatLng getLatLng() {
		mLatLng = new LatLng(mlatitude, mlongitude);
		return mLatLng;
	}

	public Marker getMarker() {
		return mMarker;
	}

	public void setMarker(Marker value) {
		this.mMarker = value;
	}

	public int getId() {
		return mId;
	}

	public void setId(int value) {
		this.mId = value;
	}

	public int getuserid() {
		return muserid;
	}

	public void setuserid(int value) {
		this.muserid = value;
	}

	public int getstate() {
		return mstate;
	}

	public void setstate(int value) {
		this.mstate = value;
	}

	public String gettype() {
		return mtype;
	}

	public void settype(String value) {
		this.mtype = value;
	}

	public Boolean getisbreak() {
		return misbreak;
	}

	public void setisbreak(Boolean value) {
		this.misbreak = value;
	}

	public String getpic() {
		return mpic;
	}

	public void setpic(String value) {
		this.mpic = value;
	}

	public String getsound() {
		return msound;
	}

	public void setsound(String value) {
		this.msound = value;
	}

	public String getcontent() {
		return mcontent;
	}

	public void setcontent(String value) {
		this.mcontent = value;
	}

	public Double getlatitude() {
		return mlatitude;
	}

	public void setlatitude(Double value) {
		this.mlatitude = value;
	}

	public Double getlongitude() {
		return mlongitude;
	}

	public void setlongitude(Double value) {
		this.mlongitude = value;
	}

	public String getfbtime() {
		return mfbtime;
	}

	public void setfbtime(String value) {
		this.mfbtime = value;
	}

}
