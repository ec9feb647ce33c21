/*
 * ORMLite maps each @DatabaseField to a column of the same name, so these field names must match
 * the old table for its rows to be read.
 */
package com.garvato.core.override;

import com.j256.ormlite.field.DatabaseField;

/** A row of the older app's account table (database versions 6 and 7). */
public class OldAccountInfo {
    @DatabaseField
    public long uid;
    @DatabaseField
    public String username;
    @DatabaseField
    public String password;
    @DatabaseField
    public String passport;
    @DatabaseField
    public String portraitFile;
    @DatabaseField
    public long timeStamp;

    @Override
    public String toString() {
        // Prints only uid and username.
        return "OldAccountInfo{uid=" + uid + ", username=" + username + "}";
    }
}
