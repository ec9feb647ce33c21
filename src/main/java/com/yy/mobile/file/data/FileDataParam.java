/*
 * getFile may create directories and throw; the requests call it inside perform.
 */
package com.yy.mobile.file.data;

import com.yy.mobile.file.FileRequestException;

import java.io.File;

/** Names the file that a get or put request works on. */
public interface FileDataParam {
    File getFile() throws FileRequestException;
}
