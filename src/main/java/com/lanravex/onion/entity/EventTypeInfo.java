/*
 * Holds one event type with an id, a name, a picture reference and a description, each behind a
 * plain getter and setter.
 */
package com.lanravex.onion.entity;

import java.io.Serializable;

public class EventTypeInfo implements Serializable {

	private static final long serialVersionUID = -3524144701478424412L;

	public int mId;
	public String mname;
	public String mpic;
	public String mcontent;

	public int getId() {
		return mId;
	}

	public void setId(int value) {
		this.mId = value;
	}

	public String getname() {
		return this.mname;
	}

	public void setname(String value) {
		this.mname = value;
	}

	public String getpic() {
		return mpic;
	}

	public void setpic(String value) {
		this.mpic = value;
	}

	public String getcontent() {
		return mcontent;
	}

	public void setcontent(String value) {
		this.mcontent = value;
	}

	@Override
	public String toString() {
		return mname;
	}
}
