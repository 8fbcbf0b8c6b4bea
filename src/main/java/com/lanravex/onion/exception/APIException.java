/*
 * Checked exception for bad data; getMessage returns the private message field.
 */
package com.lanravex.onion.exception;

public class APIException extends Exception {
    private static final long serialVersionUID = 7117264012326002323L;
    /**
     * No constructor or setter writes this field, so the message never changes.
     */
    private String message = "数据错误";

    @Override
    public String getMessage() {
        return message;
    }
}
