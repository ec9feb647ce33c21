/*
 * Resolves exactly as FilePutResult; it adds no behaviour.
 */
package com.yy.mobile.file.data;

import java.io.File;

/** Another name for FilePutResult. */
public class FileResponse extends FilePutResult {
    public FileResponse(File file) {
        super(file);
    }
}
