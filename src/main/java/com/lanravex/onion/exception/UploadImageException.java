/*
 * Checked exception whose getMessage always returns a fixed Chinese message saying a file upload
 * failed.
 */
package com.lanravex.onion.exception;

public class UploadImageException extends Exception {
    private static final long serialVersionUID = -7356965351159821509L;

    @Override
    public String getMessage() {
        return "文件上传失败";
    }
}
