/*
 * Checked exception whose getMessage always returns a fixed Chinese message about a wrong
 * interface.
 */
package com.lanravex.onion.exception;

public class APIDeprecatedException extends Exception {
    private static final long serialVersionUID = 3450626889964354474L;

    @Override
    public String getMessage() {
        return "错误的接口";
    }
}
