/*
 * Checked exception whose getMessage always returns a fixed Chinese message saying the server
 * connection failed.
 */
package com.lanravex.onion.exception;

public class HttpException extends Exception {
    private static final long serialVersionUID = -8036695640020620881L;

    @Override
    public String getMessage() {
        return "连接服务器失败";
    }
}
