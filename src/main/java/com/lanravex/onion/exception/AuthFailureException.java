/*
 * Checked exception whose getMessage always returns a fixed Chinese account-authentication-failure
 * message.
 */
package com.lanravex.onion.exception;

public class AuthFailureException extends Exception {
	private static final long serialVersionUID = 6678666703631128271L;

	@Override
	public String getMessage() {
		return "账号认证失败";
	}
}
