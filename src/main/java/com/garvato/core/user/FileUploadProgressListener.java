/*
 * Tracks the portrait file upload just as UploadProgressListener does.
 */
package com.garvato.core.user;

final class FileUploadProgressListener extends UploadProgressListener {
    FileUploadProgressListener(UserCoreImpl core) {
        super(core);
    }
}
