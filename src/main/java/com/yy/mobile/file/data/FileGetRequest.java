/*
 * Loads the whole file into memory in one call; a missing file makes readAllBytes throw, which
 * reaches the error listener.
 */
package com.yy.mobile.file.data;

import com.yy.mobile.file.FileRequest;

import java.nio.file.Files;

/** Reads the whole file; a missing file is an error. */
public class FileGetRequest extends FileRequest<byte[]> {
    private final FileDataParam param;

    public FileGetRequest(FileDataParam param) {
        this.param = param;
    }

    @Override
    protected byte[] perform() throws Exception {
        return Files.readAllBytes(param.getFile().toPath());
    }
}
