/*
 * Checked exception whose getMessage returns a fixed string built from escaped characters, not
 * from any constructor argument.
 */
package com.lanravex.onion.exception;

public class HttpAuthException extends Exception {
	private static final long serialVersionUID = -8036695640020620881L;

	@Override
	public String getMessage() {
		return "\ufffd\u01f7\ufffd\ufffd\u0137\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\udb87\udef2\ufffd\ufffd\u0623\ufffd";
	}
}
