/*
 * Resolves exactly as DefaultFileDataParam; it adds no behaviour.
 */
package com.yy.mobile.file.data;

/** Another name for DefaultFileDataParam. */
public class FileLocation extends DefaultFileDataParam {
    public FileLocation(String dir, String name) {
        super(dir, name);
    }
}
