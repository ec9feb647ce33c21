/*
 * Resolves the file only when getFile is called, creating the data directory then, so a failure to
 * create it surfaces as a FileRequestException at request time.
 */
package com.yy.mobile.file.data;

import com.yy.mobile.file.FileRequestException;

import java.io.File;

/** The file name in the data directory dir (see FileDirUtils.getDataDir). */
public class DefaultFileDataParam implements FileDataParam {
    private final String dir;
    private final String name;

    public DefaultFileDataParam(String dir, String name) {
        this.dir = dir;
        this.name = name;
    }

    @Override
    public File getFile() throws FileRequestException {
        return new File(FileDirUtils.getDataDir(dir), name);
    }
}
