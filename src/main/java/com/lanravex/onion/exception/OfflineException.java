/*
 * Checked exception whose getMessage always returns a fixed Chinese message saying the current
 * network is unavailable.
 */
package com.lanravex.onion.exception;

public class OfflineException extends Exception {
    private static final long serialVersionUID = -3611881631968238679L;

    @Override
    public String getMessage() {
        return "抱歉，您当前的网络不可用！";
    }
}
