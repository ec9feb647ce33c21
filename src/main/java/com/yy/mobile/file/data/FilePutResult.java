/*
 * Wraps the written File in a final field; toString shows its path for logging.
 */
package com.yy.mobile.file.data;

import java.io.File;

/** The file that a request wrote. */
public class FilePutResult {
    public final File file;

    public FilePutResult(File file) {
        this.file = file;
    }

    @Override
    public String toString() {
        return "FilePutResult{" + file + "}";
    }
}
