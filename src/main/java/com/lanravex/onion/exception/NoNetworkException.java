/*
 * Checked exception whose getMessage always returns a fixed Chinese message saying there is no
 * network connection.
 */
package com.lanravex.onion.exception;

public class NoNetworkException extends Exception {
    private static final long serialVersionUID = 7117264012326002323L;

    @Override
    public String getMessage() {
        return "没有网络连接";
    }
}
