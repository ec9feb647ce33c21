/*
 * Stored as one ORMLite row per follow, keyed by a generated id.
 */
package com.garvato.core.user;

import com.j256.ormlite.field.DatabaseField;

/** uid follows toUid. */
public class FollowInfo {
    @DatabaseField(generatedId = true)
    public long id;
    @DatabaseField
    public long uid;
    @DatabaseField
    public long toUid;
}
