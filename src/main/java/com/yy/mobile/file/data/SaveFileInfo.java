/*
 * Resolves exactly as DefaultFileDataParam; it adds no behaviour.
 */
package com.yy.mobile.file.data;

/** Another name for DefaultFileDataParam. */
public class SaveFileInfo extends DefaultFileDataParam {
    public SaveFileInfo(String dir, String name) {
        super(dir, name);
    }
}
