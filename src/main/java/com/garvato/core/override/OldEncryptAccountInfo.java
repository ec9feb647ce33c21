/*
 * Read by ORMLite with column names taken from the field names; every column, uid and timeStamp
 * included, is a String, so numbers must be decrypted and parsed before use.
 */
package com.garvato.core.override;

import com.j256.ormlite.field.DatabaseField;

/** A row of the older app's encrypted account table (version 8): every value DES-encrypted text. */
public class OldEncryptAccountInfo {
    @DatabaseField
    public String uid;
    @DatabaseField
    public String username;
    @DatabaseField
    public String password;
    @DatabaseField
    public String passport;
    @DatabaseField
    public String portraitFile;
    @DatabaseField
    public String timeStamp;
}
