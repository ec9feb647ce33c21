/*
 * Returns the FileRequestManager singleton; it still has to be started before submit.
 */
package com.yy.mobile.file;

/** Hands out the app's FileRequestManager. */
public class FileManagerProvider {
    public static FileRequestManager get() {
        return FileRequestManager.getInstance();
    }
}
