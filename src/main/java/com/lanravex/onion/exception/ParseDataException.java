/*
 * Checked exception whose getMessage always returns a fixed Chinese message saying data parsing
 * failed.
 */
package com.lanravex.onion.exception;

public class ParseDataException extends Exception {
    private static final long serialVersionUID = 1677926433525665890L;

	@Override
	public String getMessage() {
		return "解析数据失败";
	}
}
