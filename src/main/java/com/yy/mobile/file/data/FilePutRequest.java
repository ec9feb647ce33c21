/*
 * Resolves the file, creating its data directory if needed, then writes the bytes, creating the
 * file or truncating it first; the response listener gets the File written.
 */
package com.yy.mobile.file.data;

import com.yy.mobile.file.FileRequest;

import java.io.File;
import java.nio.file.Files;

/** Writes data as the whole content of the file, replacing what it held. */
public class FilePutRequest extends FileRequest<FilePutResult> {
    private final FileDataParam param;
    private final byte[] data;

    public FilePutRequest(FileDataParam param, byte[] data) {
        this.param = param;
        this.data = data;
    }

    @Override
    protected FilePutResult perform() throws Exception {
        File file = param.getFile();
        Files.write(file.toPath(), data);
        return new FilePutResult(file);
    }
}
