/*
 * A string-keyed map that a caller fills before running a task. Values are read back raw, as text
 * or as an int; a missing key reads as null from get and getString.
 */
package com.lanravex.onion.task.framework;

import java.util.HashMap;

/**
 * Named values handed to a task.
 */
public class TaskParams {

	private HashMap<String, Object> params = new HashMap<String, Object>();

	public void put(String key, Object value) {
		params.put(key, value);
	}

	public Object get(String key) {
		return params.get(key);
	}

	public boolean has(String key) {
		return params.containsKey(key);
	}

	/**
	 * The text of whatever was put, or null when nothing was.
	 */
	public String getString(String key) {
		Object value = params.get(key);
		return value == null ? null : value.toString();
	}

	/**
	 * A number, or text that reads as one, such as a code typed into a field.
	 */
	public int getInt(String key) {
		Object value = params.get(key);
		if (value instanceof Number)
			return ((Number) value).intValue();
		// Anything other than a Number goes through its text: " 42 " trims to 42. A missing key
		// becomes "null", and that, like any non-numeric text, throws NumberFormatException.
		return Integer.parseInt(String.valueOf(value).trim());
	}
}
