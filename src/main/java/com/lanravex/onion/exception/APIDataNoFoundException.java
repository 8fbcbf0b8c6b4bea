/*
 * Checked exception whose getMessage always returns a fixed Chinese message saying no new data was
 * received.
 */
package com.lanravex.onion.exception;

public class APIDataNoFoundException extends Exception {
    private static final long serialVersionUID = -1L;
    /**
     * Public constant "-1", not read by this class itself.
     */
    public static final String value = "-1";

    @Override
    public String getMessage() {
        return "没有接收到新数据!";
    }
}
