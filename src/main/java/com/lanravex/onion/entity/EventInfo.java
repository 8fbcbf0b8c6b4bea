/*
 * Holds one traffic event: its times, its type with name and icon, warning level, range, position
 * text, description, road location, a list of points, source, user, creation time and status, plus
 * the map marker drawn for it. Nearly all values are kept as strings, so any parsing of dates,
 * numbers or coordinates happens in the callers.
 */
package com.lanravex.onion.entity;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;
import java.util.List;

public class EventInfo implements Serializable {

	private static final long serialVersionUID = -4348066409624359577L;

	public int mid;
	public String mhappen_time;
	public String mestimated_end_time;
	/**
	 * Numeric type code. The readable name and icon in the next two fields are stored separately
	 * and are not derived from it here.
	 */
	public int mevent_type;
	public String mevent_type_name;
	public String mevent_type_icon;
	/**
	 * The warning level is text here, while SafeWarningInfo keeps its warning level as an int.
	 */
	public String mwarn_level;
	public int mrange;
	public String mrange_text;
	/**
	 * The whole position is held in a single text value. The class never splits it, and it is
	 * filled independently of mGPS.
	 */
	public String mlongitude_latitude;
	public String mcontent;
	public String mconsequences;

	public String mroad_name;
	public String msection;
	public String mstart_km;
	/**
	 * Kilometre values are text, so any numeric comparison has to parse them first.
	 */
	public String mend_km;
	/**
	 * Stored by reference: setGPS keeps the caller's list and getGPS returns that same list, so
	 * changes made on either side are shared.
	 */
	public List<LatLng> mGPS;

	public String msource;
	public String muser;
	public String mcreated;
	public String mstatus;
	/**
	 * Unlike every other field here, this one has no getter or setter, so it is reached only
	 * through direct public access.
	 */
	public String mis_breaked;

	/**
	 * Map marker tied to this event through getMarker and setMarker.
	 */
	public Marker mMarker;

	public String getcontent() {
		return mcontent;
	}

	public void setcontent(String value) {
		this.mcontent = value;
	}

	public String getconsequences() {
		return mconsequences;
	}

	public void setconsequences(String value) {
		this.mconsequences = value;
	}

	public String getroad_name() {
		return mroad_name;
	}

	public void setroad_name(String value) {
		this.mroad_name = value;
	}

	public String getsection() {
		return msection;
	}

	public void setsection(String value) {
		this.msection = value;
	}

	public String getstart_km() {
		return mstart_km;
	}

	public void setstart_km(String value) {
		this.mstart_km = value;
	}

	public String getend_km() {
		return mend_km;
	}

	public void setend_km(String value) {
		this.mend_km = value;
	}

	public List<LatLng> getGPS() {
		return mGPS;
	}

	public void setGPS(List<LatLng> value) {
		this.mGPS = value;
	}

	public Marker getMarker() {
		return mMarker;
	}

	public void setMarker(Marker value) {
		this.mMarker = value;
	}

	public int getid() {
		return mid;
	}

	public void setid(int value) {
		this.mid = value;
	}

	public String gethappen_time() {
		return mhappen_time;
	}

	public void sethappen_time(String value) {
		this.mhappen_time = value;
	}

	public String getestimated_end_time() {
		return mestimated_end_time;
	}

	public void setestimated_end_time(String value) {
		this.mestimated_end_time = value;
	}

	public int getevent_type() {
		return mevent_type;
	}

	public void setevent_type(int value) {
		this.mevent_type = value;
	}

	public String getevent_type_name() {
		return mevent_type_name;
	}

	public void setevent_type_name(String value) {
		this.mevent_type_name = value;
	}

	public String getevent_type_icon() {
		return mevent_type_icon;
	}

	public void setevent_type_icon(String value) {
		this.mevent_type_icon = value;
	}

	public String getwarn_level() {
		return mwarn_level;
	}

	public void setwarn_level(String value) {
		this.mwarn_level = value;
	}

	public int getrange() {
		return mrange;
	}

	public void setrange(int value) {
		this.mrange = value;
	}

	public String getrange_text() {
		return mrange_text;
	}

	public void setrange_text(String value) {
		this.mrange_text = value;
	}

	public String getlongitude_latitude() {
		return mlongitude_latitude;
	}

	public void setlongitude_latitude(String value) {
		this.mlongitude_latitude = value;
	}

	public String getsource() {
		return msource;
	}

	public void setsource(String value) {
		this.msource = value;
	}

	public String getuser() {
		return muser;
	}

	public void setuser(String value) {
		this.muser = value;
	}

	public String getcreated() {
		return mcreated;
	}

	public void setcreated(String value) {
		this.mcreated = value;
	}

	public String getstatus() {
		return mstatus;
	}

	public void setstatus(String value) {
		this.mstatus = value;
	}
}
