/*
 * Checked exception whose getMessage returns a fixed string built from escaped characters,
 * regardless of how it was constructed.
 */
package com.lanravex.onion.exception;

public class UserCancelException extends Exception {
    private static final long serialVersionUID = 7117264012326002323L;

    @Override
    public String getMessage() {
        return "\ufffd\u00fb\ufffd\u0221\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
    }
}
