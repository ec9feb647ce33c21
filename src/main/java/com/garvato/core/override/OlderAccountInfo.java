/*
 * Same values as OldAccountInfo, but ORMLite takes column names from field names, so here it reads
 * the lowercase columns portraitfile and timestamp.
 */
package com.garvato.core.override;

import com.j256.ormlite.field.DatabaseField;

/** A row of the oldest app's account table (database versions below 6). */
public class OlderAccountInfo {
    @DatabaseField
    public long uid;
    @DatabaseField
    public String username;
    @DatabaseField
    public String password;
    @DatabaseField
    public String passport;
    @DatabaseField
    public String portraitfile;
    @DatabaseField
    public long timestamp;

    @Override
    public String toString() {
        // Prints only uid and username.
        return "OlderAccountInfo{uid=" + uid + ", username=" + username + "}";
    }
}
