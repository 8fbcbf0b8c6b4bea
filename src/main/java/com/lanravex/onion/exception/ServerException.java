/*
 * Checked exception that carries the server's error text, passed in at construction.
 */
package com.lanravex.onion.exception;

public class ServerException extends Exception {
	private static final long serialVersionUID = -2509408619664585807L;
	private String mErrors = "";
	
	public ServerException(String errors) {
		mErrors = errors;
	}
	
	@Override
	public String getMessage() {
		// Returns the constructor argument unchanged, so a null argument gives a null message.
		return mErrors;
	}
}
