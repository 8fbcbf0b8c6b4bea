/*
 * Checked exception whose getMessage always returns a fixed Chinese message saying a local read
 * failed.
 */
package com.lanravex.onion.exception;

public class ReadCacheException extends Exception {
    private static final long serialVersionUID = -216019848122194295L;

    @Override
    public String getMessage() {
        return "本地读取失败";
    }
}
