/*
 * Passes the portrait file's location on, so failure reports carry that path.
 */
package com.garvato.core.user;

final class FileUploadErrorListener extends UploadErrorListener {
    FileUploadErrorListener(UserCoreImpl core, String location) {
        super(core, location);
    }
}
