/*
 * Any failure of file work; FileRequestManager wraps other exceptions in it and keeps them as the
 * cause.
 */
package com.yy.mobile.file;

public class FileRequestException extends Exception {
    public FileRequestException(String message) {
        super(message);
    }

    public FileRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
