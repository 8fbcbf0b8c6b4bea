/*
 * Holds one safety warning for display: event type name, time window, kilometre range, warning
 * level, description, consequences, road and section, a type, a position, warning text and a
 * distance. Compared with EventInfo, it keeps the warning level as an int and the position as two
 * boxed Doubles, and it has no marker or point list.
 */
package com.lanravex.onion.entity;

import java.io.Serializable;

public class SafeWarningInfo implements Serializable {

	private static final long serialVersionUID = -8644590987709369059L;

	public int mid;
	public String mevent_type_name;
	public String mhappen_time;
	public String mestimated_end_time;
	public String mstart_km;
	public String mend_km;
	/**
	 * An int here rather than text, so it defaults to zero when never set.
	 */
	public int mwarn_level;
	public String mcontent;
	public String mconsequences;
	public String mroad_name;
	public String msection;
	public String mtype;
	/**
	 * Boxed Doubles stay null until set, so callers that unbox them must check for null first.
	 */
	public Double mlatitude;
	public Double mlongitude;
	/**
	 * Kept apart from mcontent; neither value is built from the other.
	 */
	public String mwarn_content;
	/**
	 * Defaults to zero when never set. The class itself never computes it from the coordinates.
	 */
	public int mdistance;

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

	public String getevent_type_name() {
		return mevent_type_name;
	}

	public void setevent_type_name(String value) {
		this.mevent_type_name = value;
	}

	public int getid() {
		return mid;
	}

	public void setid(int value) {
		this.mid = value;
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

	public String gettype() {
		return mtype;
	}

	public void settype(String value) {
		this.mtype = value;
	}

	public int getwarn_level() {
		return mwarn_level;
	}

	public void setwarn_level(int value) {
		this.mwarn_level = value;
	}

	public String getwarn_content() {
		return mwarn_content;
	}

	public void setwarn_content(String value) {
		this.mwarn_content = value;
	}

	public int getdistance() {
		return mdistance;
	}

	public void setdistance(int value) {
		this.mdistance = value;
	}

}
