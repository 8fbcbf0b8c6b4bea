/*
 * Checked exception naming a required field that was left empty.
 */
package com.lanravex.onion.exception;

public class FiledIsEmptyException extends Exception {
	private static final long serialVersionUID = 2203389535255501869L;
	private String mFieldName = "";
	
	public FiledIsEmptyException(String fieldName) {
		mFieldName = fieldName;
	}
	
	public String getMessage() {
		// Java string concatenation turns a null field name into the text "null", so the message
		// is never null.
		return mFieldName + "不能为空.";
	}
}
