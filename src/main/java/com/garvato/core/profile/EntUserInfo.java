/*
 * ProfileImpl builds this with Gson from the server's profile map, so each field name must equal
 * its key; an absent key leaves the Java default (0 or null).
 */
package com.garvato.core.profile;

import java.io.Serializable;

/**
 * A user's ent profile. userType 1 is an anchor; isLiving 1 means live now in topId/subId.
 */
public class EntUserInfo implements Serializable {
    public long uid;
    public int userType;
    public String nickName;
    public String artName;
    public String artIntroduce;
    /** 1 male, 0 female. */
    public int gender;
    /** The channel the anchor signed with, as shown; signChLong is its number. */
    public String signCh;
    public String signChLong;
    public int isLiving;
    public long topId;
    public long subId;
    public long roomIdLong;
}
